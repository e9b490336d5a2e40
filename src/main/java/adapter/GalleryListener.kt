/*
 * Callbacks that GalleryAdapter makes: opening a tapped photo, deleting each selected photo by
 * URI, and then leaving selection mode.
 */
package adapter

import android.graphics.Bitmap

/** What GalleryAdapter asks of its screen. */
interface GalleryListener {
    /** Opens the photo at this position; imgBitmap is its thumbnail. */
    fun saveImageAt(currentItemPosition: Int, imgBitmap: Bitmap)
    fun exitSelectionMode()
    /** Deletes the photo with this file URI string. */
    fun onDeleteImage(imageUri: String)
}
