/*
 * Shows either a captured or gallery image with a crop tool, or the decoded contents of scanned
 * barcodes, depending on flags read from AppStore in onCreate. In image mode the bitmap comes from
 * AppStore, or from ImageViewModel when none is stored. The second press of the crop button saves
 * the crop, stores it back into AppStore, shows it and runs ML Kit text recognition on it to
 * precompute a crop rectangle for the next crop. In barcode mode processBarcodes sends each
 * barcode, by value type, to a handler that fills a list of label/value rows, writes resultText
 * for the clipboard and rebinds the action button btnCopy to an intent for that type. Contact
 * handling shares fields between handleContact, addPhoneEntries and addContact, and contactIntent
 * must be created in onCreate before any contact button can be clicked.
 */
package com.valrevio.activities

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.commoncodelibrary.activities.ActivityWebView
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.valrevio.R
import io.sentry.android.core.SentryLogcatAdapter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.databinding.ActivityCropImageBinding
import app.model.BarcodeData
import app.textrecognition.ImageViewModel
import app.textrecognition.ViewModelFactory
import app.gallery.ImageUtils
import app.gallery.AppStore
import app.gallery.BannerAdController
import adapter.BarcodeListAdapter

/**
 * One activity serves both modes. Screen state lives partly in the fields below and partly in
 * AppStore flags, so back navigation and onResume read AppStore as well as local fields.
 */
class CropImageActivity : AppCompatActivity() {

    /**
     *              ********  VARIABLES *******
     *
     */

    private lateinit var binding: ActivityCropImageBinding
    /**
     * Created only in image mode by setupImageViewModel. showImage calls loadImage on it when no
     * bitmap is available, so that path needs image mode.
     */
    private lateinit var imageViewModel: ImageViewModel
    /**
     * True between the first and second press of btnCropToTranslate. handleBackPressed checks it
     * so that back leaves crop mode instead of leaving the screen.
     */
    private var isCropping = false
    /**
     * The bitmap currently shown in image mode. It is set from AppStore in onResume, by the view
     * model observer and after each crop.
     */
    private var croppedBitmap: Bitmap? = null
    /**
     * Created in onCreate after the mode is chosen. onPause cancels its refresh and onResume asks
     * it to show ads, so it must exist before the first onResume.
     */
    private lateinit var googleAndLocalAds: BannerAdController
    /**
     * Default crop area of left 10, top 20, right 400, bottom 700. computeCropRect replaces it
     * once text is found, and toggleCropMode applies it to the crop view only while AppStore
     * reports detected text.
     */
    private var cropRect: Rect = Rect(
        CROP_RECT_LEFT_INITIAL,
        CROP_RECT_TOP_INITIAL,
        CROP_RECT_RIGHT_INITIAL,
        CROP_RECT_BOTTOM_INITIAL
    )

    /**
     *  BARCODE VARIABLES
     */

    private var resultText: String = ""
    private val tag = "CropImageActivity"
    /**
     * An ACTION_INSERT intent created in onCreate. addContact sets its type and extras on this
     * same instance on every click, so later clicks overwrite the earlier extras.
     */
    private lateinit var contactIntent: Intent
    /**
     * Rows for contact barcodes, filled by handleContact and addPhoneEntries. As a field rather
     * than a local, it keeps rows from every contact barcode processed while this activity lives.
     */
    private var contactItems = ArrayList<BarcodeData>()
    /**
     * addPhoneEntries writes data1 and data2 into this one ContentValues for every phone, so each
     * phone overwrites the previous keys and only the last phone's values remain.
     */
    private var contactValues = ContentValues()
    private var contactValuesList = ArrayList<ContentValues?>()
    /**
     * The number of the last fax-type phone seen by addPhoneEntries. addContact sends it as
     * tertiary_phone.
     */
    private var faxNumber: String = ""
    /**
     * Non-fax numbers in the order the card lists them. Only the first two are used, as
     * primaryPhone and secondaryPhone.
     */
    private var phoneNumbers = ArrayList<String?>()
    /**
     * Display form of the contact's numbers: one number, or the first two joined by " \n".
     * handleContact puts it into resultText.
     */
    private var phoneNumber: String = ""
    private var primaryPhone: String = ""
    private var secondaryPhone: String = ""

    /**
     * Shows displayValue as a single row. The button text is set to empty and the button hidden,
     * so a product barcode offers only the copy action through btnOpenLink.
     */
    private fun showProductNumber(barcode: Barcode) {
        val barcodeDataList = ArrayList<BarcodeData>()

        val productNumber = barcode.displayValue
        resultText = getString(R.string.product_number) + "\t\t" + productNumber
        barcodeDataList.add(BarcodeData(getString(R.string.product_number), productNumber.toString()))
        showResultList(barcodeDataList, "")
        binding.btnCopy.visibility = View.GONE
    }

