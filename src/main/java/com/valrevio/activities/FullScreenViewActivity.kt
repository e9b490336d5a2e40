/*
 * Shows a captured bitmap full screen and lets the user translate, delete, share or save it.
 * onCreate takes the bitmap from AppStore.state and sets up the view models, layout, ads, click
 * handlers and a back callback, in that order. For premium users it disables the translate button
 * and starts text recognition at once; a result or error re-enables the button. A successful
 * result copies the text and language into AppStore.state and sets translationAvailable, which
 * decides whether a translate tap opens the translation screen or only reveals the error panel.
 * Non-subscribers go to the upgrade screen through resultLauncher, and a confirmed subscription
 * restarts recognition.
 */
package com.valrevio.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.valrevio.App
import com.valrevio.R
import app.databinding.ActivityFullScreenViewBinding
import dialogs.ConfirmDialog
import app.gallery.AppStore
import app.gallery.BannerAdController
import app.gallery.ImageUtils
import app.gallery.DetectedLanguage
import app.gallery.RecognitionEvent
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.instrumentation.file.SentryFileOutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.textrecognition.ImageViewModel
import app.textrecognition.TextRecognitionViewModel
import app.textrecognition.ViewModelFactory
import app.util.SecurePreferences
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FullScreenViewActivity() : AppCompatActivity() {
    /**
     * Set true only by a successful recognition result; showError and onDestroy reset it to false.
     */
    private var translationAvailable = false
    private lateinit var binding: ActivityFullScreenViewBinding
    private lateinit var storeData: SecurePreferences
    /**
     * Holds the timestamp default from generateFileName until onSaveConfirmed replaces it with the
     * cleaned name the user confirms.
     */
    private var fileName = ""
    /**
     * Taken from AppStore.state in onCreate; updateCapturedImage fills it from the image view
     * model only while it is still null, so a bitmap found in onCreate is never replaced.
     */
    private var capturedBitmap: Bitmap? = null
    private lateinit var textRecognitionViewModel: TextRecognitionViewModel
    private lateinit var imageViewModel: ImageViewModel
    /**
     * Read directly in onCreate and after an upgrade, and refreshed on the IO dispatcher in each
     * onResume; onTranslateClicked uses it to choose between translation and the upgrade screen.
     */
    private var subscribed = false
    private lateinit var googleAndLocalAds: BannerAdController
    /**
     * Kept in a field so the dialog's own listener can reach it through getConfirmDialog to
     * dismiss it.
     */
    private var confirmDialog: ConfirmDialog? = null
    /**
     * Registered in onCreate, because registerForActivityResult must be called before the activity
     * reaches STARTED.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * cancel() closes the dialog and also fires any cancel listener set on it.
     */
    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.cancel()
    }

    /**
     * Writes a quality-100 JPEG into the first external media directory on the IO dispatcher. A
     * ".jpg" suffix is added unless the name already ends with it, so "notes" becomes "notes.jpg"
     * while "scan.jpg" is kept as is. The file URI is then stored under "latestImageUri" in the
     * secure preferences.
     */
    private fun saveImageToExternalStorage(bitmap: Bitmap, name: String) {
        lifecycleScope.launch(AppStore.state.ioDispatcher()) {
            val externalStorageDir = externalMediaDirs[0]
            val fileNameToSave = if (name.endsWith(".jpg")) name else name + ".jpg"
            val imageFile = File(externalStorageDir, fileNameToSave)

            val stream = SentryFileOutputStream.Factory.create(FileOutputStream(imageFile), imageFile)

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.close()

            val fp = imageFile.path
            SentryLogcatAdapter.d("saveImageToExternalStorage", "filepath: $fp")
            val imageUri: Uri = Uri.fromFile(File(fp))
            storeData.putString("latestImageUri", imageUri.toString())

            // The toast and the activity switch in showSaveSuccess must run on the main thread.
            withContext(AppStore.state.mainDispatcher()) {
                showSaveSuccess()
            }
        }
    }

    private fun showErrorMessage(errorMsg: String) {
        binding.tvErrorMsg.text = errorMsg
    }

    /**
     * The default name is "VE_" plus the local time in yyyy-MM-dd_HH_mm_ss form, so a save at
     * 09:05:07 ends in "_09_05_07". It is prefilled in the dialog that this method opens.
     */
    private fun generateFileName() {
        val now: Date = Calendar.getInstance().time
        val df = SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.getDefault())
        val formattedDate: String = df.format(now)
        fileName = "VE_" + formattedDate
        showSaveDialog()
    }

    /**
     * The coroutine starts on the default dispatcher but moves straight to the main dispatcher,
     * since setImageResource touches views.
     */
    private fun loadActionIcons() {
        lifecycleScope.launch(AppStore.state.defaultDispatcher()) {
            withContext(AppStore.state.mainDispatcher()) {
                binding.ivBack.setImageResource(R.drawable.ic_back)
                binding.ivDelete.setImageResource(R.drawable.ic_baseline_delete_24_white)
            }
        }
    }

    /**
     * Clearing translationAvailable means a later translate tap only reveals the error panel
     * instead of opening translation.
     */
    private fun showError(errorMsg: String) {
        translationAvailable = false
        showErrorMessage(errorMsg)
    }

    private fun setClickListeners() {
        // ivBack goes through the back dispatcher so it takes the same path as system back.
        binding.btnTranslate.setOnClickListener { view -> onTranslateClicked(this, view) }
        binding.ivDelete.setOnClickListener { view -> onDeleteClicked(this, view) }
        binding.ivBack.setOnClickListener { view -> onBackClicked(this, view) }
        binding.btnShare.setOnClickListener { view -> onExportClicked(this, view) }
        binding.btnSave.setOnClickListener { view -> onSaveClicked(this, view) }
    }

    /**
     * Before the upgrade screen opens, setReturnToMain(true) is stored; onResume resets it to
     * false. Launching through resultLauncher routes the outcome to onUpgradeResult.
     */
    private fun onTranslateClicked(activity: FullScreenViewActivity, view: View) {
        if (activity.subscribed) {
            activity.openTranslation()
        } else {
            AppStore.state.setReturnToMain(true)
            val intent = Intent(activity, UpgradeScreen::class.java)
            activity.resultLauncher.launch(intent)
        }
    }

    private fun onDeleteClicked(activity: FullScreenViewActivity, view: View) {
        activity.showDeleteConfirmation()
    }

    private fun onBackClicked(activity: FullScreenViewActivity, view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    private fun onExportClicked(activity: FullScreenViewActivity, view: View) {
        // The share button stays disabled against repeat taps until onResume turns it back on, for
        // example after the chooser closes.
        activity.binding.btnShare.isEnabled = false
        activity.lifecycleScope.launch(AppStore.state.ioDispatcher()) {
            // shareImage launches its own coroutine, so this outer launch only starts it.
            activity.shareImage()
        }
    }

    private fun onSaveClicked(activity: FullScreenViewActivity, view: View) {
        activity.generateFileName()
    }

    /**
     * The image view model comes from ViewModelFactory, and the recognition view model from the
     * default provider. All observers are bound to this activity's lifecycle. Both recognition
     * observers expect a non-null value.
     */
    private fun setupViewModels() {
        imageViewModel = ViewModelProvider(viewModelStore, ViewModelFactory())[ImageViewModel::class.java]

        textRecognitionViewModel = ViewModelProvider(this)[TextRecognitionViewModel::class.java]
        // Observe captured image
        imageViewModel.imageLiveData.observe(this) { bitmap: Bitmap? ->
            updateCapturedImage(this, bitmap)
        }

        // A bitmap loaded here is only used when onCreate found none in AppStore.state.
        imageViewModel.loadImage()

        // Observe text recognition results
        textRecognitionViewModel.languageLiveData.observe(this) { recognitionResult: DetectedLanguage? ->
            onTextRecognitionResult(this, recognitionResult!!)
        }
        textRecognitionViewModel.eventLiveData.observe(this) { recognitionError: RecognitionEvent? ->
            onTextRecognitionError(this, recognitionError!!)
        }

        // Show the image and, for premium users, start recognition right away
        if (capturedBitmap != null) {
            // Premium users start recognition here; everyone else starts only after a confirmed
            // upgrade in onUpgradeResult.
            binding.ivImage.setImageBitmap(capturedBitmap)
            if (subscribed) {
                textRecognitionViewModel.recognizeBitmap(capturedBitmap!!)
            }
        }
    }

    private fun updateCapturedImage(activity: FullScreenViewActivity, bitmap: Bitmap?) {
        // Null emissions are ignored, and a bitmap that is already set is never overwritten.
        if (bitmap != null && activity.capturedBitmap == null) {
            activity.capturedBitmap = bitmap
            activity.binding.ivImage.setImageBitmap(activity.capturedBitmap!!)
        }
    }

    /**
     * Only a successful result stores the text, language code and name and unlocks translation. A
     * result whose isSuccess is false changes nothing, so a premium user's translate button stays
     * disabled.
     */
    private fun onTextRecognitionResult(activity: FullScreenViewActivity, result: DetectedLanguage) {
        if (result.isSuccess) {
            activity.translationAvailable = true
            val state = AppStore.state
            state.setVisionText(result.text)
            state.setDetectedLanguageCode(result.language)
            state.setDetectedLanguageName(result.languageName)
            activity.enableTranslateButton()
        }
    }

    /**
     * Every error re-enables the translate button, and because translationAvailable stays false, a
     * tap then only reveals the error panel. NoTextFound and Failed errors show the panel; Failed
     * and all other errors are logged, while NoTextFound is not.
     */
    private fun onTextRecognitionError(activity: FullScreenViewActivity, error: RecognitionEvent) {
        // Order matters here: enableTranslateButton hides llErrorMsg, and the when below then
        // makes it visible again for NoTextFound and Failed.
        val errorMsg = activity.getString(error.messageRes)
        activity.showError(errorMsg)
        activity.enableTranslateButton()
        when (error) {
            is RecognitionEvent.NoTextFound -> {
                activity.binding.llErrorMsg.visibility = View.VISIBLE
            }
            is RecognitionEvent.Failed -> {
                activity.binding.llErrorMsg.visibility = View.VISIBLE
                error.log()
            }
            else -> {
                error.log()
            }
        }
    }

    /**
     * When opened from the gallery, the title is shown and the save button follows isSaveVisible.
     * Otherwise the delete icon is hidden with INVISIBLE, which keeps its space in the layout.
     */
    private fun setupLayout() {
        val state = AppStore.state
        if (state.isFromGallery()) {
            binding.tvTitle.text = state.getTitle()
            binding.btnSave.visibility = if (state.isSaveVisible()) View.VISIBLE else View.GONE
        } else {
            binding.ivDelete.visibility = View.INVISIBLE
        }
        // The ad container height comes from ImageUtils.getAdHeight instead of the layout.
        binding.llAds.layoutParams.height = ImageUtils.getAdHeight(this)
    }

    private fun shareImage() {
        lifecycleScope.launch(AppStore.state.ioDispatcher()) {
            val imagesFolder = File(cacheDir, "images")
            imagesFolder.mkdirs()
            // The name is fixed, so each share overwrites the file left by the previous one.
            val file = File(imagesFolder, "VisionEnhancer.jpeg")
            try {
                SentryFileOutputStream.Factory.create(FileOutputStream(file), file).use { fileOutputStream ->
                    capturedBitmap?.compress(
                        Bitmap.CompressFormat.JPEG,
                        100,
                        fileOutputStream
                    )
                }
            } catch (e: IOException) {
                // A write failure is logged, and nothing is shared.
                e.printStackTrace()
                return@launch
            }
            // This points to the same path as file above.
            val sharedFile = File(
                File(cacheDir, "images"),
                "VisionEnhancer.jpeg"
            )
            // getUriForFile throws if the paths configured for this authority do not cover the
            // cache images folder.
            val contentUri: Uri = FileProvider.getUriForFile(
                this@FullScreenViewActivity,
                "com.valrevio.fileprovider",
                sharedFile
            )
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            shareIntent.setDataAndType(contentUri, contentResolver.getType(contentUri))
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            // setType clears the data set just above, so receivers get the image through
            // EXTRA_STREAM with type image/jpeg.
            shareIntent.type = "image/jpeg"
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    getString(R.string.select_an_app_to_share_images)
                )
            )
        }
    }

    /**
     * From the gallery, the flag is cleared and the gallery reopens; otherwise CropImageActivity
     * opens. This screen finishes in both cases, so it is not left on the back stack.
     */
    private fun navigateAfterBack() {
        val state = AppStore.state
        if (state.isFromGallery()) {
            state.setFromGallery(false)
            startActivity(Intent(this@FullScreenViewActivity, GalleryActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this@FullScreenViewActivity, CropImageActivity::class.java))
            finish()
        }
    }

    /**
     * The check runs off the main thread, so subscribed can still hold the old value for a short
     * time after onResume.
     */
    private fun refreshPremiumStatus() {
        lifecycleScope.launch(AppStore.state.ioDispatcher()) {
            subscribed = ImageUtils.isPremium(this@FullScreenViewActivity)
        }
    }

    /**
     * The positive action deletes the file at AppStore.state.getImageFile(), which must be
     * non-null, then opens the gallery and finishes. The negative action only dismisses the
     * dialog.
     */
    private fun showDeleteConfirmation() {
        val content = resources.getString(R.string.delete_confirmation_content)
        confirmDialog =
            ConfirmDialog(
                this,
                getString(R.string.confirm_image_deletion),
                content,
                resources.getString(R.string.delete),
                resources.getString(R.string.cancel),
                object : ConfirmDialog.Listener {
                    override fun onNegativeClick() {
                        getConfirmDialog()!!.dismiss()
                    }

                    override fun onPositiveClick() {
                        ImageUtils.deleteImage(
                            this@FullScreenViewActivity,
                            AppStore.state.getImageFile()!!.path
                        )
                        this@FullScreenViewActivity.startActivity(
                            Intent(
                                this@FullScreenViewActivity,
                                GalleryActivity::class.java
                            )
                        )
                        this@FullScreenViewActivity.finish()
                    }
                }
            )
        confirmDialog!!.show()
    }

    private fun openTranslation() {
        if (translationAvailable) {
            val intent = Intent(applicationContext, TranslationScreen::class.java)
            // SINGLE_TOP reuses a TranslationScreen instance that is already on top instead of
            // stacking another.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        } else {
            binding.llErrorMsg.visibility = View.VISIBLE
        }
    }

    /**
     * Premium users are held here until recognition answers.
     */
    private fun disableTranslateButton() {
        binding.btnTranslate.isEnabled = false
        binding.btnTranslate.isClickable = false
    }

    /**
     * This also hides the error panel, so any caller that wants the panel shown must set it after
     * this call.
     */
    private fun enableTranslateButton() {
        binding.btnTranslate.isEnabled = true
        binding.btnTranslate.isClickable = true
        binding.llErrorMsg.visibility = View.GONE
    }

    /**
     * Called on the main dispatcher after a save; it moves to MainActivity and finishes this
     * screen.
     */
    private fun showSaveSuccess() {
        Toast.makeText(
            applicationContext,
            getString(R.string.image_saved_success),
            Toast.LENGTH_SHORT
        ).show()
        startActivity(Intent(this@FullScreenViewActivity, MainActivity::class.java))
        finish()
    }

    /**
     * The binding must exist before any view access, and App.securePrefs must be non-null.
     * subscribed and capturedBitmap are set before setupViewModels because that method uses both
     * to decide whether to start recognition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullScreenViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        storeData = (application as App).securePrefs!!
        // Premium users wait for the recognition result before they can translate
        subscribed = ImageUtils.isPremium(this)
        if (subscribed) {
            disableTranslateButton()
        }
        // Setting this before the image view model loads means updateCapturedImage ignores that
        // load whenever this value is non-null.
        capturedBitmap = AppStore.state.getBitmap()

        binding.ivImage.apply {
            setImageBitmap(capturedBitmap)
        }

        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onUpgradeResult(this, result)
            }

        setupViewModels()
        setupLayout()
        googleAndLocalAds = BannerAdController(
            this,
            binding.adView,
            binding.imgAd,
            binding.llAds,
        )
        setClickListeners()
        loadActionIcons()
        // The callback is always enabled, so system back and ivBack both reach navigateAfterBack
        // instead of the default finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateAfterBack()
            }
        })
    }

    /**
     * Only RESULT_OK with isSuccessfullySubscribed set to true counts as an upgrade. The premium
     * state is then read again, and the translate button stays disabled until recognition on
     * capturedBitmap, which must be non-null, answers.
     */
    private fun onUpgradeResult(activity: FullScreenViewActivity, result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val intent = result.data
            if (intent?.getBooleanExtra("isSuccessfullySubscribed", false) == true) {
                activity.subscribed = ImageUtils.isPremium(activity)
                activity.disableTranslateButton()
                // Call to recognize text after payment
                activity.textRecognitionViewModel.recognizeBitmap(activity.capturedBitmap!!)
            }
        }
    }


    /**
     * Two error views are used: tvErrorMsg for an empty name and tvErrorMsgChar for a rejected
     * character. Any text change hides the character error; the empty-name error is hidden only
     * once the text is non-empty.
     */
    private fun showSaveDialog() {
        val builder = AlertDialog.Builder(this)
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_custom_save, null)

        val editName = dialogLayout.findViewById<EditText>(R.id.tv_subTitle)
        val okBtn = dialogLayout.findViewById<MaterialButton>(R.id.btn_positive)
        val cancelBtn = dialogLayout.findViewById<MaterialButton>(R.id.btn_negative)
        val tvErrorMsg = dialogLayout.findViewById<TextView>(R.id.tvErrorMsg)
        val tvErrorMsgChar = dialogLayout.findViewById<TextView>(R.id.tvErrorMsgChar)

        editName.setText(fileName)
        okBtn.text = resources.getString(R.string.save)
        cancelBtn.text = resources.getString(R.string.cancel)

        val dialog = builder.create()
        // A transparent window background lets the custom layout draw its own shape.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Reject characters that are not allowed in a file name
        editName.filters = arrayOf(
            InputFilter { source: CharSequence?, start: Int, end: Int, spanned: Spanned?, dStart: Int, dEnd: Int ->
                filterInput(
                    "~!@#\$%^;*?:|/+=\u00a3\u03c0\u00f7<>\u00a5\u20ac\u2218\u2206{}&[]\\\"'(),",
                    tvErrorMsgChar,
                    source,
                    start,
                    end,
                    spanned,
                    dStart,
                    dEnd
                )
            }
        )

        editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    tvErrorMsg.visibility = View.GONE
                }
                tvErrorMsgChar.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Set your button click listeners here
        okBtn.setOnClickListener { view -> onSaveConfirmed(this, dialogLayout, editName, dialog, tvErrorMsg, view) }

        cancelBtn.setOnClickListener { view -> dismissDialog(dialog, view) }
        dialog.setView(dialogLayout)
        dialog.show()
    }

    /**
     * For example, pasting "my:file" in one go discards all seven characters and shows errorView,
     * while "myfile" passes unchanged.
     */
    private fun filterInput(
        forbiddenChars: String, errorView: TextView,
        source: CharSequence?, start: Int, end: Int, spanned: Spanned?, dStart: Int, dEnd: Int
    ): CharSequence? {
        // An insertion holding any character from the list (typed, pasted or committed at once) is
        // dropped. Returning "" discards the input and null keeps it unchanged, as InputFilter
        // defines.
        if (source != null && source.subSequence(start, end).any { forbiddenChars.contains(it) }) {
            errorView.visibility = View.VISIBLE
            return ""
        }
        return null
    }

    /**
     * The name is trimmed and each whitespace run becomes one underscore, so "  my  scan " becomes
     * "my_scan". A blank name leaves the dialog open with the error shown. Otherwise the save
     * coroutine starts, capturedBitmap must be non-null, and the dialog closes while the write
     * goes on.
     */
    private fun onSaveConfirmed(activity: FullScreenViewActivity, dialogLayout: View, editName: EditText, dialog: AlertDialog, tvErrorMsg: TextView, clickedView: View) {
        val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(dialogLayout.windowToken, 0)

        val bitmap = activity.capturedBitmap
        activity.fileName = editName.text.toString().trim()
        activity.fileName = Regex("\\s+")
            .replace(activity.fileName, "_")
        if (activity.fileName.isNotEmpty()) {
            activity.saveImageToExternalStorage(bitmap!!, activity.fileName)
            dialog.dismiss()
        } else {
            // If input is empty, clear the edit text and show error message
            editName.setText("")
            editName.setSelection(0)
            tvErrorMsg.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        translationAvailable = false
        // Clearing the shared vision text keeps a later screen from picking up this image's
        // recognized text.
        AppStore.state.setVisionText(null)
        binding.adView.destroy()
    }

    override fun onPause() {
        super.onPause()
        // The ad view is paused and the ads hidden while the screen is not in the foreground.
        binding.adView.pause()
        googleAndLocalAds.hideAds()
    }

    override fun onResume() {
        super.onResume()
        binding.adView.resume()
        // The premium status is refreshed on each resume, so a subscription bought elsewhere takes
        // effect here.
        refreshPremiumStatus()
        binding.btnShare.isEnabled = true
        googleAndLocalAds.showAdsIfNeeded()
        // Resets the flag that onTranslateClicked sets before opening the upgrade screen.
        AppStore.state.setReturnToMain(false)
    }

    /**
     * Used by the delete dialog's negative action to reach the dialog that is showing.
     */
    fun getConfirmDialog(): ConfirmDialog? {
        return confirmDialog
    }
}
