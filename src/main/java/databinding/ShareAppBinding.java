/*
 * Binds the share-app layout to typed fields. inflate builds R.layout.share_app and passes the
 * root to bind, which finds the icon, name, title and share button by id and wraps them with the
 * LinearLayout root. The holder is built only when all four exist; otherwise bind throws with the
 * resource name of the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrevio.R;

/**
 * Holds the views of R.layout.share_app.
 */
public final class ShareAppBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final Button btnShareApp;

  private ShareAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull TextView appTitle, @NonNull Button btnShareApp) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appTitle = appTitle;
    this.btnShareApp = btnShareApp;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.share_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareAppBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, name, title, button, and the first miss leaves the block with
    // its id in id. For example, without the appTitle view the message names R.id.appTitle and the
    // button is never searched.
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appTitle;
      TextView appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.btnShareApp;
      Button btnShareApp = ViewBindings.findChildViewById(rootView, id);
      if (btnShareApp == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ShareAppBinding((LinearLayout) rootView, appIcon, appName, appTitle, btnShareApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
