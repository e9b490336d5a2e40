/*
 * Holds typed references to the required views of the crop-image layout so screen code needs no
 * lookups of its own. inflate builds the layout, optionally attaches it to a parent, and hands the
 * root to bind. bind looks up each child by id in a fixed order. It either builds the binding
 * through the private constructor or throws, naming the first id it could not find. Instances come
 * only from these static methods and keep every view in a final public field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;
import com.example.commoncodelibrary.utils.AdImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.valrevio.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityCropImageBinding {
  /**
   * This is the inflated root that bind casts to ConstraintLayout; getRoot hands it back for the
   * caller to display.
   */
  private final ConstraintLayout rootView;

  public final AdView adView;

  public final MaterialButton btnCopy;

  public final MaterialButton btnCropToTranslate;

  public final MaterialButton btnOpenLink;

  public final MaterialButton btnRecapture;

  public final MaterialButton btnViewImageInFullScreen;

  public final ConstraintLayout clContainer;

  public final CropImageView imageView;

  public final View divider;

  public final PhotoView ivImage;

  public final AdImageView imgAd;

  public final ImageView ivBack;

  public final LinearLayout lLBarcodeButtons;

  public final LinearLayout lLCropButtons;

  public final LinearLayout lLErrorMsg;

  public final LinearLayout llAds;

  public final LinearLayout llBarcodeDetails;

  public final LinearLayout llImageContainer;

  public final LinearLayout llImageActions;

  public final RecyclerView rvBarcodeData;

  public final Toolbar toolbar;

  public final TextView tvAdSpace;

  public final TextView tvErrorMsg;

  public final TextView tvTitle;

  public final TextView tvUndetectedLanguage;

  /**
   * Only bind calls this, and only after every lookup has returned non-null. The arguments follow
   * lookup order rather than field order: llImageActions and tvUndetectedLanguage come last even
   * though llImageActions sits among the other layouts as a field.
   */
  private ActivityCropImageBinding(ConstraintLayout rootView, AdView adView,
      MaterialButton btnCopy, MaterialButton btnCropToTranslate,
      MaterialButton btnOpenLink, MaterialButton btnRecapture,
      MaterialButton btnViewImageInFullScreen, ConstraintLayout clContainer,
      CropImageView cropImageView, View divider, PhotoView imageView,
      AdImageView imgAd, ImageView ivBack, LinearLayout lLBarcodeButtons,
      LinearLayout lLCropButtons, LinearLayout lLErrorMsg,
      LinearLayout llAds, LinearLayout llBarcodeDetails,
      LinearLayout llImageContainer, RecyclerView rvBarcodeData,
      Toolbar toolbar, TextView tvAdSpace, TextView tvErrorMsg,
      TextView tvTitle, LinearLayout llImageActions, TextView tvUndetectedLanguage) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnCopy = btnCopy;
    this.btnCropToTranslate = btnCropToTranslate;
    this.btnOpenLink = btnOpenLink;
    this.btnRecapture = btnRecapture;
    this.btnViewImageInFullScreen = btnViewImageInFullScreen;
    this.clContainer = clContainer;
    // The screen's code names the crop view imageView and the photo view ivImage.
    this.imageView = cropImageView;
    this.divider = divider;
    this.ivImage = imageView;
    this.imgAd = imgAd;
    this.ivBack = ivBack;
    this.lLBarcodeButtons = lLBarcodeButtons;
    this.lLCropButtons = lLCropButtons;
    this.lLErrorMsg = lLErrorMsg;
    this.llAds = llAds;
    this.llBarcodeDetails = llBarcodeDetails;
    this.llImageContainer = llImageContainer;
    this.rvBarcodeData = rvBarcodeData;
    this.toolbar = toolbar;
    this.tvAdSpace = tvAdSpace;
    this.tvErrorMsg = tvErrorMsg;
    this.tvTitle = tvTitle;
    this.llImageActions = llImageActions;
    this.tvUndetectedLanguage = tvUndetectedLanguage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and is not attached anywhere.
   */
  public static ActivityCropImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCropImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the attach happens below. Passing parent still lets the
    // inflater give the root layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an inflated crop-image layout whose root is a ConstraintLayout. Otherwise the
   * cast at the constructor call throws ClassCastException, and that happens only after all
   * children have been found.
   */
  public static ActivityCropImageBinding bind(View rootView) {
    int id;
    // Each step stores its id in id before the lookup and breaks out of this labelled block on
    // null. After the block, id therefore still names the view that was missing. Lookups stop at
    // the first missing view, so later ones are never tried.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnCropToTranslate;
      MaterialButton btnCropToTranslate = ViewBindings.findChildViewById(rootView, id);
      if (btnCropToTranslate == null) {
        break missingId;
      }

      id = R.id.btnOpenLink;
      MaterialButton btnOpenLink = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLink == null) {
        break missingId;
      }

      id = R.id.btnRecapture;
      MaterialButton btnRecapture = ViewBindings.findChildViewById(rootView, id);
      if (btnRecapture == null) {
        break missingId;
      }

      id = R.id.btnViewImageInFullScreen;
      MaterialButton btnViewImageInFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnViewImageInFullScreen == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The ids and fields are crossed here: the id imageView resolves to the PhotoView that ends
      // up in ivImage, while the crop view was found under cropImageView. When editing, keep each
      // id paired with the declared type the layout actually uses.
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

      id = R.id.lLBarcodeButtons;
      LinearLayout lLBarcodeButtons = ViewBindings.findChildViewById(rootView, id);
      if (lLBarcodeButtons == null) {
        break missingId;
      }

      id = R.id.lLCropButtons;
      LinearLayout lLCropButtons = ViewBindings.findChildViewById(rootView, id);
      if (lLCropButtons == null) {
        break missingId;
      }

      id = R.id.lLErrorMsg;
      LinearLayout lLErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (lLErrorMsg == null) {
        break missingId;
      }

      // The layout id is ll_ads even though the field is llAds, so renaming one does not rename
      // the other.
      id = R.id.ll_ads;
      LinearLayout llAds = ViewBindings.findChildViewById(rootView, id);
      if (llAds == null) {
        break missingId;
      }

      id = R.id.llBarcodeDetails;
      LinearLayout llBarcodeDetails = ViewBindings.findChildViewById(rootView, id);
      if (llBarcodeDetails == null) {
        break missingId;
      }

      id = R.id.llImageContainer;
      LinearLayout llImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageContainer == null) {
        break missingId;
      }

      id = R.id.rvBarcodeData;
      RecyclerView rvBarcodeData = ViewBindings.findChildViewById(rootView, id);
      if (rvBarcodeData == null) {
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

      id = R.id.llImageActions;
      LinearLayout llImageActions = ViewBindings.findChildViewById(rootView, id);
      if (llImageActions == null) {
        break missingId;
      }

      id = R.id.tvUndetectedLanguage;
      TextView tvUndetectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvUndetectedLanguage == null) {
        break missingId;
      }

      // This point is reached only when all twenty-five lookups succeeded.
      return new ActivityCropImageBinding((ConstraintLayout) rootView, adView, btnCopy,
          btnCropToTranslate, btnOpenLink, btnRecapture, btnViewImageInFullScreen, clContainer,
          cropImageView, divider, imageView, imgAd, ivBack, lLBarcodeButtons, lLCropButtons,
          lLErrorMsg, llAds, llBarcodeDetails, llImageContainer, rvBarcodeData, toolbar, tvAdSpace,
          tvErrorMsg, tvTitle, llImageActions, tvUndetectedLanguage);
    }
    // This line is reached only through a break, so id holds the failing lookup's id.
    // getResourceName turns it into a package:type/entry name, for example ending in id/toolbar
    // when the toolbar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
