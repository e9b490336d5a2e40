/*
 * Being a Kotlin object, AppStore has one instance per process. One screen sets its fields and the
 * next screen reads them, as CameraFragment does before opening the crop screen. The values live
 * only in memory and are not synchronized. They stay until overwritten, so each writer must set
 * every flag it relies on. The dispatcher getters only forward to SharedServices.
 */
package app.gallery

import android.graphics.Bitmap
import app.util.SharedServices
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.text.Text
import kotlinx.coroutines.CoroutineDispatcher
import java.io.File

/**
 * Process-wide state one screen hands to the next (camera or gallery, crop, full screen,
 * translation, upgrade), and the shared coroutine dispatchers.
 */
object AppStore {

    /**
     * Returns the object itself, so AppStore.state.x and AppStore.x reach the same field.
     */
    val state: AppStore get() = this

    /**
     * Each call asks SharedServices again; nothing is cached here.
     */
    fun ioDispatcher(): CoroutineDispatcher = SharedServices.getIoDispatcher()
    fun mainDispatcher(): CoroutineDispatcher = SharedServices.getMainDispatcher()
    fun defaultDispatcher(): CoroutineDispatcher = SharedServices.getDefaultDispatcher()

    // The current photo and where it came from
    private var bitmap: Bitmap? = null
    private var imageFile: File? = null
    private var title: CharSequence? = null
    private var fromGallery = false
    private var fromCamera = false
    private var cropped = false
    /**
     * Starts true, unlike the other flags, and changes only through setSaveVisible.
     */
    private var saveVisible = true

    fun setBitmap(value: Bitmap?) { bitmap = value }
    /**
     * Returns the same Bitmap that was stored, with no copy, so every reader shares it.
     */
    fun getBitmap(): Bitmap? = bitmap
    fun setImageFile(value: File?) { imageFile = value }
    fun getImageFile(): File? = imageFile
    fun setTitle(value: CharSequence?) { title = value }
    fun getTitle(): CharSequence? = title
    fun setFromGallery(value: Boolean) { fromGallery = value }
    fun isFromGallery(): Boolean = fromGallery
    fun setFromCamera(value: Boolean) { fromCamera = value }
    fun setCropped(value: Boolean) { cropped = value }
    fun setSaveVisible(value: Boolean) { saveVisible = value }
    fun isSaveVisible(): Boolean = saveVisible

    // What was read from it: codes (text mode) or text and its language
    private var barcodes: List<Barcode>? = null
    private var textMode = false
    private var textDetected = false
    private var visionText: Text? = null
    private var detectedLanguageCode = ""
    private var detectedLanguageName = ""
    /**
     * Text fields start as empty strings rather than null, so their getters never return null.
     */
    private var translationText = ""

    /**
     * CameraFragment stores null here when a scan finds nothing, so null means no codes.
     */
    fun setBarcodes(value: List<Barcode>?) { barcodes = value }
    fun getBarcodes(): List<Barcode>? = barcodes
    fun setTextMode(value: Boolean) { textMode = value }
    /**
     * CameraFragment turns this on only when the scan found at least one code.
     */
    fun isTextMode(): Boolean = textMode
    fun setTextDetected(value: Boolean) { textDetected = value }
    fun isTextDetected(): Boolean = textDetected
    fun setVisionText(value: Text?) { visionText = value }
    fun getVisionText(): Text? = visionText
    fun setDetectedLanguageCode(value: String) { detectedLanguageCode = value }
    fun getDetectedLanguageCode(): String = detectedLanguageCode
    fun setDetectedLanguageName(value: String) { detectedLanguageName = value }
    fun getDetectedLanguageName(): String = detectedLanguageName
    fun setTranslationText(value: String) { translationText = value }
    fun getTranslationText(): String = translationText

    // Translation screen
    private val downloadedLanguages = mutableListOf<String>()
    private var currentLanguage = ""
    private var translationRunning = false
    private var downloadingModel = false
    private var touchX = 0
    private var touchY = 0

    /**
     * Returns the live mutable list, so a change made by one caller is seen by all.
     */
    fun getDownloadedLanguages(): MutableList<String> = downloadedLanguages
    fun setCurrentLanguage(value: String) { currentLanguage = value }
    fun getCurrentLanguage(): String = currentLanguage
    fun setTranslationRunning(value: Boolean) { translationRunning = value }
    fun isTranslationRunning(): Boolean = translationRunning
    fun setDownloadingModel(value: Boolean) { downloadingModel = value }
    fun isDownloadingModel(): Boolean = downloadingModel
    fun setTouchX(value: Int) { touchX = value }
    fun setTouchY(value: Int) { touchY = value }

    /** Folder of the working bitmap ImageUtils saves. */
    var path: String? = null

    // Gallery
    private var deleteMode = false

    fun setDeleteMode(value: Boolean) { deleteMode = value }
    fun isDeleteMode(): Boolean = deleteMode
    /**
     * Always returns the same fixed key.
     */
    fun selectionKey(): String = "is_gallery_selection"

    // Upgrade hand-back: leave to the caller, or reopen the crop screen
    private var upgradeHandled = false
    private var returnToMain = false
    private var openCrop = false

    /**
     * Reading a flag never clears it; it stays set until a setter changes it.
     */
    fun setUpgradeHandled(value: Boolean) { upgradeHandled = value }
    fun isUpgradeHandled(): Boolean = upgradeHandled
    fun setReturnToMain(value: Boolean) { returnToMain = value }
    fun isReturnToMain(): Boolean = returnToMain
    fun setOpenCrop(value: Boolean) { openCrop = value }
    fun isOpenCrop(): Boolean = openCrop
}
