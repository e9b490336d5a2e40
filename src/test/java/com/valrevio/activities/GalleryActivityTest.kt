/*
 * Drives the gallery screen under Robolectric against real JPEG files written into the app's first
 * external media folder. Each test calls start, which empties that folder, writes one solid blue
 * photo per name and builds the activity. It then waits until the grid has its adapter, because
 * the photos are listed outside the test's own flow. item forces a fixed-size layout so the grid
 * creates rows that can be tapped, and menu opens the overflow popup and taps one of its entries
 * to enter share or delete selection. The tests then check titles, started intents, AppStore and
 * the files left on disk.
 */
package com.valrevio.activities

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.gallery.AppStore
import com.valrevio.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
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
class GalleryActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read through a getter each time, so it sees the media folder registered inside start rather
     * than whatever existed when the test object was created.
     */
    private val dir get() = app.externalMediaDirs[0]

    /**
     * Polls for up to 20 seconds, sleeping 10 ms and then draining the main looper each round, so
     * work posted back from other threads gets run; the final assertTrue fails the test if the
     * deadline passed with done still false.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    /** Saved photos as FullScreenViewActivity writes them, then the gallery opened on them. */
    private fun start(vararg names: String): GalleryActivity {
        // Registers a media external folder so that dir, read after this, points at a directory
        // the photos can be written into.
        ShadowEnvironment.addExternalDir("media")
        // FileProvider keeps the folders of the test that used it first
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        dir.mkdirs()
        // Deletes whatever an earlier test left; listFiles gives null when the folder can't be
        // listed, hence the safe call.
        dir.listFiles()?.forEach { it.delete() }
        // One 40×30 blue bitmap is compressed to JPEG at quality 90 for every name, so each file
        // is a decodable image and only the names tell the photos apart.
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        for (name in names) File(dir, "$name.jpg").outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // setup runs create, start and resume, but the grid may get its adapter only after the
        // photos are listed, so the wait below is needed before any row exists.
        val activity = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        idleUntil { activity.findViewById<RecyclerView>(R.id.gvGridView).adapter != null }
        return activity
    }

    /**
     * A RecyclerView binds no rows until it is measured and laid out, so the grid is given an
     * exact 800×1600 box first; the !! fails the test when that position is not laid out in the
     * box.
     */
    private fun GalleryActivity.item(position: Int): View {
        val grid = findViewById<RecyclerView>(R.id.gvGridView)
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 800, 1600)
        return grid.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Taps the more button, then finds the entry by its view id in the most recently shown popup
     * window and clicks it; item is a view id inside that popup, not a position.
     */
    private fun GalleryActivity.menu(item: Int) {
        findViewById<View>(R.id.ivMoreVert).performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(item).performClick()
    }

    private fun GalleryActivity.title() = findViewById<TextView>(R.id.tvName).text.toString()

    /** The newest photo comes first; tapping it opens it full screen under its name. */
    @Test
    fun opensTheNewestPhotoFirst() {
        // The names are written out of order, and the one with the latest stamp must land at
        // position 0, which rules out plain write order.
        val activity = start("VE_2024-01-05_10_00_00", "VE_2024-03-05_10_00_00", "VE_2024-02-05_10_00_00")
        activity.item(0).performClick()
        // The launch may be posted, so the test waits until a started intent is queued before
        // taking it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FullScreenViewActivity::class.java.name, intent.component!!.className)
        // The tapped file is handed over through AppStore rather than the intent, so the store
        // must hold exactly that file.
        assertEquals(File(dir, "VE_2024-03-05_10_00_00.jpg"), AppStore.getImageFile())
        // The full-screen activity is built from the very intent the gallery sent, so it reads the
        // photo from the store as set above.
        val full = Robolectric.buildActivity(FullScreenViewActivity::class.java, intent).setup().get()
        assertEquals("VE_2024-03-05_10_00_00", full.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The store hands the gallery's photo over: shown, deletable, no save.
        assertEquals(View.GONE, full.findViewById<View>(R.id.btnSave).visibility)
        assertEquals(View.VISIBLE, full.findViewById<View>(R.id.ivDelete).visibility)
        assertNotNull(full.findViewById<ImageView>(R.id.imageView).drawable)
    }

    @Test
    fun showsTheEmptyState() {
        val activity = start()
        // With no names the folder is empty, so the placeholder layout shows and the grid is
        // removed from the layout entirely.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lLNoImageFound).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.gvGridView).visibility)
    }

    /** Select all counts every photo, a tap takes one out again, and Share sends the rest. */
    @Test
    fun selectsAllAndSharesTheSelection() {
        val activity = start("VE_a", "VE_b")
        // Share selection mode is entered through the overflow menu, which also brings up the
        // Select all checkbox.
        activity.menu(R.id.itemShareImages)
        val selectAll = activity.findViewById<CheckBox>(R.id.cbSelectAll)
        // Setting isChecked fires the checkbox's change listener just as a tap would, so every
        // photo is marked.
        selectAll.isChecked = true
        assertEquals("2 images selected", activity.title())
        // In this order VE_b sits at position 0, so tapping it leaves VE_a as the one selected
        // photo, and the title switches to its singular form.
        activity.item(0).performClick()
        assertEquals("1 image selected", activity.title())
        // Taking one photo out unticks Select all but keeps the rest of the selection.
        assertFalse(selectAll.isChecked)
        activity.findViewById<View>(R.id.tvShare).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // Even a single photo is sent through a chooser that wraps ACTION_SEND_MULTIPLE; each
        // stream is a URI whose last path segment is the file name.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(listOf("VE_a.jpg"), send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { it.lastPathSegment })
    }

    @Test
    fun deletesTheSelectionAfterConfirming() {
        val activity = start("VE_a", "VE_b")
        // Delete mode: position 1 holds VE_a in this order, so VE_a is the file expected to go.
        activity.menu(R.id.itemDeleteImages)
        activity.item(1).performClick()
        activity.findViewById<View>(R.id.ivDelete).performClick()
        // Nothing is deleted until the confirmation dialog is answered.
        assertTrue(File(dir, "VE_a.jpg").exists())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Any work the confirmation posted to the main thread runs before the disk is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(File(dir, "VE_a.jpg").exists())
        assertTrue(File(dir, "VE_b.jpg").exists())
        // Once the deletion is done the screen leaves selection mode and the title goes back to
        // the plain screen name.
        assertEquals("Gallery", activity.title())
    }
}
