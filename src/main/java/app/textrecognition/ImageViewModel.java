/*
 * Holds the current photo in a ViewModel, so it survives configuration changes; observers of the
 * LiveData receive each bitmap that loadImage reads.
 */
package app.textrecognition;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.gallery.ImageUtils;

/** Publishes the current photo, the one ImageUtils.saveBitmap last wrote. */
public final class ImageViewModel extends ViewModel {

    /**
     * It holds no value until the first load is delivered.
     */
    private final MutableLiveData<Bitmap> imageLiveData = new MutableLiveData<>();

    public LiveData<Bitmap> getImageLiveData() {
        return imageLiveData;
    }

    /** May be called off the main thread, so the bitmap is posted. */
    public void loadImage() {
        imageLiveData.postValue(ImageUtils.INSTANCE.loadSavedBitmap());
    }
}
