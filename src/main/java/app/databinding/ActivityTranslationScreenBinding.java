/*
 * Exposes the translation screen's views as final fields of one object: buttons, flag images, a
 * PhotoView, several container layouts, a progress bar, a scroll view, a language spinner, a
 * toolbar and text views. inflate builds R.layout.activity_translation_screen and passes the root
 * to bind. bind resolves each child by id into a local, then the private constructor copies those
 * locals into fields, renaming several on the way. The root is stored twice, as the private
 * rootView that getRoot returns and as the public mainLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.button.MaterialButton;
import com.valrevio.R;
import com.valrevio.utils.CustomSpinner;
import com.valrevio.utils.CustomTextView;

/**
 * Holds the 24 required views of R.layout.activity_translation_screen. Most field names differ
 * from their layout ids, and the lookups in bind are the only mapping between the two.
 */
public final class ActivityTranslationScreenBinding {
  /**
   * The same object as mainLayout; the constructor assigns its rootView parameter to both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /** The root, R.id.mainLayout. */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * Declared near the top but looked up second to last, from R.id.ivFirstFlag. The constructor
   * likewise takes both flag images as its final parameters.
   */
  @NonNull
  public final ImageView firstFlagImage;

  @NonNull
  public final ImageView secondFlagImage;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final MaterialButton shareButton;

  /**
   * Filled from R.id.etTranslatedText and typed as CustomTextView, so any view under that id of
   * another class fails the lookup cast.
   */
  @NonNull
  public final CustomTextView translatedTextInput;

  /**
   * Filled from R.id.guideline2.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Filled from R.id.imageView, the same id that ActivityStartScreenBinding reads as a plain
   * ImageView. Each bind searches only below its own root, so the two never see each other's view.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * Filled from R.id.lLErrorMsg through the constructor parameter errorMsgLayout.
   */
  @NonNull
  public final LinearLayout downloadMessageLayout;

  @NonNull
  public final LinearLayout translateLayout;

  /**
   * Filled from R.id.llDetectedTextFromQR through the constructor parameter detectedTextLayout.
   */
  @NonNull
  public final LinearLayout placeholderLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Filled from R.id.llimageView, which must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView textScrollView;

  /**
   * Filled from R.id.spSelectLang.
   */
  @NonNull
  public final CustomSpinner languageSpinner;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the view with id R.id.tvErrorMsg, passed to the constructor as errorMessage.
   */
  @NonNull
  public final TextView languageDownloadText;

  /**
   * Holds the view with id R.id.tvTranslateError, passed to the constructor as translateError.
   */
  @NonNull
  public final TextView translationStatusText;

  /**
   * Holds the view with id R.id.tvTranslatedOrDetectedText, passed to the constructor as
   * resultText.
   */
  @NonNull
  public final TextView translatedLanguage;

  /**
   * Holds the view with id R.id.txtDetectedLanguage, passed to the constructor as
   * detectedLanguage.
   */
  @NonNull
  public final TextView languageNameText;

