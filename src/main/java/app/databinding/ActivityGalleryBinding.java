/*
 * Holds typed references to the required views of the gallery layout. inflate builds the layout,
 * optionally attaches it, and passes the root to bind. bind resolves seventeen children by id in a
 * fixed order, takes rootLayout from the root itself, and either constructs the binding or throws,
 * naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.commoncodelibrary.utils.AdImageView;
import com.google.android.gms.ads.AdView;
import com.valrevio.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityGalleryBinding {
  private final ConstraintLayout rootView;

  public final AdView adView;

  public final CheckBox cbSelectAll;

  public final ConstraintLayout clContainer;

  /**
   * rootLayout is the same object as the private rootView, offered as a public field.
   */
  public final ConstraintLayout rootLayout;

  public final View divider;

  public final RecyclerView gvGridView;

  public final AdImageView imgAd;

  public final ImageView ivBack;

  public final ImageView ivDelete;

  public final ImageView ivMoreVert;

  public final ImageView ivNoImageFound;

  public final ConstraintLayout lLNoImageFound;

  /**
   * lLOptions is typed only as View, so any view kind under that id satisfies the lookup, but
   * callers get only View methods.
   */
  public final View lLOptions;

  public final LinearLayout llAds;

  public final Toolbar toolbar;

  public final TextView tvAdSpace;

  public final TextView tvName;

  public final TextView tvShare;

  /**
   * Only bind calls this, after all lookups have succeeded. rootView and rootLayout always receive
   * the same object.
   */
  private ActivityGalleryBinding(ConstraintLayout rootView, AdView adView,
      CheckBox cbSelectAll, ConstraintLayout clContainer,
      ConstraintLayout rootLayout, View divider, RecyclerView gvGridView,
      AdImageView imgAd, ImageView ivBack, ImageView ivDelete,
      ImageView ivMoreVert, ImageView ivNoImageFound,
      ConstraintLayout lLNoImageFound, View lLOptions, LinearLayout llAds,
      Toolbar toolbar, TextView tvAdSpace, TextView tvName,
      TextView tvShare) {
    this.rootView = rootView;
    this.adView = adView;
    this.cbSelectAll = cbSelectAll;
    this.clContainer = clContainer;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.gvGridView = gvGridView;
    this.imgAd = imgAd;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.ivMoreVert = ivMoreVert;
    this.ivNoImageFound = ivNoImageFound;
    this.lLNoImageFound = lLNoImageFound;
    this.lLOptions = lLOptions;
    this.llAds = llAds;
    this.toolbar = toolbar;
    this.tvAdSpace = tvAdSpace;
    this.tvName = tvName;
    this.tvShare = tvShare;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and is not attached.
   */
  public static ActivityGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the attach can happen below. The parent, when given, still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    // With attachToParent true, parent must not be null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGalleryBinding bind(View rootView) {
    int id;
    // Before each lookup its id is stored, and a null result breaks out of this block. That leaves
    // the missing view's id in id and skips every later lookup.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root itself. The cast runs after only three
      // lookups, so a root that is not a ConstraintLayout throws ClassCastException here, before
      // the remaining views are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gvGridView;
      RecyclerView gvGridView = ViewBindings.findChildViewById(rootView, id);
      if (gvGridView == null) {
        break missingId;
      }

      id = R.id.imgAd;
      AdImageView imgAd = ViewBindings.findChildViewById(rootView, id);
      if (imgAd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivMoreVert;
      ImageView ivMoreVert = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreVert == null) {
        break missingId;
      }

      id = R.id.ivNoImageFound;
      ImageView ivNoImageFound = ViewBindings.findChildViewById(rootView, id);
      if (ivNoImageFound == null) {
        break missingId;
      }

      id = R.id.lLNoImageFound;
      // This lookup expects a ConstraintLayout even though its name starts with lL; if the layout
      // uses a different type there, the assignment fails.
      ConstraintLayout lLNoImageFound = ViewBindings.findChildViewById(rootView, id);
      if (lLNoImageFound == null) {
        break missingId;
      }

      id = R.id.lLOptions;
      View lLOptions = ViewBindings.findChildViewById(rootView, id);
      if (lLOptions == null) {
        break missingId;
      }

      // The layout id is ll_ads even though the field is llAds.
      id = R.id.ll_ads;
      LinearLayout llAds = ViewBindings.findChildViewById(rootView, id);
      if (llAds == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAdSpace;
      TextView tvAdSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvAdSpace == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // This point is reached only when every lookup succeeded. The root is cast a second time
      // here, and that cast cannot fail because the one above already passed.
      return new ActivityGalleryBinding((ConstraintLayout) rootView, adView, cbSelectAll,
          clContainer, rootLayout, divider, gvGridView, imgAd, ivBack, ivDelete, ivMoreVert,
          ivNoImageFound, lLNoImageFound, lLOptions, llAds, toolbar, tvAdSpace, tvName, tvShare);
    }
    // This line is reached only through a break. id holds the failing lookup's id, and
    // getResourceName expands it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends here, so callers never get an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
