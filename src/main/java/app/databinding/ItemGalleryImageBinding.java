/*
 * Binds one item of R.layout.item_gallery_image, a ConstraintLayout holding a CheckBox and an
 * ImageView. inflate builds the item, optionally adds it to a parent, and hands the root to bind.
 * bind looks up cbImage and then iVGalleryImage, and throws a NullPointerException with the
 * resource name of whichever it misses first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valrevio.R;

public final class ItemGalleryImageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView galleryImage;

  private ItemGalleryImageBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView galleryImage) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.galleryImage = galleryImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists. Passing the container with attachToParent false gives the
   * root layout params that match that container and leaves adding the view to the caller.
   */
  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root; with true, LayoutInflater would return parent
    // and the cast in bind would apply to the wrong view.
    View root = inflater.inflate(R.layout.item_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryImageBinding bind(@NonNull View rootView) {
    // Each missing required view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.cbImage;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iVGalleryImage;
      ImageView galleryImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      // The cast comes last, so a root of another type with both children present throws
      // ClassCastException rather than the missing-view error.
      return new ItemGalleryImageBinding((ConstraintLayout) rootView, checkBox, galleryImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
