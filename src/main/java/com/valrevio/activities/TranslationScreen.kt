/*
 * Shows a captured photo or its recognized text and translates it on the device with ML Kit into a
 * language picked from a spinner, downloading the model first when needed. A pick runs through
 * translateIfOnline, startTranslation and translateByMode. Text mode translates the whole text and
 * turns each word into a span that opens a dictionary definition. Image mode translates the
 * recognized lines one by one and draws them over a copy of the photo. AppStore flags and the
 * local retryPending and modelDownloading flags track progress across callbacks, and a network
 * callback retries a pending pick on reconnect and raises an offline dialog when a running one
 * loses the network.
 */
package com.valrevio.activities

import adapters.LanguageSpinnerAdapter
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.valrevio.App
import com.valrevio.R
import com.valrevio.remote.DictionaryApiService
import com.valrevio.remote.WordDefinition
import com.valrevio.remote.WordSingleton
import app.databinding.ActivityTranslationScreenBinding
import helpers.KeyboardHelper
import app.util.NetworkChecker
import helpers.SettingsHelper
import app.util.SecurePreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.model.LanguageListData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.gallery.AppStore
import app.gallery.ImageUtils
import app.gallery.OverlayRenderer
import app.textrecognition.ImageViewModel
import app.textrecognition.ViewModelFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.BreakIterator
import java.util.Locale
import kotlin.coroutines.resume

class TranslationScreen : AppCompatActivity() {
    lateinit var binding: ActivityTranslationScreenBinding

    private var textRecognizer: TextRecognizer? = null
    /**
     * Raw y of the last down or up touch on the translated text, taken before padding and scroll
     * are removed; computePopupY adds it to the view's screen position to place the definition
     * popup.
     */
    var touchY = 0
    /**
     * Marks a language pick that still needs a translation. Each new pick sets it; it is cleared
     * when translateEntireText has requested its model or when showTranslatedImage ends an image
     * run. connectionRestored translates again while it is set, and onDestroy hands it to AppStore
     * as the translation-running flag.
     */
    private var retryPending = false
    /**
     * At most one dialog is kept: showInternetDialog dismisses the previous one before creating
     * another, and onPause and connectionRestored dismiss it too.
     */
    private var internetDialog: AlertDialog? = null
    /**
     * Built in setupViews from onCreate, so it exists before onResume registers the network
     * callback with it.
     */
    private lateinit var networkRequest: NetworkRequest
    /**
     * True from startTranslation until the model download succeeds or fails or the connection
     * drops; while it is true, Back shows a download message instead of leaving.
     */
    private var modelDownloading = false
    /**
     * Taken from the application in onCreate before setupViews, because populateLanguages reads
     * the saved spinner position from it.
     */
    private lateinit var storeData: SecurePreferences
    /**
     * The photo in image mode. refreshImageView replaces it with the scaled copy, onImageLoaded
     * only fills it while it is null, and drawTranslatedLines copies it rather than drawing on it.
     */
    internal var capturedBitmap: Bitmap? = null
    /**
     * Set once and not reset by this class, so only the first selection callback after creation is
     * skipped.
     */
    var spinnerInteracted = false
    private lateinit var imageViewModel: ImageViewModel
    /**
     * A spinner position is used as an index into this list to get the language code for that
     * entry.
     */
    private val languageCodes = ArrayList<String>()
    private lateinit var langAdapter: LanguageSpinnerAdapter
    private val languageItems = ArrayList<LanguageListData>()
    private var dialogParent: ViewGroup? = null
    /**
     * Its keys are the offered languages and its values the spinner labels. hashMapOf gives a
     * HashMap, so the spinner order is the map's iteration order, not the order written here, and
     * the saved spinner position relies on that order staying the same.
     */
    private val languageNames = hashMapOf(
        "en" to "English",
        "de" to "German",
        "fr" to "French",
        "es" to "Spanish",
        "pt" to "Portuguese",
        "it" to "Italian"
    )

    // Each entry: line text, (text size, text paint, background paint), recognized line
    internal val translatedLines = ArrayList<Triple<String, Triple<Float, Paint, Paint>, Text.Line>>()

    /**
     * Built once in setupViews and reused for every definition; showDefinition only swaps the text
     * and shows it again.
     */
    private var definitionPopup: PopupWindow? = null
    private var definitionText: TextView? = null
    var originalWordView: TextView? = null
        private set
    /**
     * Starts true so the first user pick translates even when its code equals targetLanguage;
     * after that a pick translates only when the code differs.
     */
    var languageChanged = true
    /**
     * Default until populateLanguages runs; when a saved position is in range, it is replaced by
     * that entry's code.
     */
    var targetLanguage = "en"
    private var originalText = ""
    private var sourceLanguage = ""
    /**
     * Width and height are cached from sourceBitmap by the first getBitmapWidth and
     * getBitmapHeight calls; later calls return them without reading the bitmap again.
     */
    private var cachedWidth: Int? = null
    private var cachedHeight: Int? = null
    private var sourceBitmap: Bitmap? = null
    /**
     * Empty until a translation succeeds. Copy in image mode and share read it, and share falls
     * back to the recognized text while it is empty.
     */
    private var translatedText: String = ""

