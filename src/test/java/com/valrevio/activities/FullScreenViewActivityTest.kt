/*
 * Tests FullScreenViewActivity's save, delete, share, back and translate actions on a small JPEG
 * written into the app's first external media folder. Each start recreates that file, clears
 * FileProvider's cached folders, saves the bitmap and fills AppStore as the gallery or crop screen
 * would; fromGallery also decides whether Save is offered. next waits for the activity's
 * asynchronous work to start an intent, then pops it.
 */
package com.valrevio.activities

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.gallery.AppStore
import app.gallery.ImageUtils
import com.valrevio.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FullScreenViewActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so the folder is looked up and created on each use,
     * after start has registered the media dir.
     */
    private val photoFile get() = File(app.externalMediaDirs[0].apply { mkdirs() }, "VE_photo.jpg")

    private fun idleUntil(done: () -> Boolean) {
        // The same polling as in the other screen tests, but in 10 ms steps with a 20-second
        // limit.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    /** The store filled as the gallery (or the crop screen) fills it. */
    private fun start(fromGallery: Boolean): FullScreenViewActivity {
        // Registers an external media dir with Robolectric, so externalMediaDirs[0] exists.
        ShadowEnvironment.addExternalDir("media")
        // FileProvider keeps the folders of the test that used it first
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // The blue image is written as a quality-90 JPEG to the file the delete test expects to
        // disappear, and is also saved through ImageUtils.
        photoFile.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ImageUtils.saveBitmap(app, photo)
        AppStore.setBitmap(photo)
        AppStore.setImageFile(photoFile)
        AppStore.setTitle("VE_photo")
        AppStore.setFromGallery(fromGallery)
        // Save is offered only when the photo did not come from the gallery.
        AppStore.setSaveVisible(!fromGallery)
        return Robolectric.buildActivity(FullScreenViewActivity::class.java).setup().get()
    }

    private fun next(activity: FullScreenViewActivity): Intent {
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** A forbidden character is dropped as it is typed, or with the paste that holds it; a good name is saved into the gallery. */
    @Test
    fun savesUnderACheckedName() {
        val activity = start(fromGallery = false)
        activity.findViewById<View>(R.id.btnSave).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<EditText>(R.id.tv_subTitle)
        name.setText("VE")
        // Appending "/" adds nothing, and the whole "1/2" append is dropped because it contains
        // "/", so the text stays "VE" and the forbidden-character message shows.
        name.text.append("/")
        name.text.append("1/2")
        assertEquals("VE", name.text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.tvErrorMsgChar).visibility)
        // " 1" contains no forbidden character; the file saved is VE_1.jpg, so the space becomes
        // an underscore in the file name.
        name.text.append(" 1")
        dialog.findViewById<View>(R.id.btn_positive).performClick()
        assertEquals(MainActivity::class.java.name, next(activity).component!!.className)
        // The new file lands in the same external media folder as the original photo.
        assertTrue(File(app.externalMediaDirs[0], "VE_1.jpg").length() > 0)
    }

    @Test
    fun deletesAfterConfirming() {
        val activity = start(fromGallery = true)
        activity.findViewById<View>(R.id.ivDelete).performClick()
        // Tapping delete only opens a confirmation dialog; the file stays until the positive
        // button is pressed.
        assertTrue(photoFile.exists())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(GalleryActivity::class.java.name, next(activity).component!!.className)
        assertFalse(photoFile.exists())
    }

    @Test
    fun sharesThePhoto() {
        val activity = start(fromGallery = true)
        activity.findViewById<View>(R.id.btnShare).performClick()
        // The chooser wraps the send intent; its stream URI must come from the app's FileProvider
        // authority, which serves a copy written into the cache images folder.
        val send = next(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", send.type)
        assertEquals("com.valrevio.fileprovider", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        assertTrue(File(app.cacheDir, "images/VisionEnhancer.jpeg").length() > 0)
    }

    @Test
    fun backGoesToTheGallery() {
        val activity = start(fromGallery = true)
        activity.findViewById<View>(R.id.ivBack).performClick()
        assertEquals(GalleryActivity::class.java.name, next(activity).component!!.className)
        // Going back also clears the fromGallery flag in AppStore.
        assertFalse(AppStore.isFromGallery())
    }

    /** Unpaid: Translate opens the upgrade screen, and leaving it comes back here. */
    @Test
    fun translateForAnUnpaidUserGoesThroughTheUpgradeScreen() {
        val activity = start(fromGallery = true)
        activity.findViewById<View>(R.id.btnTranslate).performClick()
        val intent = next(activity)
        assertEquals(UpgradeScreen::class.java.name, intent.component!!.className)
        // The upgrade screen is built from the very intent FullScreenViewActivity started, so it
        // sees the same extras.
        val upgrade = Robolectric.buildActivity(UpgradeScreen::class.java, intent).setup().get()
        upgrade.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(upgrade.isFinishing)
        // Backing out finishes the upgrade screen without starting anything else, and this screen
        // stayed open underneath, so leaving returns here.
        assertNull(shadowOf(upgrade).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
