/*
 * Holds typed references to the required views of the full-screen image layout. inflate builds the
 * layout, optionally attaches it, and passes the root to bind. bind looks up seventeen children by
 * id in a fixed order and either constructs the binding or throws, naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.commoncodelibrary.utils.AdImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.valrevio.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityFullScreenViewBinding {
  private final ConstraintLayout rootView;

  public final AdView adView;

  public final MaterialButton btnSave;

  public final MaterialButton btnShare;

  public final MaterialButton btnTranslate;

  public final ConstraintLayout clContainer;

  public final View divider;

  public final PhotoView ivImage;

  public final AdImageView imgAd;

  public final ImageView ivBack;

  public final ImageView ivDelete;

  public final LinearLayout lLButtons;

  public final LinearLayout llErrorMsg;

  public final LinearLayout llAds;

  public final Toolbar toolbar;

  public final TextView tvAdSpace;

  public final TextView tvErrorMsg;

  public final TextView tvTitle;

  /**
   * Only bind calls this, with every view already found non-null. Two parameter names differ from
   * their fields: imageView is stored as ivImage, and lLErrorMsg as llErrorMsg.
   */
  private ActivityFullScreenViewBinding(ConstraintLayout rootView, AdView adView,
      MaterialButton btnSave, MaterialButton btnShare,
      MaterialButton btnTranslate, ConstraintLayout clContainer,
      View divider, PhotoView imageView, AdImageView imgAd,
      ImageView ivBack, ImageView ivDelete, LinearLayout lLButtons,
      LinearLayout lLErrorMsg, LinearLayout llAds, Toolbar toolbar,
      TextView tvAdSpace, TextView tvErrorMsg, TextView tvTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.btnTranslate = btnTranslate;
    this.clContainer = clContainer;
    this.divider = divider;
    this.ivImage = imageView;
    this.imgAd = imgAd;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.lLButtons = lLButtons;
    this.llErrorMsg = lLErrorMsg;
    this.llAds = llAds;
    this.toolbar = toolbar;
    this.tvAdSpace = tvAdSpace;
    this.tvErrorMsg = tvErrorMsg;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent layout params and stays detached.
   */
  public static ActivityFullScreenViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFullScreenViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; it only uses parent to derive layout params, and the
    // attach is done manually below.
    View root = inflater.inflate(R.layout.activity_full_screen_view, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root of rootView must be a ConstraintLayout, or the cast in the return statement throws
   * ClassCastException once every child has been found.
   */
  public static ActivityFullScreenViewBinding bind(View rootView) {
    int id;
    // id is set before each lookup, and a null result breaks out of the block. The id of the first
    // missing view is therefore left in id for the error below, and no later lookups run.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnTranslate;
      MaterialButton btnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslate == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The imageView id holds a PhotoView, which the binding exposes as ivImage.
      id = R.id.imageView;
      PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.lLButtons;
      LinearLayout lLButtons = ViewBindings.findChildViewById(rootView, id);
      if (lLButtons == null) {
        break missingId;
      }

      // The layout id is spelled lLErrorMsg, while the field it fills is llErrorMsg.
      id = R.id.lLErrorMsg;
      LinearLayout lLErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (lLErrorMsg == null) {
        break missingId;
      }

      // The layout id is ll_ads, not llAds.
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

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This point is reached only when all seventeen lookups returned a view.
      return new ActivityFullScreenViewBinding((ConstraintLayout) rootView, adView, btnSave,
          btnShare, btnTranslate, clContainer, divider, imageView, imgAd, ivBack, ivDelete,
          lLButtons, lLErrorMsg, llAds, toolbar, tvAdSpace, tvErrorMsg, tvTitle);
    }
    // This line is reached only through a break. id still holds the failing id, and
    // getResourceName expands it to a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing view always ends in this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
