/*
 * View binding for the tutorial layout: the inflate methods inflate it and hand the root to bind.
 * bind looks up the player, message and close-button views by id and throws if any of them is
 * missing. The root must be a FrameLayout, because bind casts it to one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import com.valrevio.R;

/**
 * Holds the views of R.layout.activity_tutorial.
 */
public final class ActivityTutorialBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button closeButton;

  private ActivityTutorialBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerView,
      @NonNull TextView messageText, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.messageText = messageText;
    this.closeButton = closeButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the parent still supplies layout params while
    // bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the view that was missing.
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new ActivityTutorialBinding((FrameLayout) rootView, playerView, messageText,
          closeButton);
    }
    // The resource name of the missing id goes into the message, so the error shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