    /**
     * barcode.sms, its phoneNumber and its message must be non-null, or the !! operators throw
     * NullPointerException. Each field gets a row only when it is non-empty.
     */
    private fun showSmsResult(barcode: Barcode) {
        val barcodeDataList = ArrayList<BarcodeData>()
        val sendMessage = getString(R.string.send_message)

        var smsNumber = ""
        if (barcode.sms?.phoneNumber!!.isNotEmpty()) {
            smsNumber = barcode.sms?.phoneNumber!!.toString()
            barcodeDataList.add(
                BarcodeData(
                    getString(R.string.phone_Number), smsNumber
                )
            )
        }


        var message = ""
        if (barcode.sms?.message!!.isNotEmpty()) {
            message = barcode.sms?.message!!.toString()
            barcodeDataList.add(
                BarcodeData(
                    getString(R.string.message), message
                )
            )
        }


        // Both labels are always written, even with empty values. A message "hi" without a number
        // gives the label, two tabs and nothing, then a newline, the message label, two tabs and
        // "hi".
        resultText = getString(R.string.phone_Number) + "\t\t" + smsNumber + "\n" +
                getString(R.string.message) + "\t\t" + message

        // When neither field had content, the button row is hidden and a single placeholder row
        // with an empty label is shown instead.
        if (barcodeDataList.isNotEmpty()) {
            showResultList(barcodeDataList, sendMessage)
        } else {
            binding.lLBarcodeButtons.visibility = View.GONE
            barcodeDataList.add(BarcodeData("", getString(R.string.empty_qr_code_message)))
            showResultList(barcodeDataList, sendMessage)
        }

        // Opens an SMS composer with an smsto: URI and an sms_body extra. The captured smsNumber
        // and message are empty strings when the barcode lacked them.
        binding.btnCopy.setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO, "smsto:$smsNumber".toUri())
            intent.putExtra("sms_body", message)
            startActivity(intent)
        }
    }

    /**
     * A raw value made only of digits, such as "12345", hides the action button; "A1" or an empty
     * string keeps it. The text row is shown with the translate label, then translateText rebinds
     * the button once a language is identified.
     */
    private fun showPlainText(barcode: Barcode, rawValue: String?) {
        if (Objects.nonNull(rawValue)) {
            if (rawValue?.matches("[0-9]+".toRegex()) == true) {
                binding.btnCopy.visibility = View.GONE
            }
        }
        // A null rawValue becomes the four-letter text "null", because Kotlin's toString on null
        // returns that.
        var plainText: String = barcode.rawValue.toString()
        val translate = getString(R.string.translate)
        val barcodeDataList = ArrayList<BarcodeData>()

        resultText = plainText
        barcodeDataList.add(BarcodeData(getString(R.string.text), plainText))

        showResultList(barcodeDataList, translate)

        this.translateText(plainText)
    }

    /**
     * With a bitmap, both the static ivImage and the cropping imageView show it. With null, the
     * view model is asked to load an image and then MainActivity is started and this screen
     * finished; both steps run one after the other.
     */
    private fun showImage(imgBitmap: Bitmap?) {
        imgBitmap?.let {
            binding.ivImage.setImageBitmap(it)
            binding.imageView.setImageBitmap(it)
        } ?: run {
            imageViewModel.loadImage()
        }

        imgBitmap ?: run {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Runs ImageUtils.reload on AppStore's IO dispatcher inside lifecycleScope, so the work is
     * cancelled when the activity is destroyed.
     */
    private fun reloadDownloadedLanguages() {
        lifecycleScope.launch(AppStore.ioDispatcher()) {
            ImageUtils.reload()
        }
    }

    /**
     * Copies whatever resultText the last handler wrote. With several barcodes, the last one
     * processed decides what is copied. The clip label is the barcode_details string.
     */
    private fun copyResultToClipboard() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip =
            ClipData.newPlainText(getString(R.string.barcode_details), resultText)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            this,
            getString(R.string.text_copied), Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The coroutine only starts the ML Kit task. Task listeners registered without an executor run
     * on the main thread, which is why they may change views.
     */
    private fun translateText(query: String) {
        lifecycleScope.launch(AppStore.ioDispatcher()) {
            val languageIdentifier = LanguageIdentification.getClient()
            languageIdentifier.identifyLanguage(query)
                .addOnSuccessListener { languageCode ->
                    if (languageCode == "und") {
                        binding.tvUndetectedLanguage.visibility = View.VISIBLE
                    } else {
                        binding.tvUndetectedLanguage.visibility = View.GONE
                        // Stores the code and its name in the device's default display language,
                        // so "fr" becomes "French" on an English device.
                        AppStore.setDetectedLanguageCode(languageCode)
                        AppStore.setDetectedLanguageName(
                            Locale(languageCode.toString()).displayLanguage.toString()
                        )
                        // Premium users get the query stored in AppStore and open the translation
                        // screen. Other users are sent to UpgradeScreen with entry point 0 and the
                        // open-crop flag set, and this activity finishes.
                        binding.btnCopy.setOnClickListener {
                            if (ImageUtils.isPremium(this@CropImageActivity)) {
                                AppStore.setTranslationText(query)
                                openTranslationScreen()
                            } else {
                                UpgradeScreen.setEntryPoint(0)
                                AppStore.setOpenCrop(true)
                                startActivity(
                                    Intent(this@CropImageActivity, UpgradeScreen::class.java)
                                )
                                finish()
                            }
                        }
                    }
                }
                .addOnFailureListener { }
        }
    }

    // Runs text recognition on the bitmap to pre-compute the crop area
    private fun recognizeTextArea(bitmap: Bitmap) {
        // Success with non-empty text computes cropRect and marks text as detected. Empty text or
        // failure marks it as not detected, so the next crop keeps the view's own rectangle. The
        // recognizer is closed on completion in every case.
        lifecycleScope.launch {
            val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            // Rotation 0 means the bitmap is analysed as it is, without rotating it.
            val image = InputImage.fromBitmap(bitmap, 0)
            recognizer.process(image)
                .addOnSuccessListener { visionText ->
                    if (visionText.text.isNotEmpty()) {
                        computeCropRect(visionText!!)
                    } else {
                        AppStore.setTextDetected(false)
                    }
                }
                .addOnFailureListener {
                    AppStore.setTextDetected(false)
                }
                .addOnCompleteListener { recognizer.close() }
        }
    }

    /**
     * True hides the image views, shows the details list and its buttons, then processes the
     * barcodes. False does the reverse and hides the language notice. Barcodes are read only in
     * the true branch.
     */
    private fun setBarcodeMode(isBarcodeData: Boolean) {
        if (isBarcodeData) {
            binding.apply {
                ivImage.visibility = View.GONE
                llImageActions.visibility = View.GONE
                llImageContainer.visibility = View.GONE
                llBarcodeDetails.visibility = View.VISIBLE
                lLBarcodeButtons.visibility = View.VISIBLE
                tvTitle.text = getString(R.string.barcode_details)
            }
            processBarcodes()
        } else {
            binding.apply {
                ivImage.visibility = View.VISIBLE
                llImageActions.visibility = View.VISIBLE
                llImageContainer.visibility = View.VISIBLE
                llBarcodeDetails.visibility = View.GONE
                tvUndetectedLanguage.visibility = View.GONE
                lLBarcodeButtons.visibility = View.GONE
            }
        }
    }

    /**
     * Goes through onBackPressedDispatcher so that handleBackPressed decides between leaving crop
     * mode and leaving the screen.
     */
    private fun onBackIconClick(activity: CropImageActivity, view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Tapping the crop button row behaves exactly like back, so during cropping it cancels crop
     * mode without saving.
     */
    private fun onCropButtonsClick(activity: CropImageActivity, view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The first press enters crop mode: it shows the cropping view, applies the computed cropRect
     * only when text was detected and turns on auto zoom. The second press reads the crop and, if
     * it is usable, saves, stores, shows and re-recognizes it. Either way it returns to the static
     * view and restores the button label.
     */
    private fun toggleCropMode(activity: CropImageActivity, view: View) {
        with(activity.binding) {

            if (!activity.isCropping) {
                imageView.visibility = View.VISIBLE
                ivImage.visibility = View.GONE
                lLCropButtons.visibility = View.VISIBLE
                btnCropToTranslate.text = activity.getString(R.string.select_cropped_area)
                activity.isCropping = true
                if (AppStore.isTextDetected()) {
                    imageView.cropRect = activity.cropRect
                }
                imageView.isAutoZoomEnabled = true
            } else {
                activity.isCropping = false
                imageView.visibility = View.GONE

                // The !! on rect assumes the crop view reports a rectangle whenever it returns a
                // cropped image. A zero width or height skips the crop entirely.
                val rect = imageView.cropRect
                if (Objects.nonNull(imageView.getCroppedImage())) {
                    if (rect!!.width() > 0 && rect.height() > 0) {
                        val croppedImage = imageView.getCroppedImage()
                        // The button stays disabled until the save on the IO dispatcher finishes,
                        // and it is re-enabled on the main dispatcher because views may change
                        // only there.
                        btnCropToTranslate.isEnabled = false
                        activity.lifecycleScope.launch(AppStore.ioDispatcher()) {
                            if (croppedImage != null) {
                                ImageUtils.saveBitmap(activity, croppedImage)
                            }
                            withContext(AppStore.mainDispatcher()) {
                                btnCropToTranslate.isEnabled = true
                            }
                        }
                        // AppStore receives the cropped image right away, before the background
                        // save has finished.
                        AppStore.setBitmap(croppedImage)
                        AppStore.setCropped(true)

                        activity.croppedBitmap = AppStore.getBitmap()
                        activity.showImage(activity.croppedBitmap)
                        // Recognition on the cropped bitmap recomputes cropRect in its own
                        // coordinates, ready for the next crop round.
                        activity.recognizeTextArea(activity.croppedBitmap!!)
                    }
                }
                lLCropButtons.visibility = View.GONE
                ivImage.visibility = View.VISIBLE
                btnCropToTranslate.text =
                    activity.getString(R.string.crop_area_to_translate_or_share)
            }
        }
    }

    private fun onFullScreenClick(activity: CropImageActivity, view: View) {
        activity.openFullScreen()
    }

    private fun onCopyClick(activity: CropImageActivity, view: View) {
        activity.copyResultToClipboard()
    }

    /**
     * Starts the full-screen view with FLAG_ACTIVITY_SINGLE_TOP and finishes this activity, so
     * back from full screen does not return here.
     */
    private fun openFullScreen() {
        val intent = Intent(
            applicationContext,
            FullScreenViewActivity::class.java
        )
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        finish()
    }

    /**
     * This activity is not finished, so back from the translation screen returns here.
     */
    private fun openTranslationScreen() {
        startActivity(Intent(applicationContext, TranslationScreen::class.java))
    }

    // Bounding box around all recognized text blocks, with a small margin
    private fun computeCropRect(visionText: Text) {
        // Needs at least one text block, which the caller ensures by checking that the text is
        // non-empty. Blocks (50,30,200,80) and (20,100,180,160) give bounds 20,30,200,160 and the
        // rect (10,10,210,170), since the top margin is 20 and the other margins are 10.
        val visionTextBlock = visionText.textBlocks
        val size = visionTextBlock.size
        var blockLeft = visionTextBlock[0]!!.boundingBox!!.left
        var blockRight = visionTextBlock[0]!!.boundingBox!!.right
        var blockTop = visionTextBlock[0]!!.boundingBox!!.top
        var blockBottom = visionTextBlock[0]!!.boundingBox!!.bottom
        for (i in 0 until size) {
            val block = visionTextBlock[i]!!.boundingBox
            // An edge at exactly 0 never moves a bound, so a block touching the image's left edge
            // does not widen the box to 0.
            blockLeft = if (blockLeft > block!!.left && block.left != 0) {
                block.left
            } else {
                blockLeft
            }
            blockRight = if (blockRight < block.right && block.right != 0) {
                block.right
            } else {
                blockRight
            }
            // Unlike the other edges, a new top is taken only when it is at least 1, so negative
            // and zero tops are both ignored.
            blockTop = if (block.top in 1..blockTop) {
                block.top
            } else {
                blockTop
            }
            blockBottom = if (blockBottom < block.bottom && block.bottom != 0) {
                block.bottom
            } else {
                blockBottom
            }
        }
        // Nothing clamps these values here: a blockLeft of 5 gives a left edge of -5.
        cropRect = Rect(
            blockLeft - CROP_RECT_OFFSET,
            blockTop - TEXT_CROP_MARGIN_TOP,
            blockRight + CROP_RECT_OFFSET,
            blockBottom + CROP_RECT_OFFSET
        )
        AppStore.setTextDetected(true)
    }

    /**
     * Each call builds a new adapter and layout manager, so only the most recent list is visible.
     * The rows are also logged at debug level through Sentry's logcat adapter.
     */
    private fun showResultList(barcodeDataList: ArrayList<BarcodeData>, btnText: String) {
        binding.btnCopy.text = btnText
        val adapter = BarcodeListAdapter(barcodeDataList)
        SentryLogcatAdapter.d(tag, "BarcodeList $barcodeDataList")
        binding.rvBarcodeData.adapter = adapter
        binding.rvBarcodeData.layoutManager = LinearLayoutManager(this)
    }

    private fun launchBackIconSetup() {
        // The coroutine starts on the default dispatcher but switches to the main dispatcher
        // before touching the view.
        lifecycleScope.launch(AppStore.defaultDispatcher()) {
            withContext(AppStore.mainDispatcher()) {
                binding.ivBack.setImageResource(R.drawable.ic_back)
            }
        }
    }

    private fun setupImageViewModel() {
        // The view model is scoped to this activity's store. Each image it emits updates both
        // image views, AppStore and croppedBitmap, for example after showImage calls loadImage.
        imageViewModel =
            ViewModelProvider(viewModelStore, ViewModelFactory())[ImageViewModel::class.java]
        imageViewModel.imageLiveData.observe(this) { bitmap ->
            binding.ivImage.setImageBitmap(bitmap)
            binding.imageView.setImageBitmap(bitmap)
            AppStore.setBitmap(bitmap)
            croppedBitmap = bitmap
        }
    }

    private fun processBarcodes() {
        // AppStore must hold a barcode list, or the !! throws. Every handler replaces the shown
        // list and the button listener, so the last barcode decides them, while contact rows build
        // up across barcodes.
        val barcodes = AppStore.getBarcodes()!!
        for (barcode in barcodes) {
            val plainText = barcode.rawValue
            when (barcode.valueType) {
                Barcode.TYPE_CONTACT_INFO -> handleContact(barcode)
                Barcode.TYPE_EMAIL -> handleEmail(barcode)
                Barcode.TYPE_ISBN -> showIsbn(barcode)
                Barcode.TYPE_PHONE -> handlePhone(barcode)
                Barcode.TYPE_PRODUCT -> showProductNumber(barcode)
                Barcode.TYPE_SMS -> showSmsResult(barcode)
                Barcode.TYPE_TEXT -> showPlainText(barcode, plainText)
                // URL barcodes add no rows and leave the list and the button unchanged.
                Barcode.TYPE_URL -> Unit
                Barcode.TYPE_WIFI -> handleWifi(barcode)
                Barcode.TYPE_GEO -> handleGeo(barcode)
                Barcode.TYPE_CALENDAR_EVENT -> handleCalendar(barcode)

                else -> {
                    val barcodeDataList = ArrayList<BarcodeData>()

                    resultText = plainText.toString()
                    barcodeDataList.add(BarcodeData(getString(R.string.qr_code_data), plainText.toString()))
                    showResultList(barcodeDataList, "")
                    binding.btnCopy.visibility = View.GONE
                }
            }
        }
    }

    private fun handleWifi(barcode: Barcode) {
        val barcodeDataList: ArrayList<BarcodeData> = ArrayList()


        // barcode.wifi must be non-null. Open and WPA map to their own labels, and every other
        // encryption type is labelled "WEP".
        val wifi = barcode.wifi
        val ssid = wifi!!.ssid
        val password = wifi.password
        val type = when (wifi.encryptionType) {
            Barcode.WiFi.TYPE_OPEN -> "OPEN"
            Barcode.WiFi.TYPE_WPA -> "WPA"
            else -> "WEP"
        }

        val connectWifi = getString(R.string.connect_wifi)

        // Only the password is copied, and a null password becomes "null".
        resultText = password.toString()

        barcodeDataList.add(BarcodeData(getString(R.string.network_name), ssid.toString()))
        barcodeDataList.add(BarcodeData(getString(R.string.password), password.toString()))
        barcodeDataList.add(BarcodeData(getString(R.string.security_type), type))

        showResultList(barcodeDataList, connectWifi)

        // Opens the system Wi-Fi settings screen; the network is not joined automatically.
        binding.btnCopy.setOnClickListener { view ->
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    /**
     * In crop mode back only leaves crop mode and discards the crop in progress. Otherwise it
     * returns to the gallery, clearing the from-gallery and cropped flags, or to MainActivity,
     * clearing the from-camera flag, and finishes in both cases.
     */
    private fun handleBackPressed() {
        with(binding) {
            if (isCropping) {
                isCropping = false
                imageView.visibility = View.GONE
                ivImage.visibility = View.VISIBLE
                lLCropButtons.visibility = View.GONE
                btnCropToTranslate.text = getString(R.string.crop_area_to_translate_or_share)
            } else {
                if (AppStore.isFromGallery()) {
                    AppStore.setFromGallery(false)
                    AppStore.setCropped(false)
                    startActivity(
                        Intent(
                            this@CropImageActivity,
                            GalleryActivity::class.java
                        )
                    )
                    finish()
                } else {
                    AppStore.setFromCamera(false)
                    startActivity(
                        Intent(
                            this@CropImageActivity,
                            MainActivity::class.java
                        )
                    )
                    finish()
                }
            }
        }
    }

    private fun handlePhone(barcode: Barcode) {
        // barcode.phone must be non-null. Uri.fromParts encodes the number into a tel: URI, and
        // ACTION_DIAL only fills in the dialer without placing the call.
        val number = barcode.phone!!.number
        val phoneNumberTitle = getString(R.string.phone_Number)
        val call = getString(R.string.call)
        val barcodeDataList: ArrayList<BarcodeData> = ArrayList()

        resultText = phoneNumberTitle + "\t\t" + number
        barcodeDataList.add(BarcodeData(phoneNumberTitle, number.toString()))

        showResultList(barcodeDataList, call)
        binding.btnCopy.setOnClickListener { view: View? ->
            startActivity(
                Intent(
                    Intent.ACTION_DIAL, Uri.fromParts(
                        "tel", number, null
                    )
                )
            )
        }
    }

    /**
     *      **** HANDLE CALENDAR DATA **** SHOW AND ADD TO CALENDAR ****
     */

    private fun handleCalendar(barcode: Barcode) {
        // calendarEvent, start, end, organizer, summary and description must all be non-null, or
        // the !! operators throw. Location may be null.
        val barcodeDataList: ArrayList<BarcodeData> = ArrayList()
        val beginCalander: Calendar = Calendar.getInstance().apply { clear() }
        val endCalander: Calendar = Calendar.getInstance().apply { clear() }

        val calendarEvent = barcode.calendarEvent
        val summary = calendarEvent!!.summary
        val organizer = calendarEvent.organizer
        val description = calendarEvent.description

        // The calendars start cleared, so SECOND and MILLISECOND are 0. The device time zone
        // applies.
        val startTime = calendarEvent.start!!
        beginCalander[Calendar.YEAR] = startTime.year
        // Calendar.MONTH is zero-based while the event month is reduced by one here, so a month of
        // 3 becomes index 2, which is March.
        beginCalander[Calendar.MONTH] = startTime.month - 1
        beginCalander[Calendar.DAY_OF_MONTH] = startTime.day
        beginCalander[Calendar.HOUR_OF_DAY] = startTime.hours
        beginCalander[Calendar.MINUTE] = startTime.minutes
        val startMillis = beginCalander.timeInMillis

        val endTime = calendarEvent.end!!
        val location = calendarEvent.location
        endCalander[Calendar.YEAR] = endTime.year
        endCalander[Calendar.MONTH] = endTime.month - 1
        endCalander[Calendar.DAY_OF_MONTH] = endTime.day
        endCalander[Calendar.HOUR_OF_DAY] = endTime.hours
        endCalander[Calendar.MINUTE] = endTime.minutes
        val endMillis = endCalander.timeInMillis

        val formattedStartTime = Date(startMillis)
        val formattedEndTime = Date(endMillis)
        // Day, abbreviated month name, four-digit year and 24-hour time with seconds, in the
        // default locale.
        val displayFormat: DateFormat =
            SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.getDefault())

        resultText =
            getString(R.string.subject) + "\t\t " + summary + "\n" + getString(R.string.start_date) + "\t\t " + displayFormat.format(
                formattedStartTime
            ) + "\n" +
                    getString(R.string.end_date) + "\t\t " + displayFormat.format(formattedEndTime)

        val addEvent = getString(R.string.add_event)

        barcodeDataList.apply {
            if (organizer!!.isNotEmpty()) {
                add(BarcodeData(getString(R.string.organizer), organizer))
            }
            if (summary!!.isNotEmpty()) {
                add(BarcodeData(getString(R.string.subject), summary))
            }
            // A formatted date is never empty, so both date rows are always added.
            if (displayFormat.format(formattedStartTime).isNotEmpty()) {
                add(
                    BarcodeData(
                        getString(R.string.start_date), displayFormat.format(formattedStartTime)
                    )
                )
            }
            if (displayFormat.format(formattedEndTime).isNotEmpty()) {
                add(
                    BarcodeData(
                        getString(R.string.end_date), displayFormat.format(formattedEndTime)
                    )
                )
            }
            if (description!!.isNotEmpty()) {
                add(BarcodeData(getString(R.string.description), description))
            }
        }

        showResultList(barcodeDataList, addEvent)
        // endMillis is passed first and startMillis second, matching addCalendarEvent's parameter
        // order.
        binding.btnCopy.setOnClickListener { view: View? ->
            addCalendarEvent(
                endMillis,
                startMillis,
                summary,
                description,
                location
            )
        }
    }

    /**
     * ACTION_INSERT on the events URI opens the calendar's editor prefilled, and the user confirms
     * there. Null summary, description or location arrive as the text "null" through toString.
     */
    private fun addCalendarEvent(
        endMillis: Long,
        startMillis: Long,
        summary: String?,
        description: String?,
        location: String?
    ) {
        // The extra keys are the CalendarContract names. beginTime and endTime are epoch millis.
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra("beginTime", startMillis)
            .putExtra("endTime", endMillis)
            .putExtra("title", summary.toString())
            .putExtra("description", description.toString())
            .putExtra("eventLocation", location.toString())
            .putExtra("availability", CalendarContract.Events.AVAILABILITY_BUSY)
        startActivity(intent)
    }

    /**
     *      ******* HANDLE CONTACT *****
     */

    private fun handleContact(barcode: Barcode) {
        // contactInfo and its name must be non-null. Every backslash is removed from names,
        // organization, title and address, so "Smith\, Jr" becomes "Smith, Jr". Only the first
        // email, the first URL and the first line of the first address are used.
        var emailTitle = ""
        var jobTitle = ""
        var firstname = ""
        if (barcode.contactInfo!!.name!!.first != null) {
            firstname = barcode.contactInfo!!.name!!.first!!.replace("\\", "")
            contactItems.add(
                BarcodeData(
                    getString(R.string.first_name), firstname
                )
            )
        }

        var lastname = ""
        if (barcode.contactInfo!!.name!!.last != null) {
            lastname = barcode.contactInfo!!.name!!.last!!.replace("\\", "")
            contactItems.add(
                BarcodeData(
                    getString(R.string.last_name), lastname
                )
            )
        }



        if (barcode.contactInfo!!.phones.isNotEmpty()) {
            // This fills phoneNumber, primaryPhone, secondaryPhone and faxNumber, which the
            // resultText and addContact below rely on.
            addPhoneEntries(barcode)
        }

        if (barcode.contactInfo!!.emails.isNotEmpty()) {
            emailTitle = barcode.contactInfo!!.emails[0]!!.address.toString()
            contactItems.add(
                BarcodeData(
                    getString(R.string.email_address), emailTitle
                )
            )
        }

        val urls = barcode.contactInfo!!.urls
        val website: String
        if (urls.isNotEmpty()) {
            website = barcode.contactInfo!!.urls[0]
            contactItems.add(
                BarcodeData(
                    getString(R.string.website), website
                )
            )
        } else {
            website = ""
        }

        var orgName = ""
        if (barcode.contactInfo!!.organization != null) {
            orgName = barcode.contactInfo!!.organization!!.replace("\\", "")
            contactItems.add(
                BarcodeData(
                    getString(R.string.organization), orgName
                )
            )
        }

        // A card without a job title shows none.
        if (!barcode.contactInfo!!.title.isNullOrEmpty()) {
            jobTitle = barcode.contactInfo!!.title!!.replace("\\", "")
            contactItems.add(
                BarcodeData(
                    getString(R.string.job_title), jobTitle
                )
            )
        }


        val addresses = barcode.contactInfo!!.addresses
        val address: String
        if (addresses.isNotEmpty()) {
            // The first address must have at least one line, or indexing throws.
            address = barcode.contactInfo!!.addresses[0]!!.addressLines[0].replace("\\", "")
            contactItems.add(
                BarcodeData(
                    getString(R.string.address), address
                )
            )
        } else {
            address = ""
        }

        // The job title appears in the list but not in the copied text.
        resultText = getString(R.string.first_name) + "\t\t " + firstname + "\n" +
                getString(R.string.last_name) + "\t\t " + lastname + "\n" +
                getString(R.string.phone_Number) + "\t\t " + phoneNumber + "\n" +
                getString(R.string.email_address) + "\t\t " + emailTitle + "\n" +
                getString(R.string.organization) + "\t\t " + orgName + "\n" +
                getString(R.string.address) + "\t\t " + address + "\n" +
                getString(R.string.website) + "\t\t " + website

        val addContactText = getString(R.string.add_contact)
        // If the card yielded no rows, the button row is hidden and a placeholder row with an
        // empty label is shown.
        if (contactItems.isNotEmpty()) {
            showResultList(contactItems, addContactText)
        } else {
            binding.lLBarcodeButtons.visibility = View.GONE
            contactItems.add(BarcodeData("", getString(R.string.empty_qr_code_message)))
            showResultList(contactItems, addContactText)
        }

        binding.btnCopy.setOnClickListener { v: View? ->
            addContact(
                firstname,
                lastname,
                emailTitle, orgName, jobTitle
            )
        }
    }

    /**
     * The extra keys match the values of ContactsContract.Intents.Insert, so the contacts editor
     * opens prefilled. The name is first and last joined by a space, so a card with only "Ana"
     * gives "Ana " with a trailing space.
     */
    private fun addContact(
        firstname: String?,
        lastname: String?,
        emailTitle: String,
        orgName: String?,
        jobTitle: String?
    ) {
        contactValuesList.add(contactValues)
        // With ACTION_INSERT, the Contacts content type makes the system open its new-contact
        // editor.
        contactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE)

        contactIntent.putExtra("name", "$firstname $lastname")
        contactIntent.putExtra("phone", primaryPhone)
        contactIntent.putExtra("secondary_phone", secondaryPhone)
        contactIntent.putExtra("email", emailTitle)
        contactIntent.putExtra("company", orgName)
        contactIntent.putExtra("job_title", jobTitle)
        contactIntent.putExtra("tertiary_phone", faxNumber)

        startActivity(contactIntent)
    }

    /**
     *          ******* EMAIL ******
     */

    private fun handleEmail(barcode: Barcode) {
        val barcodeDataList = ArrayList<BarcodeData>()
        // barcode.email must be non-null. A row is added only for each field that has content.
        val email = barcode.email
        // A null address, subject or body becomes empty.
        val toEmail = if (email!!.address != null) email.address.toString() else ""

        if (toEmail.isNotEmpty()) {
            barcodeDataList.add(
                BarcodeData(
                    getString(R.string.email_address), toEmail
                )
            )
        }

        val subject = if (!email.subject.isNullOrEmpty()) email.subject.toString() else ""

        if (subject.isNotEmpty()) {
            barcodeDataList.add(
                BarcodeData(
                    getString(R.string.subject), subject
                )
            )
        }

        val message = if (!email.body.isNullOrEmpty()) email.body.toString() else ""

        if (message.isNotEmpty()) {
            barcodeDataList.add(
                BarcodeData(
                    getString(R.string.message), message
                )
            )
        }

        // All three labels are always written, with empty values where a field was missing.
        resultText = getString(R.string.email_address) + "\t\t " + toEmail + "\n" +
                getString(R.string.subject) + "\t\t " + subject + "\n" +
                getString(R.string.message) + "\t\t " + message

        showResultList(barcodeDataList, getString(R.string.send_email))

        binding.btnCopy.setOnClickListener {
            doClickEmail(toEmail, subject, message)
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI and the recipient in EXTRA_EMAIL. If no activity in
     * that package handles it, ActivityNotFoundException is caught and nothing else happens.
     */
    private fun doClickEmail(to: String, subject: String, message: String) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.setData("mailto:".toUri())
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, message)
            // restrict the intent to the Gmail app
            intent.setPackage("com.google.android.gm")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     *      ******* GEO *******
     */

    private fun handleGeo(barcode: Barcode) {
        val barcodeDataList = ArrayList<BarcodeData>()
        // A null geoPoint leaves latitude and longitude null, and they then appear as "null" in
        // the URIs, the rows and the copied text.
        val geoPoint = barcode.geoPoint
        val latitude: Double? = geoPoint?.lat
        val longitude: Double? = geoPoint?.lng
        // The geo URI centres on 0,0 at zoom 10 and uses the q coordinates to drop a marker at the
        // point. The http URL is kept as a browser fallback.
        val gmmIntentUri =
            "geo:0,0?z=10&q=$latitude,$longitude".toUri()
        val website = "http://maps.google.com/maps?q=$latitude,$longitude"

        resultText =
            getString(R.string.latitude) + "\t\t" + latitude + "\n" + getString(R.string.longitude) + "\t\t" + longitude

        barcodeDataList.add(
            BarcodeData(
                getString(R.string.latitude), latitude.toString()
            )
        )
        barcodeDataList.add(
            BarcodeData(
                getString(R.string.longitude), longitude.toString()
            )
        )
        showResultList(barcodeDataList, getString(R.string.open_map))

        binding.btnCopy.setOnClickListener { view: View? ->
            doClickMap(
                gmmIntentUri,
                website
            )
        }
    }

    /**
     * Tries the maps app first. If that package is missing, the in-app web view opens the website
     * URL, which is passed as both the link and the title extras.
     */
    private fun doClickMap(gmmIntentUri: Uri, website: String) {
        try {
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // restrict the intent to the Google Maps app
            mapIntent.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent)
        } catch (ex: ActivityNotFoundException) {
            val intent =
                Intent(this, ActivityWebView::class.java)
            intent.putExtra("links", website)
            intent.putExtra("title", website)
            startActivity(intent)
        }
    }

    /**
     *      ****** ISBN *****
     */

    private fun showIsbn(barcode: Barcode) {
        // Uses the same product-number label as product barcodes and hides the action button.
        val barcodeDataList = ArrayList<BarcodeData>()
        val isbn = barcode.displayValue
        resultText = getString(R.string.product_number) + "\t\t" + isbn
        binding.btnCopy.visibility = View.GONE
        barcodeDataList.add(
            BarcodeData(
                getString(R.string.product_number), isbn.toString()
            )
        )
        showResultList(barcodeDataList, "")
    }

    private fun addPhoneEntries(barcode: Barcode) {
        // contactInfo must be non-null. Phones are read in card order: non-fax numbers go into
        // phoneNumbers and a later fax replaces an earlier one. Numbers "555" and "777" give
        // primary "555", secondary "777" and a display of "555 \n777".
        val phones = barcode.contactInfo!!.phones
        val phoneCount = phones.size
        for (x in 0 until phoneCount) {
            val phone = phones[x]
            // A fax number is stored as faxNumber. Every other type counts as a regular number.
            if (phone!!.type != Barcode.Phone.TYPE_FAX) {
                phoneNumbers.add(phone.number.toString())
                contactValues.put("data1", phone.number)
                contactValues.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
            } else {
                faxNumber = phone.number.toString()
                contactValues.put("data1", phone.number)
                contactValues.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME)
            }
        }
        if (phoneNumbers.isNotEmpty()) {
            if (phoneNumbers.size > 1) {
                primaryPhone = phoneNumbers[0].toString()
                secondaryPhone = phoneNumbers[1].toString()
                phoneNumber = primaryPhone + " \n" + secondaryPhone
            } else {
                primaryPhone = phoneNumbers[0].toString()
                phoneNumber = primaryPhone
            }
            contactItems.add(
                BarcodeData(
                    getString(R.string.phone_Number), phoneNumber
                )
            )
        }
        if (faxNumber.isNotEmpty()) {
            contactItems.add(
                BarcodeData(
                    getString(R.string.fax), faxNumber
                )
            )
        }
    }

    /**
     *      * ****** CONSTANTS *********
     */
    companion object {
        /**
         * Margin, in bitmap pixels, added to the left, right and bottom of the detected text box.
         * The top uses TEXT_CROP_MARGIN_TOP instead.
         */
        private const val CROP_RECT_OFFSET = 10
        /**
         * Corners of the default cropRect used before any text is recognized.
         */
        private const val CROP_RECT_LEFT_INITIAL = 10
        private const val CROP_RECT_TOP_INITIAL = 20
        private const val CROP_RECT_RIGHT_INITIAL = 400
        private const val CROP_RECT_BOTTOM_INITIAL = 700
        private const val TEXT_CROP_MARGIN_TOP = 20
    }

    /**
     * The binding must be inflated before any view access, and contactIntent must exist before a
     * contact button is clicked. The mode is then chosen from AppStore, the ad controller is
     * built, the click listeners are wired and the back callback is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        contactIntent = Intent(Intent.ACTION_INSERT)

        launchBackIconSetup()

        // In barcode mode there is no image, so the view model is not created and imageViewModel
        // stays uninitialized.
        if (!AppStore.isTextMode()) {
            setupImageViewModel()
        }
        reloadDownloadedLanguages()

        // The ad container's height comes from ImageUtils before the ads are created.
        binding.llAds.layoutParams.height = ImageUtils.getAdHeight(this)

        // The gallery flag is checked first, so it wins even when text mode is also set, and it
        // also sets the title from AppStore.
        when {
            AppStore.isFromGallery() -> {
                binding.tvTitle.text = AppStore.getTitle()
                setBarcodeMode(false)
            }

            AppStore.isTextMode() -> {
                setBarcodeMode(true)
            }

            else -> {
                setBarcodeMode(false)
            }
        }

        googleAndLocalAds = BannerAdController(
            this,
            binding.adView,
            binding.imgAd,
            binding.llAds
        )
        with(binding) {
            ivBack.setOnClickListener { onBackIconClick(this@CropImageActivity, it) }
            lLCropButtons.setOnClickListener { onCropButtonsClick(this@CropImageActivity, it) }
            btnCropToTranslate.setOnClickListener { toggleCropMode(this@CropImageActivity, it) }
            btnViewImageInFullScreen.setOnClickListener {
                onFullScreenClick(
                    this@CropImageActivity, it
                )
            }
            // btnOpenLink copies resultText, while btnCopy is the per-type action button whose
            // listener the handlers replace.
            btnOpenLink.setOnClickListener { onCopyClick(this@CropImageActivity, it) }
        }


        // The callback is always enabled, so system back never finishes this activity directly;
        // handleBackPressed decides what happens.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })
    }

    /**
     * Clears the stored translation text and destroys the ad view.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppStore.setTranslationText("")
        binding.adView.destroy()
    }

    /**
     * Pauses the ad view and stops its refresh; onResume restarts both.
     */
    override fun onPause() {
        super.onPause()
        binding.adView.pause()
        googleAndLocalAds.cancelRefresh()
    }


    override fun onResume() {
        super.onResume()

        binding.adView.resume()
        // In image mode the bitmap is read from AppStore again on every resume, so one stored
        // while this screen was paused is shown. A null bitmap sends showImage to its fallback of
        // MainActivity.
        if (!AppStore.isTextMode()) {
            croppedBitmap = AppStore.getBitmap()

            showImage(croppedBitmap)
        }
        googleAndLocalAds.showAdsIfNeeded()
    }

}
