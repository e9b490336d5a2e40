/*
 * View binding for R.layout.more_apps_item. inflate creates the layout and passes its root to
 * bind. bind looks up six required child views by id and wraps them, with the LinearLayout root,
 * in a holder whose fields never change. If any view is missing, bind throws a
 * NullPointerException naming that id, so callers get every view or none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrevio.R;

/**
 * Holds the views of one R.layout.more_apps_item card and its section header.
 */
public final class MoreAppsItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMainTitle;

  @NonNull
  public final CardView cardApp;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final MaterialButton btnTutorial;

  private MoreAppsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtMainTitle,
      @NonNull CardView cardApp, @NonNull ImageView img, @NonNull TextView txtName,
      @NonNull TextView txtDescription, @NonNull MaterialButton btnTutorial) {
    this.rootView = rootView;
    this.txtMainTitle = txtMainTitle;
    this.cardApp = cardApp;
    this.img = img;
    this.txtName = txtName;
    this.txtDescription = txtDescription;
    this.btnTutorial = btnTutorial;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the root still gets layout params from parent;
    // attaching, when asked, is done next by hand.
    View root = inflater.inflate(R.layout.more_apps_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAppsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view that
    // is missing.
    missingId: {
      id = R.id.txtMainTitle;
      TextView txtMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMainTitle == null) {
        break missingId;
      }

      id = R.id.cardApp;
      CardView cardApp = ViewBindings.findChildViewById(rootView, id);
      if (cardApp == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.btnTutorial;
      MaterialButton btnTutorial = ViewBindings.findChildViewById(rootView, id);
      if (btnTutorial == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new MoreAppsItemBinding((LinearLayout) rootView, txtMainTitle, cardApp, img, txtName,
          txtDescription, btnTutorial);
    }
    // Reached only through a break; getResourceName turns the id into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
