/*
 * Drives CropImageActivity the way the camera flow leaves it: a photo saved through ImageUtils and
 * the shared AppStore state filled before launch. Photo tests draw text and exercise crop mode,
 * re-reading of the crop, full screen and Back. Code tests render a real QR code with ZXing, read
 * it with ML Kit, pass the resulting Barcode list in, and check both the rows BarcodeListAdapter
 * shows and the intent the action button starts. AppStore keeps its values between tests, so start
 * sets every flag the screen reads, and the text-code test clears OpenCrop when it ends.
 */
package com.valrevio.activities

import adapter.BarcodeListAdapter
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.AppStore
import app.gallery.ImageUtils
import com.canhub.cropper.CropImageView
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.valrevio.R
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class CropImageActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls for asynchronous ML Kit work: it sleeps 20 ms, drains the main looper so posted
     * callbacks run, and gives up after 60 seconds, when the final assertTrue fails the test
     * instead of letting it hang.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    /**
     * Waits on a Play services Task through idleUntil; task.result throws if the task failed, so a
     * scan error shows up as a test failure.
     */
    private fun <T> await(task: Task<T>): T {
        idleUntil { task.isComplete }
        return task.result
    }

    /** The store filled as the camera fills it; codes given put the screen in code mode. */
    private fun start(photo: Bitmap, codes: List<Barcode>? = null): CropImageActivity {
        // The photo goes both to ImageUtils' saved file and to AppStore's in-memory bitmap.
        ImageUtils.saveBitmap(app, photo)
        AppStore.setBitmap(photo)
        AppStore.setFromGallery(false)
        AppStore.setFromCamera(true)
        AppStore.setCropped(false)
        AppStore.setTextDetected(false)
        AppStore.setBarcodes(codes)
        // A null code list means photo mode: text mode is on only when a list is given, even an
        // empty one.
        AppStore.setTextMode(codes != null)
        val activity = Robolectric.buildActivity(CropImageActivity::class.java).setup().get()
        // Drains work posted during setup, so the returned screen has settled before its views are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * An 800x600 white image with two 48 px black lines starting at x = 200 on baselines 300 and
     * 380; the later crop rectangle, 150..650 by 230..420, spans both baselines.
     */
    private fun photoOfText(): Bitmap {
        val bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { color = Color.BLACK; textSize = 48f; isAntiAlias = true }
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawText("HELLO WORLD", 200f, 300f, paint)
            drawText("READ THIS TEXT", 200f, 380f, paint)
        }
        return bitmap
    }

    /** A QR code of [content], read as the camera reads it. */
    private fun startWithCode(content: String): CropImageActivity {
        // ZXing's BitMatrix is indexed [x, y]; each module becomes a black or white pixel of the
        // 400x400 bitmap.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 400, 400)
        val qr = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        for (y in 0 until 400) for (x in 0 until 400) qr.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        // The list ML Kit returns is passed to start, so the screen receives real Barcode objects
        // with their parsed contact, Wi-Fi, event or text values, as a real scan would give.
        return start(qr, await(BarcodeScanning.getClient().process(InputImage.fromBitmap(qr, 0))))
    }

    /**
     * Creates and binds a fresh view holder for every adapter position instead of reading
     * on-screen rows, so off-screen rows are included; each row comes out as title, colon, data.
     */
    private fun rows(activity: CropImageActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.rvBarcodeData)
        val adapter = list.adapter as BarcodeListAdapter
        return (0 until adapter.itemCount).map { i ->
            val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }.itemView
            row.findViewById<TextView>(R.id.tvBarcodeTitle).text.toString() + ": " +
                row.findViewById<TextView>(R.id.tvBarcodeData).text
        }
    }

    /**
     * Taps btnCopy, which in these tests starts the code's action intent, then pops that intent.
     */
    private fun action(activity: CropImageActivity): Intent {
        activity.findViewById<View>(R.id.btnCopy).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    /** Crop to the text area; the crop is read again and the next crop opens on its text. */
    @Test
    fun photoCropsToTextAndReadsItAgain() {
        val activity = start(photoOfText())
        val crop = activity.findViewById<CropImageView>(R.id.cropImageView)
        val cropButton = activity.findViewById<TextView>(R.id.btnCropToTranslate)
        // In photo mode, before any crop, the image action bar is shown.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llImageActions).visibility)

        // The first tap enters crop mode, showing the crop view and switching the label to the
        // select prompt; the second tap applies the crop.
        cropButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, crop.visibility)
        assertEquals(app.getString(R.string.select_cropped_area), cropButton.text)
        // The rectangle is in image pixels: 650 − 150 = 500 wide and 420 − 230 = 190 tall.
        crop.cropRect = Rect(150, 230, 650, 420)
        shadowOf(Looper.getMainLooper()).idle()
        cropButton.performClick()
        val cropped = AppStore.getBitmap()!!
        // The crop replaces AppStore's bitmap; its size is accepted within ±50 of 500 and ±40 of
        // 190.
        assertTrue(cropped.width in 450..550 && cropped.height in 150..230)
        assertEquals(View.GONE, crop.visibility)

        // Recognition on the cropped image runs asynchronously; the loop waits until text is
        // flagged and the button is enabled again.
        idleUntil { AppStore.isTextDetected() && cropButton.isEnabled }
        // Crop mode now opens on the detected text: the text began at x = 200 in the photo and the
        // crop at 150, so it starts near 50 in the crop, inside the required 20..90, and its right
        // edge must fall between 300 and 30 px short of the crop's width.
        cropButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val textArea = crop.cropRect!!
        assertTrue("$textArea", textArea.left in 20..90 && textArea.right in 300..cropped.width - 30)
    }

    /** Full screen opens the full-screen view; Back leaves crop mode first, then goes home. */
    @Test
    fun fullScreenAndBack() {
        var activity = start(photoOfText())
        activity.findViewById<View>(R.id.btnViewImageInFullScreen).performClick()
        // Full screen starts FullScreenViewActivity and finishes this screen.
        assertEquals(FullScreenViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // A new screen is started because the first one has already finished.
        activity = start(photoOfText())
        activity.findViewById<View>(R.id.btnCropToTranslate).performClick()
        // The first Back only leaves crop mode and the screen stays open; the second starts
        // MainActivity and finishes.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cropImageView).visibility)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun contactCodeAddsContact() {
        // The N field lists the last name first, yet the rows and the NAME extra give the first
        // name then the last.
        val activity = startWithCode(
            "BEGIN:VCARD\nVERSION:3.0\nN:Doe;John\nORG:Acme\nTITLE:Engineer\nTEL:+15551234\n" +
                "EMAIL:john@example.com\nEND:VCARD"
        )
        val shown = rows(activity)
        for (row in listOf("First name: John", "Last name: Doe", "Phone number: +15551234",
                "E-mail address: john@example.com", "Organization: Acme", "Job title: Engineer")) {
            // Only membership is checked, so the rows may come in any order or include others.
            assertTrue("$row in $shown", row in shown)
        }
        val intent = action(activity)
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(ContactsContract.Contacts.CONTENT_TYPE, intent.type)
        // NAME joins the first and last name with a single space.
        assertEquals("John Doe", intent.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("+15551234", intent.getStringExtra(ContactsContract.Intents.Insert.PHONE))
        assertEquals("Engineer", intent.getStringExtra(ContactsContract.Intents.Insert.JOB_TITLE))
    }

    /** Wi-Fi details open the Wi-Fi settings; Copy puts the password on the clipboard. */
    @Test
    fun wifiCodeOpensSettingsAndCopies() {
        val activity = startWithCode("WIFI:T:WPA;S:HomeNet;P:secret123;;")
        // The rows come in a fixed order (name, password, security), even though the code gives
        // the security type first.
        assertEquals(listOf("Network name: HomeNet", "Password: secret123", "Security type: WPA"), rows(activity))
        // For Wi-Fi, btnCopy opens the system Wi-Fi settings and btnOpenLink copies the password.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, action(activity).action)
        activity.findViewById<View>(R.id.btnOpenLink).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("secret123", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** The event lands at its own time (14 March, 10:00:00), in the rows and in the calendar intent. */
    @Test
    fun calendarCodeAddsEventInItsMonth() {
        // DTSTART and DTEND carry no zone suffix, and the expected begin time is built in the
        // default zone, so the test requires the start to be taken as local wall-clock time.
        val activity = startWithCode(
            "BEGIN:VEVENT\nSUMMARY:Team meeting\nDTSTART:20250314T100000\nDTEND:20250314T113000\n" +
                "ORGANIZER:mailto:boss@example.com\nDESCRIPTION:Plans\nLOCATION:Room 1\nEND:VEVENT"
        )
        val shown = rows(activity)
        assertTrue("$shown", "Subject: Team meeting" in shown && "Description: Plans" in shown)
        assertTrue("$shown", "Start date: 14 Mar 2025 10:00:00" in shown && "End date: 14 Mar 2025 11:30:00" in shown)
        val intent = action(activity)
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        // clear() zeroes every field, including seconds and milliseconds, so the millisecond
        // comparison is exact; Calendar months are zero-based, hence the MARCH constant.
        val start = Calendar.getInstance().apply { clear(); set(2025, Calendar.MARCH, 14, 10, 0) }
        assertEquals(start.timeInMillis, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals("Team meeting", intent.getStringExtra(CalendarContract.Events.TITLE))
    }

    /** A text code's language is identified; Translate sends an unpaid user to the upgrade screen. */
    @Test
    fun textCodeIdentifiedThenUpgradeForUnpaid() {
        // Resets the stored language code so the wait below cannot be satisfied by a value left
        // over from an earlier test.
        AppStore.setDetectedLanguageCode("")
        val activity = startWithCode("The weather is lovely today and we are going for a long walk.")
        assertEquals(listOf("Text: The weather is lovely today and we are going for a long walk."), rows(activity))
        // Language identification finishes after the row is shown, so the test polls until
        // AppStore holds "en".
        idleUntil { AppStore.getDetectedLanguageCode() == "en" }
        assertEquals("English", AppStore.getDetectedLanguageName())
        // For an unpaid user the action goes to UpgradeScreen and this screen finishes.
        val intent = action(activity)
        assertEquals(UpgradeScreen::class.java.name, intent.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(AppStore.isOpenCrop()) // the upgrade screen hands back to this screen
        // Cleared because AppStore would otherwise carry the flag into later tests.
        AppStore.setOpenCrop(false)
    }
}