    /**
     * The same instance has to be passed to both the register and unregister calls, so it is
     * created once with the activity.
     */
    private val networkCallback = createNetworkCallback()
    /**
     * Tells onResume whether the shown text is already in targetLanguage or still in the detected
     * language.
     */
    private var textTranslated = false
    /**
     * The image-mode coroutine started after a model download. translateIfOnline and onDestroy
     * cancel it so an older pick does not draw over a newer one.
     */
    private var translationJob: Job? = null

    // --- View & UI setup ---

    private fun setupViews() {
        // Shown at start; in image mode prepareTextLines hides it once the lines are prepared, and
        // resetLoadingState and showTranslatedImage hide it after a run.
        binding.progressLayout.visibility = View.VISIBLE

        textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        sourceLanguage = AppStore.getDetectedLanguageCode()
        originalText = AppStore.getVisionText()?.text.toString()

        // Needs storeData, which onCreate sets before calling setupViews.
        populateLanguages(sourceLanguage)

        binding.copyButton.setOnClickListener {
            copyTranslatedText()
        }
        binding.shareButton.setOnClickListener {
            // Disabled so repeated taps do not start several shares; onResume enables it again
            // when the activity comes back.
            binding.shareButton.isEnabled = false
            // shareContent writes a JPEG to the cache, so it runs on the IO dispatcher instead of
            // the main thread.
            lifecycleScope.launch(AppStore.ioDispatcher()) {
                shareContent()
            }
        }
        binding.backImage.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // With both capabilities required, the callback only hears of networks that offer internet
        // and have passed validation.
        networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()

        // Popup for word definitions
        val inflater = applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // dialogParent is never assigned, so it is null here and the inflated view is returned
        // without being attached to a parent.
        val popupView = inflater.inflate(R.layout.dialog_word_meaning, dialogParent)
        val spec = View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // Measured without limits so that measuredHeight below gives the layout's natural height
        // before the popup exists.
        popupView.measure(spec, spec)
        definitionText = popupView.findViewById<TextView>(R.id.tvWordDefinition)
        originalWordView = popupView.findViewById<TextView>(R.id.tvOriginalWord)
        definitionText!!.movementMethod = ScrollingMovementMethod()

        val popupViewHeight = popupView.measuredHeight
        val contentHeight = definitionText!!.measuredHeight
        // Adds the definition view's height to the whole layout's height, which already contains
        // it; a 300 px layout holding a 100 px text view gives a 400 px popup.
        val desired = popupViewHeight + contentHeight
        // Full width and focusable, so the popup takes input focus while shown.
        definitionPopup = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            desired,
            true
        )
        definitionPopup!!.elevation = 1.0f

