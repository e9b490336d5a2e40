package com.valrevio.activities

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.gallery.AppStore
import app.model.LanguageListData
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.valrevio.App
import com.valrevio.R
import dictionary.DictionaryServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration

/** The translation screen, opened with the store filled as the crop and full-screen screens fill it (premium path). */
@RunWith(RobolectricTestRunner::class)
class TranslationScreenTest {

    private val app get() = RuntimeEnvironment.getApplication() as App
    private val connectivity get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun open(text: String?, language: String, name: String, photo: Bitmap? = null): TranslationScreen {
        AppStore.setTextMode(text != null)
        AppStore.setTranslationText(text ?: "")
        AppStore.setBitmap(photo)
        AppStore.setDetectedLanguageCode(language)
        AppStore.setDetectedLanguageName(name)
        AppStore.setTranslationRunning(false)
        // Online: the active network offers internet access.
        val network = connectivity.activeNetwork
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val screen = Robolectric.buildActivity(TranslationScreen::class.java).setup().get()
        // The first layout makes the spinner's first (swallowed) selection callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return screen
    }

    private fun languages(screen: TranslationScreen) = screen.binding.languageSpinner.let { spinner ->
        (0 until spinner.count).map { (spinner.getItemAtPosition(it) as LanguageListData).languageName }
    }

    private fun pick(screen: TranslationScreen, language: String) {
        screen.binding.languageSpinner.setSelection(languages(screen).indexOf(language))
    }

    // A tap on the word: its link (the host's text layout does not measure glyphs, so no touch point)
    private fun tap(view: TextView, word: String) {
        val start = view.text.indexOf(word)
        (view.text as Spanned).getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(view)
    }

    // Black text on white, drawn with the app's own font
    private fun photo(text: String): Bitmap {
        val image = BufferedImage(640, 160, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply {
            color = java.awt.Color.WHITE
            fillRect(0, 0, 640, 160)
            color = java.awt.Color.BLACK
            font = Font.createFont(Font.TRUETYPE_FONT, File("src/main/res/font/roboto_flex.ttf")).deriveFont(48f)
            drawString(text, 30, 100)
            dispose()
        }
        return Bitmap.createBitmap(image.getRGB(0, 0, 640, 160, null, 0, 640), 640, 160, Bitmap.Config.ARGB_8888)
    }

    @Test
    fun photoOfEnglishTextIsTranslatedToSpanishDrawnOverItAndShared() {
        val photo = photo("The house is big")
        val read = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).process(InputImage.fromBitmap(photo, 0))
        waitFor("the photo's text") { read.isComplete }
        AppStore.setVisionText(read.result)
        val screen = open(null, "en", "English", photo)

        pick(screen, "Spanish")
        // A pixel of the English text ends up under the translation's white box.
        val inked = (0 until 640 * 160).first { Color.red(photo.getPixel(it % 640, it / 640)) < 64 }
        val view = screen.binding.photoView
        waitFor("the translated photo") { (view.drawable as BitmapDrawable).bitmap.getPixel(inked % 640, inked / 640) == Color.WHITE }
        waitFor("the progress to end") { screen.binding.progressLayout.visibility == View.GONE }
        assertEquals("Translated text to Spanish", screen.binding.translatedLanguage.text.toString())

        screen.binding.shareButton.performClick()
        var chooser: Intent? = null
        waitFor("the share sheet") { chooser = shadowOf(screen).nextStartedActivity; chooser != null }
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("La casa es grande"))
    }

    @Test
    fun textIsTranslatedCopiedAndTappedWordsAreDefined() {
        System.setProperty("dictionary.base.url", "http://127.0.0.1:${DictionaryServer.start(0)}/")
        val screen = open("The house is big, zqxj.", "en", "English")
        pick(screen, "Spanish")
        val view = screen.binding.translatedTextInput
        waitFor("the translation") { view.text.contains("casa") }
        assertEquals("La casa es grande, zqxj.", view.text.toString())

        screen.binding.copyButton.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(view.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())

        // A Spanish word goes through English to the dictionary; an unknown one has no definition.
        tap(view, "casa")
        waitFor("the definition popup") { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(app).latestPopupWindow.contentView
        val definition = popup.findViewById<TextView>(R.id.tvWordDefinition)
        waitFor("the definition") { definition.text.contains("dwelling") }
        assertEquals("Definition of \"casa\"", popup.findViewById<TextView>(R.id.tvOriginalWord).text.toString())
        tap(view, "zqxj")
        waitFor("no definition") { definition.text.toString() == app.getString(R.string.no_definition_found) }
    }

    @Test
    fun languageApertiumCannotReachShowsDownloadFailed() {
        val screen = open("Guten Morgen", "de", "German")
        pick(screen, "English")
        waitFor("the download message") { screen.binding.downloadMessageLayout.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.language_download_failed), screen.binding.languageDownloadText.text.toString())
        assertTrue(screen.binding.languageSpinner.isEnabled)
    }

    @Test
    fun offlineWithoutModelShowsInternetDialog() {
        AppStore.getDownloadedLanguages().clear()
        val screen = open("The house is big", "en", "English")
        shadowOf(connectivity).setActiveNetworkInfo(null)
        pick(screen, "Spanish")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.internet_not_available), dialog.findViewById<TextView>(R.id.textView3).text.toString())
        assertEquals("The house is big", screen.binding.translatedTextInput.text.toString())
    }

    @Test
    fun spinnerLeavesOutSourceMarksModelsAndRestoresSavedPosition() {
        app.securePrefs!!.putInt("spinnerTranslationLangPosition", 3)
        AppStore.getDownloadedLanguages().apply { clear(); add("es") }
        val screen = open("Bonjour", "fr", "French")
        val names = languages(screen)
        assertEquals(5, names.size)
        assertFalse("French" in names)
        val spinner = screen.binding.languageSpinner
        assertEquals(3, spinner.selectedItemPosition)
        val codes = mapOf("German" to "de", "Portuguese" to "pt", "English" to "en", "Italian" to "it", "Spanish" to "es")
        assertEquals(codes[names[3]], screen.targetLanguage)
        val marked = names.indices.filter { spinner.adapter.getView(it, null, spinner).findViewById<View>(R.id.icon).visibility == View.VISIBLE }
        assertEquals(listOf(names.indexOf("Spanish")), marked)
    }
}
