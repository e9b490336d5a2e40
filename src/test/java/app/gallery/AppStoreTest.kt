package app.gallery

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valrevio.R
import com.valrevio.activities.FullScreenViewActivity
import com.valrevio.activities.GalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStoreTest {

    /** Opening a gallery photo hands its bitmap, file and title through the store to the full-screen view. */
    @Test
    fun galleryHandsPhotoToFullScreenView() {
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        ShadowEnvironment.addExternalDir("storage")
        val dir = RuntimeEnvironment.getApplication().externalMediaDirs[0].apply { mkdirs() }
        File(dir, "VE_holiday.jpg").outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }

        val gallery = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        await { gallery.imagePaths.firstOrNull() }
        gallery.saveImageAt(0, bitmap)
        val next = await { shadowOf(gallery).nextStartedActivity }

        val view = Robolectric.buildActivity(FullScreenViewActivity::class.java, next).setup().get()
        assertEquals("VE_holiday", view.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.btnSave).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ivDelete).visibility)
        assertNotNull(view.findViewById<ImageView>(R.id.imageView).drawable)
    }

    /** The gallery's work runs on the IO dispatcher; the main looper is run until it is done. */
    private fun <T> await(get: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