  /**
   * Parameter order follows the lookup order in bind, not the field order. Arguments are matched
   * only by position, so reordering one list without the other can silently swap two views of the
   * same type, such as two of the four TextViews, with no compile error.
   */
  private ActivityTranslationScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton copyButton, @NonNull MaterialButton shareButton,
      @NonNull CustomTextView translatedTextInput, @NonNull Guideline guideline,
      @NonNull PhotoView photoView, @NonNull ImageView arrowImage, @NonNull ImageView backImage,
      @NonNull LinearLayout buttonsLayout, @NonNull LinearLayout errorMsgLayout,
      @NonNull LinearLayout translateLayout, @NonNull LinearLayout detectedTextLayout,
      @NonNull LinearLayout progressLayout, @NonNull LinearLayout textContainer,
      @NonNull RelativeLayout imageLayout, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView textScrollView, @NonNull CustomSpinner languageSpinner,
      @NonNull Toolbar toolbar, @NonNull TextView errorMessage, @NonNull TextView translateError,
      @NonNull TextView resultText, @NonNull TextView detectedLanguage,
      @NonNull ImageView firstFlagImage, @NonNull ImageView secondFlagImage) {
    this.rootView = rootView;
    this.mainLayout = rootView;
    this.firstFlagImage = firstFlagImage;
    this.secondFlagImage = secondFlagImage;
    this.copyButton = copyButton;
    this.shareButton = shareButton;
    this.translatedTextInput = translatedTextInput;
    this.guideline = guideline;
    this.photoView = photoView;
    this.arrowImage = arrowImage;
    this.backImage = backImage;
    this.buttonsLayout = buttonsLayout;
    this.downloadMessageLayout = errorMsgLayout;
    this.translateLayout = translateLayout;
    this.placeholderLayout = detectedTextLayout;
    this.progressLayout = progressLayout;
    this.textContainer = textContainer;
    this.imageLayout = imageLayout;
    this.progressBar = progressBar;
    this.textScrollView = textScrollView;
    this.languageSpinner = languageSpinner;
    this.toolbar = toolbar;
    this.languageDownloadText = errorMessage;
    this.translationStatusText = translateError;
    this.translatedLanguage = resultText;
    this.languageNameText = detectedLanguage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root; with true, LayoutInflater would return
    // parent and bind would cast the wrong view. attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_translation_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first missing view, whose resource name goes
   * into the NullPointerException. A root that is not a ConstraintLayout throws
   * ClassCastException, but only after all 24 views are found.
   */
  @NonNull
  public static ActivityTranslationScreenBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent. For example, with both
      // btnCopy and btnShare missing, the message names btnCopy and btnShare is never checked.
      id = R.id.btnCopy;
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.etTranslatedText;
      CustomTextView translatedTextInput = ViewBindings.findChildViewById(rootView, id);
      if (translatedTextInput == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      // A view under R.id.imageView that is not a PhotoView throws ClassCastException on this
      // line, because the generic result is cast to the local's type.
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.lLButtons;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.lLErrorMsg;
      LinearLayout errorMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgLayout == null) {
        break missingId;
      }

      id = R.id.lLTranslate;
      LinearLayout translateLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateLayout == null) {
        break missingId;
      }

      id = R.id.llDetectedTextFromQR;
      LinearLayout detectedTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (detectedTextLayout == null) {
        break missingId;
      }

      id = R.id.llProgressBar;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.llTextContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.llimageView;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollViewText;
      NestedScrollView textScrollView = ViewBindings.findChildViewById(rootView, id);
      if (textScrollView == null) {
        break missingId;
      }

      id = R.id.spSelectLang;
      CustomSpinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.tvTranslateError;
      TextView translateError = ViewBindings.findChildViewById(rootView, id);
      if (translateError == null) {
        break missingId;
      }

      id = R.id.tvTranslatedOrDetectedText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.txtDetectedLanguage;
      TextView detectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (detectedLanguage == null) {
        break missingId;
      }

      // The flag images come last, so a layout missing only ivSecondFlag passes the 23 earlier
      // checks before failing.
      id = R.id.ivFirstFlag;
      ImageView firstFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (firstFlagImage == null) {
        break missingId;
      }

      id = R.id.ivSecondFlag;
      ImageView secondFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (secondFlagImage == null) {
        break missingId;
      }

      return new ActivityTranslationScreenBinding((ConstraintLayout) rootView, copyButton,
          shareButton, translatedTextInput, guideline, photoView, arrowImage, backImage,
          buttonsLayout, errorMsgLayout, translateLayout, detectedTextLayout, progressLayout,
          textContainer, imageLayout, progressBar, textScrollView, languageSpinner, toolbar,
          errorMessage, translateError, resultText, detectedLanguage, firstFlagImage,
          secondFlagImage);
    }
    // The message carries the layout id, not the field name. For example, a missing
    // R.id.tvErrorMsg is reported as tvErrorMsg even though the field is languageDownloadText, so
    // the lookups above are the way to map it back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
