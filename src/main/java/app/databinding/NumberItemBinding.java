/*
 * View binding for R.layout.number_item. inflate builds the layout, and bind looks for its one
 * required child, txtNumber. bind returns a holder, or throws NullPointerException naming the
 * resource when the child is absent. llNumberRoot is never searched for; bind uses the root view
 * itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valrevio.R;

/**
 * Holds one number of the upgrade screen's page strip, R.layout.number_item. Its root carries the
 * id R.id.llNumberRoot, so llNumberRoot is the root itself.
 */
public final class NumberItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNumberRoot;

  @NonNull
  public final TextView txtNumber;

  private NumberItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNumberRoot,
      @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.llNumberRoot = llNumberRoot;
    this.txtNumber = txtNumber;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.number_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberItemBinding bind(@NonNull View rootView) {
    int id = R.id.txtNumber;
    TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
    if (txtNumber != null) {
      LinearLayout llNumberRoot = (LinearLayout) rootView;
      // The same LinearLayout is passed twice, so getRoot() and llNumberRoot return one object;
      // the cast throws ClassCastException for any other root type.
      return new NumberItemBinding(llNumberRoot, llNumberRoot, txtNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
