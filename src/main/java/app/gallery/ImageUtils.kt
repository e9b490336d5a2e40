/*
 * Collects app-wide helpers: purchase-state flags read from the App's secure preferences, an
 * adaptive banner height, file deletion that keeps the media store in step, a single-slot bitmap
 * save and load, cover-style scaling, and a refresh of downloaded translation languages. The
 * bitmap pair shares AppStore.path, so loadSavedBitmap reads from whatever directory saveBitmap
 * last recorded. reload empties AppStore's downloaded-language list at once and refills it only
 * when ML Kit's asynchronous query succeeds.
 */
package app.gallery

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.util.Pair
import androidx.core.net.toFile
import com.google.android.gms.ads.AdSize
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.valrevio.App
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

object ImageUtils {

    /**
     * Adds each model's language code to the downloaded languages only if absent, so the list holds one
     * entry per language.
     */
    private fun addUniqueItems(items: Set<TranslateRemoteModel>) {
        for (i in items.indices) {
            if (!AppStore.getDownloadedLanguages().contains(items.elementAt(i).language)) {
                AppStore.getDownloadedLanguages().add(items.elementAt(i).language)
            }
        }
    }

    /**
     * Clearing first drops languages whose models are gone; on failure onError does nothing, so
     * the list stays empty.
     */
    fun reload() {
        AppStore.getDownloadedLanguages().clear()
        RemoteModelManager.getInstance().getDownloadedModels(TranslateRemoteModel::class.java)
            .addOnSuccessListener(this::addUniqueItems)
            .addOnFailureListener(this::onError)
    }

    private fun onError(it: Exception) {

    }

    fun deleteImage(context: Context, imagePath: String) {
        // A plain path or a file URI string both give a usable path here; a URI without a path
        // makes the !! throw.
        val uri = Uri.parse(imagePath)
        val file = File(uri.path!!)

        // The media store is refreshed only after a successful delete; a failed delete is only
        // logged.
        if (file.delete()) {
            refreshMediaStore(context, uri, file)
        } else {
            Log.d("TAG", "------delete Images:  not able to delete file ")
        }
    }

    private fun refreshMediaStore(context: Context, uri: Uri, file: File) {
        // Right after a successful delete the file is normally gone, so the else branch usually
        // runs; toFile accepts only a file-scheme URI.
        if (file.exists()) {
            MediaScannerConnection.scanFile(
                context, arrayOf(
                    uri.toFile().toString()
                ), null, null
            )
        } else {
            // If the file does not exist, remove the entry from the media store.
            try {
                val contentResolver = context.contentResolver
                // Removes the image rows whose DATA column equals the deleted file's path.
                val where = MediaStore.Images.Media.DATA + "=?"
                contentResolver.delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, arrayOf(File(uri.path!!).path)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getAdHeight(context: Context): Int {
        val displayMetrics = context.resources
            .displayMetrics

        val adWidthPixels = displayMetrics.widthPixels
        // The height is that of a portrait inline adaptive banner sized from the screen width in
        // pixels.
        return AdSize.getPortraitInlineAdaptiveBannerAdSize(context, adWidthPixels)
            .getHeightInPixels(context)
    }

    fun isAdFree(context: Context): Boolean {
        val securePreferences = (context.applicationContext as App).securePrefs
        // A missing key reads as false; a null securePrefs makes the !! throw.
        return securePreferences!!.getBoolean("is_ad_free_available", false)
    }

    fun isPremium(context: Context): Boolean {
        val securePreferences = (context.applicationContext as App).securePrefs
        // Either the monthly or the annual flag counts as premium.
        return securePreferences!!.getBoolean("is_premium_monthly_available", false) || securePreferences.getBoolean(
            "is_premium_annually_available", false
        )
    }

    fun isPurchasePaused(context: Context): Boolean {
        val securePreferences = (context.applicationContext as App).securePrefs
        return securePreferences!!.getBoolean("recent_purchase_is_pause", false)
    }


    fun loadSavedBitmap(): Bitmap? {
        try {
            val fis: FileInputStream = FileInputStream(
                File(
                    AppStore.path,
                    "valrevio.jpg"
                )
            )
            // use closes the stream; decodeStream returns null for unreadable data, and a missing
            // file also ends in null below.
            return fis.use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    fun saveBitmap(context: Context, bitmapImage: Bitmap): String {
        // getDir creates the private directory if it is absent.
        val directory = ContextWrapper(context).getDir("imageDir", Context.MODE_PRIVATE)
        // Recorded so loadSavedBitmap finds the same file; each save overwrites the single
        // valrevio.jpg.
        AppStore.path = directory.toString()
        val file = File(directory, "valrevio.jpg")
        try {
            // JPEG at quality 100; a write failure is only printed, and the directory path is
            // returned anyway.
            file.outputStream().use { fos ->
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return directory.absolutePath
    }

    private fun getTargetSize(targetedWidth: Int, targetedHeight: Int): Pair<Int, Int> {
        Log.d("gdd", "getTargetedWidthHeight: $targetedWidth and $targetedHeight")
        // Passes the requested size through unchanged.
        return Pair(targetedWidth, targetedHeight)
    }

    fun scaleBitmap(mSelectedImage: Bitmap, targetedWidth: Int, targetedHeight: Int): Bitmap {
        val targetSize = getTargetSize(targetedWidth, targetedHeight)
        val targetWidth = targetSize.first
        val targetHeight = targetSize.second
        // Smaller of the two per-axis ratios, e.g. 2000x1000 toward 500x500 gives min(4, 2) = 2,
        // so the copy is 1000x500.
        val ratio = (mSelectedImage.width.toFloat() / targetWidth).coerceAtMost(
            mSelectedImage.height.toFloat() / targetHeight
        )
        Log.d("gdd", "onCreate: ${mSelectedImage.width} -- ${(mSelectedImage.width / ratio).toInt()} and ${mSelectedImage.height} --${(mSelectedImage.height / ratio).toInt()} ")
        // Dividing by the smaller ratio makes the copy cover the target with one axis matching,
        // and a small source is enlarged: 200x100 toward 500x500 gives ratio 0.2 and 1000x500.
        return Bitmap.createScaledBitmap(
            mSelectedImage, (mSelectedImage.width / ratio).toInt(), (mSelectedImage.height / ratio).toInt(), true
        )
    }
}
