/*
 * Binds the views of R.layout.fragment_home under a FrameLayout root: a CameraX PreviewView,
 * capture, flash and gallery ImageViews, a footer ConstraintLayout, brightness and zoom seek bars,
 * and focus error and zoom level texts. inflate builds the tree and passes the root to bind. bind
 * requires nine ids and tolerates one absent view, relativeLayout. A missing required id stops the
 * lookups and throws a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valrevio.R;

public final class FragmentHomeBinding {
  /**
   * A FrameLayout, unlike the ConstraintLayout or LinearLayout roots of the other bindings here;
   * getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final ImageView flashIcon;

  @NonNull
  public final ImageView galleryButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final PreviewView previewView;

  /**
   * The only field that may be null. bind stores whatever its lookup returns, so callers must
   * check it before use.
   */
  @Nullable
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final SeekBar zoomSeekBar;

  @NonNull
  public final TextView focusErrorText;

  @NonNull
  public final TextView zoomLevelText;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView captureButton,
      @NonNull ImageView flashIcon, @NonNull ImageView galleryButton,
      @NonNull ConstraintLayout footerLayout, @NonNull PreviewView previewView,
      @Nullable RelativeLayout relativeLayout, @NonNull SeekBar brightnessSeekBar,
      @NonNull SeekBar zoomSeekBar, @NonNull TextView focusErrorText,
      @NonNull TextView zoomLevelText) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.flashIcon = flashIcon;
    this.galleryButton = galleryButton;
    this.footerLayout = footerLayout;
    this.previewView = previewView;
    this.relativeLayout = relativeLayout;
    this.brightnessSeekBar = brightnessSeekBar;
    this.zoomSeekBar = zoomSeekBar;
    this.focusErrorText = focusErrorText;
    this.zoomLevelText = zoomLevelText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here, so callers always pass a parent or null explicitly.
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the layout root rather than parent, which bind needs for
    // its FrameLayout cast. parent, when given, only supplies layout params at this step.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnCapture;
      ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      // flashIcon and galleryButton are ImageViews, not Button subclasses.
      id = R.id.ivFlash;
      ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.iv_Gallery;
      ImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, R.id.relativeLayout);

      // id is assigned only before required lookups. The optional relativeLayout lookup above
      // leaves it untouched, so the absence of that view can never reach the error below.
      id = R.id.sbBrightness;
      SeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.sb_zoom;
      SeekBar zoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomSeekBar == null) {
        break missingId;
      }

      id = R.id.tvFocusError;
      TextView focusErrorText = ViewBindings.findChildViewById(rootView, id);
      if (focusErrorText == null) {
        break missingId;
      }

      id = R.id.tvZoomLevel;
      TextView zoomLevelText = ViewBindings.findChildViewById(rootView, id);
      if (zoomLevelText == null) {
        break missingId;
      }

      // relativeLayout may be null here; every other argument has passed its null check. The
      // FrameLayout cast runs last.
      return new FragmentHomeBinding((FrameLayout) rootView, captureButton, flashIcon,
          galleryButton, footerLayout, previewView, relativeLayout, brightnessSeekBar, zoomSeekBar,
          focusErrorText, zoomLevelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
