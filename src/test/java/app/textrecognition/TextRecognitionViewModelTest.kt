/*
 * Draws lines of black text on a white bitmap, passes it to
 * TextRecognitionViewModel.recognizeBitmap and polls until the model posts either a language
 * result or an event. One test expects printed English to be read and identified as English; the
 * other expects a blank image to give the NoTextFound event. NATIVE graphics mode makes Canvas
 * really rasterise the text, so the recogniser has pixels to read.
 */
package app.textrecognition

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import app.gallery.RecognitionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Reading a photo (premium work: the view model is called directly, as FullScreenViewActivity does for premium users). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextRecognitionViewModelTest {

    /**
     * Each line is drawn 110 px below the previous one from baseline y = 150, so two lines sit at
     * 150 and 260 inside the 400-pixel-high bitmap; with no lines the bitmap stays plain white.
     */
    private fun read(vararg lines: String): TextRecognitionViewModel {
        val photo = Bitmap.createBitmap(1400, 400, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { color = Color.BLACK; textSize = 64f; isAntiAlias = true }
        Canvas(photo).apply {
            drawColor(Color.WHITE)
            lines.forEachIndexed { i, line -> drawText(line, 60f, 150f + i * 110, paint) }
        }
        val model = TextRecognitionViewModel()
        model.recognizeBitmap(photo)
        // Results arrive asynchronously, so the loop sleeps, drains the main looper so that posted
        // updates run, and stops once either value appears or 60 seconds pass; on timeout the
        // model is returned unchanged and the assertions fail.
        val end = System.currentTimeMillis() + 60_000
        while (model.languageLiveData.value == null && model.eventLiveData.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return model
    }

    @Test
    fun readsPrintedEnglishTextAndItsLanguage() {
        val model = read("The weather is fine today", "and we are going to the park")
        // On success eventLiveData stays empty and the result carries the text, the language code
        // and its display name.
        assertNull(model.eventLiveData.value)
        val result = model.languageLiveData.value!!
        // The recognised text is the failure message, so a misread shows what was actually read.
        assertTrue(result.text.text, result.text.text.contains("weather is fine"))
        assertEquals("en", result.language)
        assertEquals("English", result.languageName)
    }

    @Test
    fun blankPhotoHasNoText() {
        val event = read().eventLiveData.value
        assertTrue(event is RecognitionEvent.NoTextFound)
        // The event carries a string resource rather than text, so the message is resolved through
        // the application's resources.
        assertEquals("No text found", RuntimeEnvironment.getApplication().getString(event!!.messageRes))
    }
}
