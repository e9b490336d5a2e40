/*
 * View binding for R.layout.upgrade_list. inflate builds the layout, and bind finds its one
 * required child, the RecyclerView upgradelist, under a FrameLayout root. A missing list ends bind
 * with a NullPointerException naming the id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valrevio.R;

/**
 * Holds the list of R.layout.upgrade_list: the upgrade screen's first page and the feature table
 * nested in its first row.
 */
public final class UpgradeListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView upgradelist;

  private UpgradeListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView upgradelist) {
    this.rootView = rootView;
    this.upgradelist = upgradelist;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upgrade_list, parent, false);
    // parent must be non-null when attachToParent is true, or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeListBinding bind(@NonNull View rootView) {
    int id = R.id.upgradelist;
    RecyclerView upgradelist = ViewBindings.findChildViewById(rootView, id);
    if (upgradelist != null) {
      // The cast throws ClassCastException when the layout's root is not a FrameLayout.
      return new UpgradeListBinding((FrameLayout) rootView, upgradelist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
