/*
 * Runs the translation screen end to end under Robolectric, with ML Kit text recognition and
 * translation and a local dictionary server. open fills AppStore as the earlier screens would,
 * marks the active network as online and builds the activity. pick selects a target language in
 * the spinner, and waitFor drains the main looper while background work completes. The dictionary
 * server starts once for the class, and its address reaches the app through a system property that
 * is set before each test and cleared after it. The tests cover photo translation drawn over the
 * image, text translation with tappable definitions, download failure, offline handling and the
 * spinner's contents.
 */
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
import androidx.lifecycle.lifecycleScope
import app.gallery.AppStore
import app.model.LanguageListData
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.valrevio.App
import com.valrevio.R
import dictionary.DictionaryServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/** The translation screen, opened with the store filled as the crop and full-screen screens fill it (premium path). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TranslationScreenTest {

    /**
     * Getters, so each test reads the application Robolectric created for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val connectivity get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Kept so tests can pause and resume the same activity after open.
     */
    private lateinit var controller: ActivityController<TranslationScreen>

    @Before
    fun dictionary() {
        // Reading dictionaryPort here starts the local server on first use; its port goes into the
        // base URL for dictionary lookups.
        System.setProperty("dictionary.base.url", "http://127.0.0.1:$dictionaryPort/")
    }

    @After
    fun noDictionary() {
        // Cleared so the property does not leak into other test classes run in the same JVM.
        System.clearProperty("dictionary.base.url")
    }

    /**
     * Each round moves the main clock on by 50 ms and sleeps 20 ms, so both delayed main-thread
     * work and other threads make progress; check throws with the awaited thing's name once 60
     * seconds pass.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun open(text: String?, language: String, name: String, photo: Bitmap? = null): TranslationScreen {
        // Non-null text selects text mode; null means a photo, whose text comes from the vision
        // result stored beforehand.
        AppStore.setTextMode(text != null)
        AppStore.setTranslationText(text ?: "")
        AppStore.setBitmap(photo)
        AppStore.setDetectedLanguageCode(language)
        AppStore.setDetectedLanguageName(name)
        // Reset so every test starts with no translation marked as running.
        AppStore.setTranslationRunning(false)
        // Online: the active network offers internet access.
        val network = connectivity.activeNetwork
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        controller = Robolectric.buildActivity(TranslationScreen::class.java).setup()
        // The first layout makes the spinner's first (swallowed) selection callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return controller.get()
    }

    /**
     * The spinner's language names in adapter order, used both to pick by name and to check what
     * is listed.
     */
    private fun languages(screen: TranslationScreen) = screen.binding.languageSpinner.let { spinner ->
        (0 until spinner.count).map { (spinner.getItemAtPosition(it) as LanguageListData).languageName }
    }

    private fun pick(screen: TranslationScreen, language: String) {
        // Callers pass a name the spinner lists; the index comes from the current adapter order.
        screen.binding.languageSpinner.setSelection(languages(screen).indexOf(language))
    }

    // A tap on the word: its link (the host's text layout does not measure glyphs, so no touch point)
    private fun tap(view: TextView, word: String) {
        // Uses the word's first occurrence; the span covering its first character is clicked, and
        // single fails unless exactly one span is there.
        val start = view.text.indexOf(word)
        (view.text as Spanned).getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(view)
    }

    // Black lines of text on white, drawn with the app's own font
    private fun photo(vararg lines: String): Bitmap {
        // Drawn with java.awt on the host JVM and then copied into an Android bitmap, so the text
        // recognizer sees real glyphs.
        val image = BufferedImage(640, 240, BufferedImage.TYPE_INT_ARGB)
        image.createGraphics().apply {
            color = java.awt.Color.WHITE
            fillRect(0, 0, 640, 240)
            color = java.awt.Color.BLACK
            // 48-point glyphs with baselines at 90 and 160 (90 + 70 × i) keep two lines well apart
            // in the 240-pixel-high image.
            font = Font.createFont(Font.TRUETYPE_FONT, File("src/main/res/font/roboto_flex.ttf")).deriveFont(48f)
            lines.forEachIndexed { i, line -> drawString(line, 30, 90 + 70 * i) }
            dispose()
        }
        // getRGB returns ARGB ints row by row with a stride of 640, matching the bitmap's width,
        // so pixels map one to one.
        return Bitmap.createBitmap(image.getRGB(0, 0, 640, 240, null, 0, 640), 640, 240, Bitmap.Config.ARGB_8888)
    }

    private fun translatePhoto(screen: TranslationScreen, language: String) {
        pick(screen, language)
        // Waiting for the label to show the new language first keeps the progress check from
        // passing on the state before the pick.
        waitFor("the pick") { screen.binding.translatedLanguage.text.endsWith(language) }
        waitFor("the translated photo") { screen.binding.progressLayout.visibility == View.GONE }
        // Copy puts the translated text on the clipboard, where copied reads it.
        screen.binding.copyButton.performClick()
    }

    /**
     * Text of the first item of the current primary clip; the !! fails the test if nothing was
     * copied.
     */
    private fun copied() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun photoIsTranslatedLineByLineDrawnOverEachLineCopiedAndShared() {
        val photo = photo("The dog eats bread.", "The house is big.")
        // Recognition runs on the same photo the screen gets, and its result goes into the store
        // as the photo path expects.
        val read = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).process(InputImage.fromBitmap(photo, 0))
        waitFor("the photo's text") { read.isComplete }
        AppStore.setVisionText(read.result)
        val screen = open(null, "en", "English", photo)

        translatePhoto(screen, "Spanish")
        // The translated lines are joined with a newline, in the order they were recognized.
        assertEquals("El perro come pan.\nLa casa es grande.", copied())
        // A reconnect once the photo is translated translates nothing again and leaves the controls usable.
        val network = connectivity.activeNetwork
        // Every registered network callback is told the network is available, as after a
        // reconnect.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        assertEquals(View.GONE, screen.binding.progressLayout.visibility)
        assertTrue(screen.binding.copyButton.isEnabled)
        // Each recognized line of the block is covered by a white box that holds its translated line.
        val drawn = (screen.binding.photoView.drawable as BitmapDrawable).bitmap
        // Expects exactly one text block; each line's box must hold white background and at least
        // one dark pixel (red below 64) of the drawn translation.
        for (line in read.result.textBlocks.single().lines) {
            val box = line.boundingBox!!
            val pixels = (box.left until box.right).flatMap { x -> (box.top until box.bottom).map { y -> drawn.getPixel(x, y) } }
            assertTrue(Color.WHITE in pixels && pixels.any { Color.red(it) < 64 })
        }
        // A second pick translates the photo's English text again, not the first translation.
        translatePhoto(screen, "Portuguese")
        // This is the Portuguese of the kept English source, so the earlier Spanish output was not
        // fed back in.
        assertEquals("O cão come pan.\nA casa é grande.", copied())

        screen.binding.shareButton.performClick()
        var chooser: Intent? = null
        // The share sheet starts only after the image is prepared, so the test polls for the
        // started intent.
        waitFor("the share sheet") { chooser = shadowOf(screen).nextStartedActivity; chooser != null }
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", share.type)
        // Only the start of the shared text is checked: it begins with the translation.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("O cão come pan.\nA casa é grande."))
    }

    @Test
    fun textIsTranslatedCopiedAndTappedWordsAreDefined() {
        // zqxj is left untouched by the translator and is unknown to the dictionary, so it serves
        // as the no-definition case.
        val screen = open("The house is big, zqxj.", "en", "English")
        pick(screen, "Spanish")
        val view = screen.binding.translatedTextInput
        waitFor("the translation") { view.text.contains("casa") }
        assertEquals("La casa es grande, zqxj.", view.text.toString())

        screen.binding.copyButton.performClick()
        // The clipboard holds exactly what the view shows.
        assertEquals(view.text.toString(), copied())

        // A Spanish word goes through English to the dictionary; an unknown one has no definition.
        tap(view, "casa")
        // The popup appears only once the lookup has been started, so the test waits for it to be
        // showing.
        waitFor("the definition popup") { shadowOf(app).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(app).latestPopupWindow.contentView
        val definition = popup.findViewById<TextView>(R.id.tvWordDefinition)
        waitFor("the definition") { definition.text.contains("dwelling") }
        // The popup's heading quotes the word as tapped, even though the lookup goes through
        // English.
        assertEquals("Definition of \"casa\"", popup.findViewById<TextView>(R.id.tvOriginalWord).text.toString())
        tap(view, "zqxj")
        waitFor("no definition") { definition.text.toString() == app.getString(R.string.no_definition_found) }
        // After a return to the screen the shown words are still Spanish.
        controller.pause().resume()
        tap(view, "casa")
        waitFor("the definition again") { definition.text.contains("dwelling") }
    }

    @Test
    fun languageApertiumCannotReachShowsDownloadFailedAndItsWordsNoDefinition() {
        // The model for this pair cannot be fetched here, so the screen shows the download-failed
        // message and keeps the spinner usable.
        val screen = open("Der Hund schläft im Garten.", "de", "German")
        pick(screen, "English")
        waitFor("the download message") { screen.binding.downloadMessageLayout.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.language_download_failed), screen.binding.languageDownloadText.text.toString())
        assertTrue(screen.binding.languageSpinner.isEnabled)
        // The word cannot be translated to English: it is looked up as it is.
        tap(screen.binding.translatedTextInput, "Hund")
        waitFor("the definition popup") { shadowOf(app).latestPopupWindow?.isShowing == true }
        val definition = shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.tvWordDefinition)
        waitFor("no definition") { definition.text.toString() == app.getString(R.string.no_definition_found) }
        // The screen's translation helper hands the waiting coroutine the text as it is.
        val toEnglish = Translation.getClient(TranslatorOptions.Builder().setSourceLanguage("de").setTargetLanguage("en").build())
        var handedBack: String? = null
        screen.lifecycleScope.launch {
            // SuccessHandler gets the coroutine's continuation; invoking it with null must resume
            // the coroutine with the original word.
            handedBack = suspendCancellableCoroutine { SuccessHandler(toEnglish, "Hund", it, screen).invoke(null) }
        }
        waitFor("the text handed back") { handedBack == "Hund" }
    }

    @Test
    fun aPickForTextOfNoIdentifiedLanguageLeavesTheScreenUsable() {
        val screen = open("Some text", "", "")
        // With no detected language the screen shows the can't-identify label instead of a
        // language name.
        assertEquals(app.getString(R.string.cant_identify), screen.binding.languageNameText.text.toString())
        // Any listed target will do; position 1 is picked whatever its name.
        pick(screen, languages(screen)[1])
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(screen.binding.languageSpinner.isEnabled && screen.binding.copyButton.isEnabled)
        // Back still finishes the screen after the pick.
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun offlineWithoutModelShowsInternetDialogAndTranslatesWhenTheConnectionReturns() {
        // With no downloaded models the translation needs the network, which is taken away next.
        AppStore.getDownloadedLanguages().clear()
        val screen = open("The house is big", "en", "English")
        val online = connectivity.activeNetworkInfo
        // Null active network info makes the screen's connectivity check report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        pick(screen, "Spanish")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.internet_not_available), dialog.findViewById<TextView>(R.id.textView3).text.toString())
        // While offline the text stays in its source language.
        assertEquals("The house is big", screen.binding.translatedTextInput.text.toString())

        // The connection returns: the pending translation runs.
        shadowOf(connectivity).setActiveNetworkInfo(online)
        val network = connectivity.activeNetwork
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        waitFor("the translation") { screen.binding.translatedTextInput.text.toString() == "La casa es grande" }
        assertFalse(dialog.isShowing)
        // With nothing running, the connection coming and going leaves the screen and its controls usable.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network); it.onLost(network) }
        // The screen stays visible and usable after the callbacks, with nothing left running.
        assertEquals(View.VISIBLE, screen.binding.mainLayout.visibility)
        assertTrue(screen.binding.languageSpinner.isEnabled && screen.binding.copyButton.isEnabled)
    }

    @Test
    fun spinnerLeavesOutSourceMarksModelsAndRestoresSavedPosition() {
        // A saved spinner position of 3 must be restored when the screen opens.
        app.securePrefs!!.putInt("spinnerTranslationLangPosition", 3)
        AppStore.getDownloadedLanguages().apply { clear(); add("es") }
        val screen = open("Bonjour", "fr", "French")
        val names = languages(screen)
        assertEquals(5, names.size)
        // The source language, French, is left out of the target list.
        assertFalse("French" in names)
        val spinner = screen.binding.languageSpinner
        assertEquals(3, spinner.selectedItemPosition)
        val codes = mapOf("German" to "de", "Portuguese" to "pt", "English" to "en", "Italian" to "it", "Spanish" to "es")
        // targetLanguage follows the restored position; the map turns the shown name into the code
        // it must equal.
        assertEquals(codes[names[3]], screen.targetLanguage)
        // The model icon shows only in rows whose language is downloaded, which here is just
        // Spanish.
        val marked = names.indices.filter { spinner.adapter.getView(it, null, spinner).findViewById<View>(R.id.icon).visibility == View.VISIBLE }
        assertEquals(listOf(names.indexOf("Spanish")), marked)
    }

    companion object {
        /**
         * Lazy, so one server serves every test of the class; port 0 is passed, and the returned
         * port is the one written into the base URL.
         */
        private val dictionaryPort by lazy { DictionaryServer.start(0) }
    }
}
