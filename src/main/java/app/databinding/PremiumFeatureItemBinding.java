/*
 * View binding for R.layout.premium_feature_item. inflate builds the row without attaching it and
 * hands the root to bind. bind looks up the title, then the free icon and label, then the premium
 * icon and label. It returns all five in a holder with the LinearLayout root. The first absent
 * view stops the lookups and is named in a NullPointerException.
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
import androidx.viewbinding.ViewBindings;

import com.valrevio.R;

/**
 * Holds the five required views of one free-versus-premium row, R.layout.premium_feature_item.
 * Each column has an icon and a text label; the adapter shows one of the two.
 */
public final class PremiumFeatureItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView imgFree;

  @NonNull
  public final TextView txtFree;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final TextView txtPremium;

  private PremiumFeatureItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtTitle,
      @NonNull ImageView imgFree, @NonNull TextView txtFree, @NonNull ImageView imgPremium,
      @NonNull TextView txtPremium) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
    this.imgFree = imgFree;
    this.txtFree = txtFree;
    this.imgPremium = imgPremium;
    this.txtPremium = txtPremium;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root still takes layout params from parent; attaching, when
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.premium_feature_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumFeatureItemBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so with two views missing the error names the earlier one,
      // e.g. imgFree rather than txtPremium.
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.imgFree;
      ImageView imgFree = ViewBindings.findChildViewById(rootView, id);
      if (imgFree == null) {
        break missingId;
      }

      id = R.id.txtFree;
      TextView txtFree = ViewBindings.findChildViewById(rootView, id);
      if (txtFree == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.txtPremium;
      TextView txtPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtPremium == null) {
        break missingId;
      }

      // Every view is non-null here; the root cast throws ClassCastException if the layout's root
      // is not a LinearLayout.
      return new PremiumFeatureItemBinding((LinearLayout) rootView, txtTitle, imgFree, txtFree,
          imgPremium, txtPremium);
    }
    // getResourceName resolves the id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