        // Registered with this activity as owner, so it is removed when the activity is destroyed.
        // While a model is downloading, Back only shows the download message and keeps the screen;
        // otherwise it restores the source language and finishes.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (modelDownloading) {
                    binding.languageDownloadText.text =
                        getString(R.string.language_download_message)
                    binding.downloadMessageLayout.visibility = View.VISIBLE
                    return
                }
                saveLanguageAndFinish()
            }
        })
    }

    /**
     * Rebuilds the spinner entries from languageNames, leaving out the detected source language,
     * each with a 1 or 0 flag for whether AppStore lists that model as downloaded; with "de"
     * detected, five entries remain. It runs again after a model download so the flag is
     * refreshed, and it then selects the saved position and sets targetLanguage from it.
     */
    private fun populateLanguages(detectLangCode: String) {
        languageItems.clear()
        for (code in languageNames.keys) {
            if (detectLangCode != code) {
                val downloaded =
                    if (AppStore.getDownloadedLanguages().contains(code)) 1 else 0
                // The code comes from the map's own keys, so the fallback only satisfies the
                // nullable lookup.
                val label = languageNames[code] ?: ""
                languageItems.add(
                    LanguageListData(
                        label,
                        downloaded
                    )
                )
                languageCodes.add(code)
            }
        }

        // When showCapturedImage has already called finish during onCreate, isFinishing is true
        // and no adapter is built.
        if (!isFinishing) {
            langAdapter = LanguageSpinnerAdapter(
                this,
                R.layout.spinner_drop_down_item,
                languageItems
            )
            binding.languageSpinner.adapter = langAdapter
            val position = storeData.getInt("spinnerTranslationLangPosition", 0)
            // The saved position is used only when it fits the current list; otherwise the spinner
            // and targetLanguage keep their defaults.
            if (position != -1 && position < languageItems.size) {
                binding.languageSpinner.setSelection(position)
                targetLanguage = languageCodes[position]
            }
        }
    }

    /**
     * Installed again on every onResume, replacing the previous listener.
     */
    private fun setupLanguageSpinner() {
        binding.languageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The first callback comes from attaching the listener, not from the user
                if (!spinnerInteracted) {
                    spinnerInteracted = true
                } else if (languageChanged || targetLanguage != languageCodes[position]) {
                    // Only a real change, or the very first pick, clears languageChanged and
                    // starts a translation; selecting the current code again does nothing.
                    languageChanged = false
                    targetLanguage = languageCodes[position]
                    // Saved so the next visit to this screen preselects the same language.
                    storeData.putInt("spinnerTranslationLangPosition", position)
                    // Left set so that, when the device is offline and the model is missing, a
                    // reconnect retries this pick.
                    retryPending = true
                    translateIfOnline()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Ends a failed model download: the download banner shows the failure text, and the controls
     * and progress views are released.
     */
    private fun showDownloadError(exception: Exception) {
        Log.d("TranslationScreen", "Error downloading translation model", exception)
        binding.downloadMessageLayout.visibility = View.VISIBLE
        binding.languageDownloadText.text = getString(R.string.language_download_failed)
        this.resetLoadingState()
    }

    /**
     * Puts the AppStore flags, the controls and both progress views back to their idle state.
     */
    private fun resetLoadingState() {
        AppStore.setTranslationRunning(false)
        this.setControlsDisabled(false)
        AppStore.setDownloadingModel(false)
        binding.progressLayout.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Enabled and clickable are switched together for the text view, copy, share and the spinner.
     */
    internal fun setControlsDisabled(disabled: Boolean) {
        binding.translatedTextInput.isClickable = !disabled
        binding.translatedTextInput.isEnabled = !disabled
        binding.copyButton.isEnabled = !disabled
        binding.copyButton.isClickable = !disabled
        binding.shareButton.isEnabled = !disabled
        binding.shareButton.isClickable = !disabled
        binding.languageSpinner.isEnabled = !disabled
        binding.languageSpinner.isClickable = !disabled
    }

    private fun copyTranslatedText() {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Text mode copies what the text view shows, which is the source text until a translation
        // replaces it; image mode copies translatedText, which stays empty until lines have been
        // translated.
        val text = if (AppStore.isTextMode()) binding.translatedTextInput.text.toString() else translatedText
        val clip = ClipData.newPlainText("translatedText", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, getString(R.string.text_copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Sets modelDownloading before any download starts, so Back is held from the first moment of a
     * translation.
     */
    private fun startTranslation() {
        modelDownloading = true
        binding.placeholderLayout.visibility = View.GONE
        this.setControlsDisabled(true)
        KeyboardHelper.hideKeyboard(this)
        // updateWordLabel writes the cant_identify text when no source language was detected, and
        // with no source there is nothing to translate.
        if (binding.languageNameText.text != getString(R.string.cant_identify)) {
            binding.translatedLanguage.text =
                getString(R.string.translated_text_to) + " " + languageNames[targetLanguage]
            translateByMode()
        } else {
            // No download starts, so Back and the controls are given back at once.
            modelDownloading = false
            setControlsDisabled(false)
        }
    }

    private fun translateByMode() {
        if (AppStore.isTextMode()) {
            translateEntireText()
        } else {
            translateImageLines()
        }
    }

    /**
     * Requests the detected-to-target model. On success, line translation runs in a coroutine kept
     * in translationJob; on failure, the download banner reports the error. AppStore's current
     * language is switched to the target first, and saveLanguageAndFinish puts the source back.
     */
    private fun translateImageLines() {
        binding.progressLayout.visibility = View.VISIBLE
        AppStore.setTranslationRunning(true)
        val options = TranslatorOptions.Builder()
            .setSourceLanguage(AppStore.getDetectedLanguageCode())
            .setTargetLanguage(targetLanguage)
            .build()
        Log.d("TranslationScreen", "translateTheText: " + AppStore.getDetectedLanguageCode() + ": " + targetLanguage)
        val translator = Translation.getClient(options)
        // With no conditions set, the download is not limited to Wi-Fi or charging.
        val conditions = DownloadConditions.Builder().build()
        AppStore.setCurrentLanguage(targetLanguage)
        translator.downloadModelIfNeeded(conditions)
            .addOnSuccessListener {
                modelDownloading = false
                binding.downloadMessageLayout.visibility = View.GONE
                translationJob = lifecycleScope.launch(AppStore.ioDispatcher()) {
                    onTranslatorReady(translator)
                }
            }
            .addOnFailureListener { exception ->
                modelDownloading = false
                showDownloadError(exception)
                exception.printStackTrace()
            }
    }

    /**
     * Same download step as for images, but the result goes to onTextModelReady and progress uses
     * progressBar. retryPending is cleared as soon as the download is requested, not when it
     * finishes.
     */
    private fun translateEntireText() {
        binding.progressBar.visibility = View.VISIBLE
        AppStore.setTranslationRunning(true)
        val options = TranslatorOptions.Builder()
            .setSourceLanguage(AppStore.getDetectedLanguageCode())
            .setTargetLanguage(targetLanguage)
            .build()
        val translator = Translation.getClient(options)
        val conditions = DownloadConditions.Builder().build()
        translator.downloadModelIfNeeded(conditions)
            .addOnSuccessListener { onTextModelReady(translator) }
            .addOnFailureListener { exception ->
                modelDownloading = false
                showDownloadError(exception)
            }
        retryPending = false
    }

    /**
     * Runs on the IO dispatcher. The AppStore language list and the spinner are updated on the
     * main thread: when translateIfOnline flagged a download and the target is not yet listed, it
     * is added and the spinner is rebuilt to mark it as downloaded. The line translation then
     * continues on the calling dispatcher.
     */
    private suspend fun onTranslatorReady(translator: Translator) {
        withContext(AppStore.mainDispatcher()) {
            if (AppStore.isDownloadingModel() && !AppStore.getDownloadedLanguages().contains(targetLanguage)) {
                AppStore.getDownloadedLanguages().add(targetLanguage)
                populateLanguages(sourceLanguage)
            }
            AppStore.setDownloadingModel(false)
            binding.translationStatusText.visibility = View.GONE
        }
        renderTranslatedLines(translator)
    }

    private suspend fun renderTranslatedLines(translator: Translator) {
        // Lines are translated one at a time in order. A failed line skips the drawing: the photo
        // stays as it is, and progress and the controls end as after a translation.
        val results = try {
            translatedLines.map { (line, style, recognized) ->
                val translated = translator.translate(line).await()
                val (textSize, textPaint, backgroundPaint) = style
                // The Paint belongs to the entry in translatedLines itself, so the font set here
                // stays on it for later runs.
                textPaint.typeface = ResourcesCompat.getFont(this, R.font.roboto_flex)
                Triple(translated, Triple(textSize, textPaint, backgroundPaint), recognized)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // showTranslatedImage(null) keeps the current image but still ends progress and
            // releases the controls.
            return withContext(AppStore.mainDispatcher()) { showTranslatedImage(null) }
        }
        // translatedLines keeps the recognized lines, so a later pick translates them again. Each
        // line and its paints stay paired with the translation.
        // The joined text is what shareContent sends in image mode.
        translatedText = results.joinToString("\n") { it.first }
        textTranslated = true
        // The overlay is drawn on the default dispatcher to keep bitmap work off the main thread.
        val bitmap = withContext(AppStore.defaultDispatcher()) {
            drawTranslatedLines(results)
        }
        withContext(AppStore.mainDispatcher()) {
            showTranslatedImage(bitmap)
        }
    }

    // Draws every translated line over its recognized line on a copy of the captured image
    private fun drawTranslatedLines(lines: List<Triple<String, Triple<Float, Paint, Paint>, Text.Line>>): Bitmap? {
        // With no captured image, or when no copy can be made, there is nothing to draw and null
        // is returned.
        val source = capturedBitmap ?: return null
        // Drawing happens on a mutable ARGB_8888 copy, so capturedBitmap keeps the untranslated
        // photo and a later pick starts from it.
        val result = source.copy(Bitmap.Config.ARGB_8888, true) ?: return null
        OverlayRenderer.drawOver(result, lines)
        return result
    }

    private fun showTranslatedImage(bitmap: Bitmap?) {
        // A null or recycled bitmap leaves the current image in place.
        if (bitmap != null && !bitmap.isRecycled) {
            binding.photoView.setImageBitmap(bitmap)
        }
        binding.progressLayout.visibility = View.GONE
        AppStore.setTranslationRunning(false)
        // The pick has produced its translation, so a reconnect does not translate again.
        retryPending = false
        setControlsDisabled(false)
    }

    /**
     * Called from the download task's success listener, which runs on the main thread. It
     * translates AppStore's translation text, not the text view's contents, so each new pick
     * starts from the source text rather than from an earlier translation.
     */
    private fun onTextModelReady(translator: Translator) {
        binding.downloadMessageLayout.visibility = View.GONE
        modelDownloading = false
        if (AppStore.isDownloadingModel() && !AppStore.getDownloadedLanguages().contains(targetLanguage)) {
            AppStore.getDownloadedLanguages().add(targetLanguage)
            populateLanguages(sourceLanguage)
        }
        AppStore.setDownloadingModel(false)
        binding.translationStatusText.visibility = View.GONE
        translator.translate(AppStore.getTranslationText())
            .addOnSuccessListener { text: String -> onTextTranslated(text) }
            .addOnFailureListener { onTranslationError() }
    }

    /**
     * Shows a red failure message and returns the controls; the text view keeps whatever it showed
     * before.
     */
    private fun onTranslationError() {
        binding.translationStatusText.visibility = View.VISIBLE
        binding.translationStatusText.text =
            getString(R.string.not_able_to_translate_the_text)
        binding.translationStatusText.setTextColor(Color.RED)
        textTranslated = false
        AppStore.setTranslationRunning(false)
        setControlsDisabled(false)
        AppStore.setDownloadingModel(false)
        binding.progressBar.visibility = View.GONE
    }

    /**
     * The text is set here and then replaced by linkifyWords with a trimmed, spannable copy that
     * has one span per word; the touch listener is what opens those spans.
     */
    private fun onTextTranslated(text: String) {
        binding.translatedTextInput.text = text
        translatedText = text
        textTranslated = true
        AppStore.setTranslationRunning(false)
        linkifyWords(text, targetLanguage)
        binding.translatedTextInput.setOnTouchListener(WordTouchListener())
        setControlsDisabled(false)
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Maps a touch to a character: padding is removed and scroll is added to get layout
     * coordinates, then the line under y and the offset under x are looked up. For x=150,
     * paddingLeft 16 and scrollX 0, the layout x is 134. A span fires only on ACTION_UP and only
     * when x lies left of the span's end, so a tap in the empty space after a line's last word
     * opens nothing. Returning true consumes the event, so the view's own handling, including its
     * movement method, does not see it.
     */
    inner class WordTouchListener : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Called for every event, before the span test.
            v.performClick()
            val widget = v as TextView
            val text = widget.text
            if (text is Spanned) {
                val action = event.action
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    // AppStore receives the raw coordinates too, before padding and scroll are
                    // applied.
                    touchY = event.y.toInt()
                    var x = event.x.toInt()
                    val y = event.y.toInt()
                    AppStore.setTouchX(x)
                    AppStore.setTouchY(y)
                    x -= widget.totalPaddingLeft
                    val yPadded = y - widget.totalPaddingTop
                    x += widget.scrollX
                    val layoutY = yPadded + widget.scrollY
                    val layout = widget.layout
                    val line = layout.getLineForVertical(layoutY)
                    val off = layout.getOffsetForHorizontal(line, x.toFloat())
                    val spans = text.getSpans(off, off, ClickableSpan::class.java)
                    if (spans.isNotEmpty()) {
                        val start = text.getSpanStart(spans[0])
                        val end = text.getSpanEnd(spans[0])
                        val word = text.subSequence(start, end)
                        val edge = layout.getPrimaryHorizontal(end)
                        if (word.isNotEmpty() && action == MotionEvent.ACTION_UP && x < edge) {
                            spans[0].onClick(widget)
                            return true
                        }
                    }
                }
            }
            return false
        }
    }

    // --- Dialogs ---

    private fun showInternetDialog(titleText: String) {
        // Returns without a dialog when the activity is finishing.
        if (isFinishing) return
        val builder = AlertDialog.Builder(this)
        val dialogLayout =
            LayoutInflater.from(this).inflate(R.layout.internet_connection_dialog, null)
        // Dismissing the previous dialog first keeps only one on screen.
        this.internetDialog?.dismiss()
        this.internetDialog = builder.create()
        this.internetDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val openSettings = dialogLayout.findViewById<MaterialButton>(R.id.openSettings)
        val btnCancel = dialogLayout.findViewById<MaterialButton>(R.id.btnCancel)

        btnCancel.setOnClickListener { internetDialog?.dismiss() }

        openSettings.text = getString(R.string.open_internet_settings)
        // The cancel button is hidden, so the only action offered is opening the network settings.
        btnCancel.visibility = View.GONE
        openSettings.setOnClickListener {
            SettingsHelper.openInternetSettings(this)
        }

        val textView = dialogLayout.findViewById<TextView>(R.id.textView3)
        textView.text = titleText
        this.internetDialog?.setView(dialogLayout)
        this.internetDialog?.show()
    }

    // --- Word definitions ---

    internal fun showDefinition(definition: String) {
        // When called from lookupDefinition, Retrofit runs its callbacks on the Android main
        // thread, so the views are touched directly. Scrolling to the top makes a new definition
        // start at its first line, and the text view is made clickable again after createWordSpan
        // blocked it.
        binding.translatedTextInput.isClickable = true
        KeyboardHelper.hideKeyboard(this)
        definitionText!!.scrollTo(0, 0)
        definitionText!!.text = definition
        // Placed full width at x 0, at the y from computePopupY, below the touch point.
        definitionPopup!!.showAtLocation(
            binding.mainLayout,
            Gravity.NO_GRAVITY,
            0,
            computePopupY()
        )
    }

    /**
     * Asks the dictionary service for the word and shows the first definition of the first meaning
     * of the first entry. A missing level, an empty list, an HTTP error or a network failure each
     * show the no-definition text instead, so every outcome opens the popup.
     */
    private fun lookupDefinition(word: String) {
        WordSingleton.getInstance().createService(DictionaryApiService::class.java)
            .getWordDefinition(word).enqueue(object : Callback<List<WordDefinition?>?> {
                override fun onResponse(
                    call: Call<List<WordDefinition?>?>,
                    response: Response<List<WordDefinition?>?>
                ) {
                    if (response.isSuccessful) {
                        val definitions = response.body()
                        val def =
                            definitions?.firstOrNull()?.meanings?.firstOrNull()?.definitions?.firstOrNull()?.definition
                        showDefinition(def ?: getString(R.string.no_definition_found))
                    } else {
                        showDefinition(getString(R.string.no_definition_found))
                    }
                }

                override fun onFailure(call: Call<List<WordDefinition?>?>, t: Throwable) {
                    showDefinition(getString(R.string.no_definition_found))
                }
            })
    }

    // Words of other languages are translated to English before the dictionary lookup
    private fun translateWord(word: String, languageCode: String) {
        this.lifecycleScope.launch(AppStore.ioDispatcher()) {
            // translateLine resumes with the original word when the model download or translation
            // fails, so the lookup then uses the untranslated word.
            val englishWord = translateLine(word, languageCode, "en")
            lookupDefinition(englishWord)
        }
    }

    /**
     * Wraps the model download and the translation in one suspend call that does not throw when
     * they fail: either failure resumes with the input text unchanged. The model is requested
     * without download conditions.
     */
    internal suspend fun translateLine(text: String, sourceLang: String, targetLang: String): String {
        Log.d("TranslationScreen", "translateLine: $sourceLang: $targetLang")
        return suspendCancellableCoroutine { continuation ->
            val options = TranslatorOptions.Builder()
                .setSourceLanguage(sourceLang)
                .setTargetLanguage(targetLang)
                .build()
            val translator = Translation.getClient(options)
            translator.downloadModelIfNeeded()
                .addOnSuccessListener {
                    translator.translate(text)
                        .addOnSuccessListener { translated: String -> continuation.resume(translated) }
                        .addOnFailureListener { e ->
                            e.printStackTrace()
                            continuation.resume(text)
                        }
                }
                .addOnFailureListener { e ->
                    e.printStackTrace()
                    // A failed download also hides the text-mode progress bar.
                    binding.progressBar.visibility = View.GONE
                    continuation.resume(text)
                }
        }
    }

    // --- Linkify & spans ---

    private fun linkifyWords(entireContent: String, languageCode: String) {

        var start = 0
        var end = entireContent.length - 1
        var startTrimmed = false

        // Moves start forward past blanks first, then end backward; the loop stops at the first
        // non-blank from the end or when the indices cross.
        while (start <= end) {
            val currentChar: Char =
                if (!startTrimmed) entireContent[start] else entireContent[end]

            if (!startTrimmed) {
                if (currentChar <= ' ') start++ else startTrimmed = true
            } else {
                if (currentChar <= ' ') end-- else break
            }
        }

        val textContent: CharSequence = entireContent.subSequence(start, end + 1)

        // LinkMovementMethod lets the text view route taps to the spans by itself as well.
        binding.translatedTextInput.movementMethod = LinkMovementMethod.getInstance()
        binding.translatedTextInput.setText(textContent, TextView.BufferType.SPANNABLE)

        originalText = entireContent

        // After setText with SPANNABLE, the text view holds a Spannable, so spans can be added to
        // it in place.
        val spannable = binding.translatedTextInput.text as Spannable
        // Word breaks follow US locale rules, whatever the language of the text.
        val boundary = BreakIterator.getWordInstance(Locale.US)
        boundary.setText(textContent.toString())

        var boundaryStart = boundary.first()
        var boundaryEnd = boundary.next()
        while (boundaryEnd != BreakIterator.DONE) {
            val word = textContent.substring(boundaryStart, boundaryEnd)
            if (Character.isLetterOrDigit(word[0])) {
                val clickSpan = createWordSpan(word, languageCode)
                spannable.setSpan(
                    clickSpan,
                    boundaryStart,
                    boundaryEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            boundaryStart = boundaryEnd
            boundaryEnd = boundary.next()
        }
    }

    /**
     * The span keeps its word and the language of the text it came from. English words go straight
     * to the dictionary; other words are first translated to English. The text view is made
     * unclickable until showDefinition enables it again.
     */
    private fun createWordSpan(word: String, languageCode: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                binding.translatedTextInput.isClickable = false
                originalWordView?.text = getString(R.string.definition_and_word, word)

                if (languageCode == "en") {
                    lookupDefinition(word)
                } else {
                    translateWord(word, languageCode)
                }
            }
        }
    }

    // --- Connectivity ---

    private fun getConnectivityManager(): ConnectivityManager {
        return getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * The text view's screen y, plus the stored touch y, plus a fixed 120; a view top at 400 and a
     * touchY of 250 give 770.
     */
    private fun computePopupY(): Int {
        val loc = IntArray(2)
        binding.translatedTextInput.getLocationOnScreen(loc)
        return loc[1] + touchY + 120
    }

    /**
     * sourceBitmap must be set before the first call, as refreshImageView does; after that, the
     * cached value is returned even if sourceBitmap changes.
     */
    private fun getBitmapHeight(): Int {
        if (cachedHeight != null) return cachedHeight!!
        cachedHeight = sourceBitmap!!.height
        return cachedHeight!!
    }

    private fun getBitmapWidth(): Int {
        if (cachedWidth != null) return cachedWidth!!
        cachedWidth = sourceBitmap!!.width
        return cachedWidth!!
    }

    /**
     * Network callbacks arrive off the main thread, so both handlers move to the UI thread before
     * touching views.
     */
    private fun createNetworkCallback(): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {
            /**
             * Also runs right after registration for a network that already matches, so each
             * onResume while online passes through connectionRestored.
             */
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                runOnUiThread {
                    connectionRestored()
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                runOnUiThread {
                    connectionLost()
                }
            }
        }
    }

    /**
     * Dismisses the offline dialog, retries a pick still marked pending and shows the main layout
     * that connectionLost hid; exceptions from the retry are only printed.
     */
    private fun connectionRestored() {
        try {
            internetDialog?.dismiss()
            if (retryPending) translateIfOnline()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Controls are disabled again while AppStore still reports a translation running.
        if (AppStore.isTranslationRunning()) setControlsDisabled(true)
        binding.mainLayout.visibility = View.VISIBLE
    }

    /**
     * Acts only while AppStore reports a translation running: it hides the main layout, shows the
     * connection-failed dialog, clears modelDownloading so Back works, and returns the controls.
     */
    private fun connectionLost() {
        if (AppStore.isTranslationRunning()) {
            modelDownloading = false
            Log.d("TranslationScreen", "LOST:  connection_to_translation_service_failed")
            binding.mainLayout.visibility = View.GONE
            showInternetDialog(getString(R.string.connection_to_translation_service_failed))
            setControlsDisabled(false)
        }
    }

    /**
     * Cancels any running image job first. When online, AppStore's downloading flag is set before
     * starting. When offline, only a language AppStore lists as downloaded can be translated; any
     * other pick gets the no-internet dialog while retryPending stays set for a reconnect.
     */
    private fun translateIfOnline() {
        translationJob?.cancel()

        if (NetworkChecker.isOnline(this)) {
            AppStore.setDownloadingModel(true)
            this.startTranslation()
        } else {
            if (AppStore.getDownloadedLanguages().contains(targetLanguage)) {
                this.startTranslation()
            } else {
                val message = getString(R.string.internet_not_available)
                this.showInternetDialog(message)
            }
        }
    }

    /**
     * translateImageLines switched AppStore's current language to the target, so it is set back to
     * the source before leaving.
     */
    private fun saveLanguageAndFinish() {
        AppStore.setCurrentLanguage(sourceLanguage)
        finish()
    }

    // --- Images & bitmaps ---

    private fun showCapturedImage(imgBitmap: Bitmap?) {
        // Shows the given bitmap or asks the view model to load one. When capturedBitmap is still
        // null at this point, the screen opens MainActivity and finishes, and onCreate still runs
        // to its end after that.
        if (imgBitmap != null && !imgBitmap.isRecycled) {
            binding.photoView.setImageBitmap(imgBitmap)
        } else {
            imageViewModel.loadImage()
        }
        if (capturedBitmap == null) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private fun refreshImageView() {
        // Text mode shows AppStore's translation text in the text view and hides the image area.
        if (AppStore.isTextMode()) {
            binding.translatedTextInput.text = AppStore.getTranslationText()
            binding.translateLayout.visibility = View.VISIBLE
            binding.imageLayout.visibility = View.GONE
        } else {
            // Image mode scales the photo to the size cached from sourceBitmap, which on the first
            // call is the photo's own width and height, and keeps the scaled bitmap as
            // capturedBitmap for later drawing.
            val bitmap = capturedBitmap
            sourceBitmap = bitmap
            if (bitmap != null) {
                val scaled = ImageUtils.scaleBitmap(bitmap, this.getBitmapWidth(), this.getBitmapHeight())
                if (!scaled.isRecycled) binding.photoView.setImageBitmap(scaled)
                capturedBitmap = scaled
            }
            binding.translateLayout.visibility = View.GONE
            binding.imageLayout.visibility = View.VISIBLE
            // Prepares the recognized lines so that a later pick has something to translate.
            this.processDetectedBlocks()
        }
    }

    private fun initImageViewModel() {
        // The observer runs onImageLoaded for each bitmap the view model publishes.
        imageViewModel = ViewModelProvider(this.viewModelStore, ViewModelFactory())[ImageViewModel::class.java]
        imageViewModel.imageLiveData.observe(this) { bmp -> onImageLoaded(bmp) }
        imageViewModel.loadImage()
    }

    private fun onImageLoaded(bmp: Bitmap?) {
        // Fills capturedBitmap only while it is empty, so a bitmap already set, including the
        // scaled one, is not replaced; AppStore also keeps it for sharing.
        if (bmp != null && capturedBitmap == null) {
            if (!bmp.isRecycled) binding.photoView.setImageBitmap(bmp)
            AppStore.setBitmap(bmp)
            capturedBitmap = bmp
        }
    }

    /**
     * Runs on the IO dispatcher from the share button. In both modes it writes AppStore's bitmap
     * at JPEG quality 100 to images/VisionEnhancer.jpeg in the cache; an IOException is printed
     * and sharing goes on. Text mode sends only text. Image mode sends the file through a
     * FileProvider URI, together with translatedText, or with the recognized text while
     * translatedText is empty.
     */
    internal fun shareContent() {
        if (!AppStore.isTextMode() && capturedBitmap == null) {
            imageViewModel.loadImage()
        }

        val imagesDir = File(this.cacheDir, "images")
        imagesDir.mkdirs()
        val imageFile = File(imagesDir, "VisionEnhancer.jpeg")

        try {
            FileOutputStream(imageFile).use { stream ->
                val source = AppStore.getBitmap()
                source?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        if (AppStore.isTextMode()) {
            val share = Intent()
            share.type = "text/plain"
            share.action = Intent.ACTION_SEND
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            val content =
                binding.translatedTextInput.text.toString() + "\n\n" + getString(
                    R.string.the_content_was_captured_and_translate_using_valrevio
                ) + "\n" + getString(R.string.get_the_app_from_play_store_with_link)
            share.putExtra(Intent.EXTRA_TEXT, content)
            startActivity(
                Intent.createChooser(
                    share,
                    getString(R.string.select_an_app_to_share_the_content)
                )
            )
        } else {
            // Same cache path as the file written above, so the URI points at the file just saved.
            val file = File(this.cacheDir, "images")
            val uri = FileProvider.getUriForFile(
                this,
                "com.valrevio.fileprovider",
                File(file, "VisionEnhancer.jpeg")
            )
            val text = if (translatedText.isEmpty()) {
                AppStore.getVisionText()?.text.toString()
            } else translatedText
            val share = Intent()
            share.action = Intent.ACTION_SEND
            // The read grant lets the receiving app open the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            share.setDataAndType(uri, contentResolver.getType(uri))
            val content =
                text + "\n\n" + getString(R.string.the_content_was_captured_and_translate_using_valrevio) + "\n" + getString(
                    R.string.get_the_app_from_play_store_with_link
                )
            share.putExtra(Intent.EXTRA_TEXT, content)
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.type = "image/jpeg"
            startActivity(
                Intent.createChooser(
                    share,
                    getString(R.string.select_an_app_to_share_the_content)
                )
            )
        }
    }

    /**
     * Shows cant_identify when either the detected name or code is empty; startTranslation
     * compares against this text to decide whether anything can be translated.
     */
    private fun updateWordLabel() {
        binding.languageNameText.text =
            if (AppStore.getDetectedLanguageName().isEmpty() || AppStore.getDetectedLanguageCode()
                    .isEmpty()
            ) getString(R.string.cant_identify) else AppStore.getDetectedLanguageName()
    }

    /**
     * Chooses the back arrow for the layout direction, arrow_right for right-to-left and ic_back
     * otherwise, and sets it on the main thread.
     */
    private fun applyToolbarIcons() {
        this.lifecycleScope.launch(AppStore.defaultDispatcher()) {
            withContext(AppStore.mainDispatcher()) {
                val rtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
                binding.backImage.setImageResource(if (rtl) R.drawable.arrow_right else R.drawable.ic_back)
            }
        }
    }

    /**
     * With no recognized blocks, nothing is prepared and the controls stay as they are; otherwise
     * they are disabled until prepareTextLines finishes on the default dispatcher.
     */
    private fun processDetectedBlocks() {
        val textBlocks = AppStore.getVisionText()?.textBlocks
        if (textBlocks != null) {
            setControlsDisabled(true)
            this.lifecycleScope.launch(AppStore.defaultDispatcher()) {
                prepareTextLines(textBlocks)
            }
        }
    }

    /**
     * Replaces translatedLines with one entry per recognized line, blocks in order and lines in
     * order inside each block; two blocks of 3 and 2 lines give 5 entries. Each entry gets its own
     * paints, so a font set on one line's paint does not affect another. At the end, the progress
     * view is hidden and the controls are released on the main thread.
     */
    private suspend fun prepareTextLines(textBlocks: List<Text.TextBlock>) {
        translatedLines.clear()
        for (line in textBlocks.flatMap { it.lines }) {
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
            val backgroundPaint = Paint().apply { color = Color.WHITE }
            // Text size is the line's height, and a line without a box gets size 0.
            val textSize = (line.boundingBox?.height() ?: 0).toFloat()
            translatedLines.add(Triple(line.text, Triple(textSize, textPaint, backgroundPaint), line))
        }
        withContext(AppStore.mainDispatcher()) {
            binding.progressLayout.visibility = View.GONE
            setControlsDisabled(false)
        }
    }

    /**
     * storeData must be set before setupViews reads the saved spinner position, and capturedBitmap
     * must be set before refreshImageView scales it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTranslationScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The !! throws when the application holds no secure preferences.
        storeData = (application as App).securePrefs!!

        // Only image mode loads a photo; text mode works from AppStore's text.
        if (!AppStore.isTextMode()) {
            capturedBitmap = AppStore.getBitmap()
            initImageViewModel()
            showCapturedImage(capturedBitmap)
        }
        this.applyToolbarIcons()
        this.setupViews()
        this.refreshImageView()
        this.updateWordLabel()
    }

    override fun onDestroy() {
        super.onDestroy()
        translationJob?.cancel()
        // A pick still waiting for a retry is left in AppStore as a running translation; otherwise
        // the flag is cleared.
        AppStore.setTranslationRunning(retryPending)
    }

    override fun onPause() {
        super.onPause()
        // Dismissed here so that no dialog stays shown over a paused activity.
        if (internetDialog != null && internetDialog!!.isShowing) internetDialog!!.dismiss()
        // Unregistered here and registered again in onResume, so the two calls pair up and no
        // network events reach a paused screen.
        this.getConnectivityManager().unregisterNetworkCallback(networkCallback)
    }

    override fun onResume() {
        super.onResume()
        if (AppStore.isTextMode()) {
            // In text mode the current text is relinked on every resume, so its words stay
            // clickable, in the language of the text shown.
            val shownLanguage = if (textTranslated) targetLanguage else AppStore.getDetectedLanguageCode()
            linkifyWords(binding.translatedTextInput.text.toString(), shownLanguage)
            binding.translatedTextInput.setOnTouchListener(WordTouchListener())
        } else if (capturedBitmap == null) {
            imageViewModel.loadImage()
        }
        this.getConnectivityManager().registerNetworkCallback(networkRequest, networkCallback)

        // Enabled again because the share button disables itself when tapped.
        binding.shareButton.isEnabled = true
        setupLanguageSpinner()
    }
}
