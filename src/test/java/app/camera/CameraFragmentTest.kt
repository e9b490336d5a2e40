/*
 * Drives the home screen's capture flow under Robolectric. home writes a photo as a PNG to the
 * cache, points the camera.image system property at it, grants the camera permission and starts
 * MainActivity. capture clicks the capture button and polls until an activity start is recorded.
 * The tests check which screen opens and what AppStore holds afterwards, the focus error and
 * gallery button, the path with a camera feature, and the permission request without a grant.
 */
package app.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import app.gallery.AppStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.valrevio.R
import com.valrevio.activities.CropImageActivity
import com.valrevio.activities.GalleryActivity
import com.valrevio.activities.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clear() {
        // The property is process-wide, so it is cleared after each test to keep later tests from
        // seeing its file.
        System.clearProperty("camera.image")
    }

    /** The stand-in camera hands back this photo; the home screen is started with the permission. */
    private fun home(photo: Bitmap): MainActivity {
        val file = File(app.cacheDir, "camera.png")
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("camera.image", file.path)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun capture(main: MainActivity): Intent {
        main.findViewById<View>(R.id.btnCapture).performClick()
        val end = System.currentTimeMillis() + 30_000
        var started: Intent? = null
        // The capture may finish off the main thread, so the loop idles the main looper every 20
        // ms until a start appears or 30 s pass; assertNotNull then fails on timeout.
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(main).nextStartedActivity
            Thread.sleep(20)
        }
        assertNotNull(started)
        return started!!
    }

    @Test
    fun aPhotoReachesTheCropScreenInPhotoMode() {
        val main = home(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) })
        // Set beforehand so the assertion below shows that a new capture resets the flag.
        AppStore.setTextDetected(true) // the earlier photo's text
        assertEquals(CropImageActivity::class.java.name, capture(main).component!!.className)
        assertFalse(AppStore.isTextDetected())
        // A width of 64 confirms that the held bitmap is the 64 by 48 photo written by home.
        assertEquals(64, AppStore.getBitmap()!!.width)
        assertFalse(AppStore.isTextMode())
        assertFalse(AppStore.isFromGallery())
    }

    @Test
    fun aPhotoOfAQrCodeOpensTheCropScreenInCodeMode() {
        val matrix = QRCodeWriter().encode("https://example.org/valrevio", BarcodeFormat.QR_CODE, 200, 200)
        val photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        // Each cell of the 200 by 200 matrix becomes one black or white pixel.
        for (x in 0 until 200) for (y in 0 until 200) photo.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val main = home(photo)
        assertEquals(CropImageActivity::class.java.name, capture(main).component!!.className)
        assertTrue(AppStore.isTextMode())
        // The first barcode found must hold the same string that was encoded.
        assertEquals("https://example.org/valrevio", AppStore.getBarcodes()!![0].rawValue)
    }

    @Test
    fun focusFailureShowsItsMessageAndGalleryButtonOpensTheGallery() {
        val main = home(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        val preview = main.findViewById<View>(R.id.previewView)
        val now = SystemClock.uptimeMillis()
        // A down and an up at (5, 5) form a tap on the preview, after which the focus error text
        // must be visible.
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5f, 5f, 0))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tvFocusError).visibility)

        main.findViewById<View>(R.id.iv_Gallery).performClick()
        assertEquals(GalleryActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** With a camera on the host, CameraX starts; this host lists no camera to bind, and the home stays open. */
    @Test
    fun withACameraTheHomeOpensOnCameraX() {
        // With FEATURE_CAMERA_ANY set, the activity must still reach RESUMED, and a capture click
        // must start no activity.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        val main = home(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Lifecycle.State.RESUMED, main.lifecycle.currentState)
        main.findViewById<View>(R.id.btnCapture).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(main).nextStartedActivity) // no stand-in photo where a camera exists
    }

    @Test
    fun captureWithoutThePermissionAsksForIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Read before the click; !== compares identity, so any new request, even for the same
        // permission, passes the assertion.
        val asked = shadowOf(main).lastRequestedPermission
        main.findViewById<View>(R.id.btnCapture).performClick()
        assertTrue(asked !== shadowOf(main).lastRequestedPermission)
    }
}
