/*
 * Shows the image files found in the app's first external media directory as a grid, lets the user
 * pick images to share or delete, and opens a tapped image in FullScreenViewActivity. onCreate
 * launches initGalleryData on the activity's coroutine scope, which fills imagePaths on the IO
 * dispatcher and then binds the adapter and refreshes the toolbar on the main dispatcher.
 * Selection state is spread across cbSelectAll's visibility, AppStore.state's delete mode and a
 * boolean preference stored under AppStore.state.selectionKey(), and the menu, back handling and
 * share button all branch on these. The GalleryListener overrides and the public methods are the
 * entry points for callers outside the class.
 */
package com.valrevio.activities

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.valrevio.App
import com.valrevio.R
import app.databinding.ActivityGalleryBinding
import app.gallery.AppStore
import app.gallery.BannerAdController
import adapter.GalleryAdapter
import adapter.GalleryListener
import app.gallery.ImageUtils
import dialogs.ConfirmDialog
import app.util.ScreenSizeChecker
import app.util.SecurePreferences
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class GalleryActivity : AppCompatActivity(), GalleryListener {

    /**
     * Holds file URI strings built with File.toUri, in reverse string order after refreshImages.
     * The same list is handed to adapter.setItems, and onDeleteImage removes entries from it.
     */
    val imagePaths: ArrayList<String> = ArrayList()
    /**
     * Set after a confirmed delete and read by refreshUi, which returns to MainActivity once no
     * images remain and then clears the flag.
     */
    private var returnToMainOnExit = false
    /**
     * Readable from outside but assigned only in showDeleteConfirmation; onPause dismisses it.
     */
    var deleteDialog: ConfirmDialog? = null
        private set
    private lateinit var binding: ActivityGalleryBinding
    private lateinit var googleAndLocalAds: BannerAdController
    /**
     * Stays false until the first onResume, so that call skips refreshUi, which initGalleryData
     * already runs after loading.
     */
    private var resumed = false

    /**
     * Created on first use, with this activity acting as both the context and the GalleryListener.
     */
    private val adapter: GalleryAdapter by lazy {
        GalleryAdapter(this, this)
    }

    /**
     * Prefers the image already on disk: if decoding the file returns null or throws, a
     * density-scaled copy of the given bitmap is saved instead.
     */
    private fun saveBitmapToFile(bitmapImage: Bitmap, file: File) {
        try {
            val bitmap = BitmapFactory.decodeFile(file.path)
            ImageUtils.saveBitmap(this, bitmap ?: scaleBitmap(bitmapImage))
        } catch (e: Exception) {
            ImageUtils.saveBitmap(this, scaleBitmap(bitmapImage))
        }
    }

    private var prefs: SecurePreferences? = null

    /**
     * Scales by densityDpi / DENSITY_DEFAULT (160), multiplying before the integer division: a
     * 100x50 bitmap on a 240 dpi screen gives 100*240/160 = 150 by 75.
     */
    fun scaleBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val density = resources.displayMetrics.densityDpi
        return Bitmap.createScaledBitmap(bitmap, width * density / DisplayMetrics.DENSITY_DEFAULT, height * density / DisplayMetrics.DENSITY_DEFAULT, true)
    }

    private var popupMenu: PopupWindow? = null


    /**
     * Adding job replaces the lifecycle's Job in the context, so coroutines started here are
     * children of this SupervisorJob, and one failing child does not cancel the others. onDestroy
     * cancels them all.
     */
    private val job = SupervisorJob()
    /**
     * Coroutines launched here default to the IO dispatcher unless launch or withContext names
     * another one.
     */
    private val scope = CoroutineScope(lifecycleScope.coroutineContext + job + AppStore.state.ioDispatcher())
    /**
     * The paths are loaded before the adapter is bound, so setItems sees the filled list; the view
     * work is switched to the main dispatcher because views may only be touched there.
     */
    private suspend fun initGalleryData() {
        withContext(AppStore.state.ioDispatcher()) {
            refreshImages()
        }
        withContext(AppStore.state.mainDispatcher()) {
            setupRecyclerView()
            refreshUi()
        }
    }
    /**
     * The binding is inflated first and prefs is read before setupAds, since setupAds writes
     * through prefs. Loading runs asynchronously, so the menu and listeners are in place before
     * the grid is bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = (application as App).securePrefs
        cachedResolver = applicationContext.contentResolver
        setupAds()
        scope.launch { initGalleryData() }
        setupMenuPopup()
        setupListeners()
        loadToolbarIcons()
        // The callback is always enabled, so every back press goes through handleBackPress.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
    }

    /**
     * Uses three columns on tablets and two on phones; clearing itemAnimator means adapter updates
     * are drawn without change animations.
     */
    private fun setupRecyclerView() {
        adapter.setItems(imagePaths)
        val layoutManager = if (ScreenSizeChecker.isTabletScreen(this)) {
            GridLayoutManager(this, 3) // For tablets
        } else {
            GridLayoutManager(this, 2) // For phones
        }
        binding.gvGridView.layoutManager = layoutManager
        binding.gvGridView.adapter = adapter

        // final UI state
        binding.gvGridView.visibility = View.VISIBLE
        binding.cbSelectAll.visibility = View.GONE
        binding.lLNoImageFound.visibility = View.GONE

        binding.gvGridView.itemAnimator = null
    }

    /**
     * Resets the selection preference to false each time the activity is created and sizes the ad
     * container to ImageUtils.getAdHeight.
     */
    private fun setupAds() {
        googleAndLocalAds = BannerAdController(
            this,
            binding.adView,
            binding.imgAd,
            binding.llAds
        )
        prefs?.putBoolean(AppStore.state.selectionKey(), false)
        val llAdsParams = binding.llAds.layoutParams as ConstraintLayout.LayoutParams
        llAdsParams.height = ImageUtils.getAdHeight(this@GalleryActivity)
    }
    /**
     * Each menu entry acts in two ways depending on whether cbSelectAll is visible. When it is
     * visible, Share sends the selection and Delete calls adapter.removeSelected with no
     * confirmation. When it is hidden, Share enters share mode and shows the checkbox, while
     * Delete enters delete mode and shows only ivDelete. The dropdown is shifted 153 px to the
     * left of the anchor.
     */
    private fun setupMenuPopup() {
        val inflater = applicationContext.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val menuView = inflater.inflate(R.layout.item_gallery_menu, binding.rootLayout,false)

        val itemShareImages = menuView.findViewById<LinearLayout>(R.id.itemShareImages)
        val itemDeleteImages = menuView.findViewById<LinearLayout>(R.id.itemDeleteImages)

        popupMenu = PopupWindow(menuView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)

        itemShareImages.setOnClickListener {
            if (binding.cbSelectAll.visibility == View.VISIBLE) {
                if (adapter.getSelectedPaths().isNotEmpty()) {
                    performShare()
                }
            } else {
                AppStore.state.setDeleteMode(false)
                binding.cbSelectAll.visibility = View.VISIBLE
                binding.tvName.text = getString(R.string.select_image_to_share)
                updateSelectionCount(0)
                prefs?.putBoolean(AppStore.state.selectionKey(), true)
                binding.tvShare.visibility = View.VISIBLE
                binding.ivMoreVert.visibility = View.GONE
                popupMenu?.dismiss()
                adapter.setSelectionMode(true)
            }
        }
        itemDeleteImages.setOnClickListener {
            if (binding.cbSelectAll.visibility == View.VISIBLE) {
                adapter.removeSelected()
            } else {
                AppStore.state.setDeleteMode(true)
                updateSelectionCount(0)
                prefs?.putBoolean(AppStore.state.selectionKey(), true)
                binding.ivDelete.visibility = View.VISIBLE
                binding.ivMoreVert.visibility = View.GONE
                popupMenu?.dismiss()
                adapter.setSelectionMode(true)
            }
        }
        binding.ivMoreVert.setOnClickListener {
            if (!this@GalleryActivity.isFinishing) {
                // The popup is shown only while the activity is not finishing.
                popupMenu?.showAsDropDown(it, -153, 0)
            }
        }
    }

    /**
     * With images selected, the share button shares them. With none selected, it enters selection
     * mode only when the "is_sd_card" preference is true and the checkbox is hidden, shows a toast
     * when that preference is false, and does nothing when the preference is true and the checkbox
     * is already visible.
     */
    private fun setupListeners() {
        binding.tvShare.setOnClickListener {
            if (adapter.getSelectedPaths().isNotEmpty()) {
                performShare()
           } else {
               if (prefs?.getBoolean("is_sd_card", false) == true){
               if (binding.cbSelectAll.visibility != View.VISIBLE) {
                   binding.cbSelectAll.visibility = View.VISIBLE
                   updateSelectionCount(0)
                   prefs?.putBoolean(AppStore.state.selectionKey(), true)
                   binding.tvShare.visibility = View.VISIBLE
                   binding.ivMoreVert.visibility = View.VISIBLE
                   adapter.setSelectionMode(true)
               }
              } else {
                Toast.makeText(this, getString(R.string.select_at_least_one_image_to_share), Toast.LENGTH_SHORT).show()
               }
            }
        }
        binding.ivDelete.setOnClickListener {
            showDeleteConfirmation()
        }

        // This listener is replaced by the one installed in setSelectAllChecked once that method
        // is called.
        binding.cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                adapter.selectAll(true)
                updateSelectionCount(adapter.getSelectedPaths().size)
            } else {
                adapter.selectAll(false)
                updateSelectionCount(adapter.getSelectedPaths().size)
            }
        }

        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The coroutine starts on the default dispatcher but does all its work after switching to
     * main, since setImageResource touches views.
     */
    private fun loadToolbarIcons() {
        scope.launch(AppStore.state.defaultDispatcher()) {
            withContext(AppStore.state.mainDispatcher()) {
                binding.ivBack.setImageResource(R.drawable.ic_back)
                binding.ivDelete.setImageResource(R.drawable.ic_baseline_delete_24_white)
                binding.ivMoreVert.setImageResource(R.drawable.ic_baseline_more_vert_24)
                binding.ivNoImageFound.setImageResource(R.drawable.no_image_found)
            }
        }
    }

    /**
     * currentItemPosition indexes imagePaths. The title is first set to the full path and later
     * replaced by the file name without extension. The background work loads and saves the bitmap,
     * fills AppStore.state for the viewer, and only then starts FullScreenViewActivity on the main
     * thread and finishes this one.
     */
    override fun saveImageAt(currentItemPosition: Int, imgBitmap: Bitmap) {
        SentryLogcatAdapter.d("GalleryActivity", "saveToInternalStorage: ${imagePaths[currentItemPosition]}")
        AppStore.state.setTitle(imagePaths[currentItemPosition])

        scope.launch(AppStore.state.ioDispatcher()) {
            val imagePath = imagePaths[currentItemPosition]
        val file = imagePath.toUri().toFile()
            val bitmap: Bitmap = loadBitmapAsync(imagePath,imgBitmap)
            saveBitmapToFile(bitmap, file)
            val state = AppStore.state
            state.setFromGallery(true)
            state.setTextMode(false)
            state.setSaveVisible(false)
            state.setBitmap(bitmap)
            state.setImageFile(file)
            state.setTitle(file.nameWithoutExtension)
            withContext(state.mainDispatcher()) {
                val intent = Intent(this@GalleryActivity, FullScreenViewActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Decodes the file when it exists and falls back to imgBitmap when it is missing or decoding
     * returns null. The caller suspends until await returns the result.
     */
    private suspend fun loadBitmapAsync(imagePath: String, imgBitmap: Bitmap): Bitmap =
        scope.async(AppStore.state.ioDispatcher()) {
            val file = imagePath.toUri().toFile()

            if (file.exists()) {
                BitmapFactory.decodeFile(file.path) ?: imgBitmap
            } else {
                imgBitmap
            }
        }.await()

    /**
     * Clears delete mode and the selection preference together. Unchecking the box runs the
     * installed checked-change listener, which deselects everything in the adapter if the box was
     * checked.
     */
    override fun exitSelectionMode() {
        AppStore.state.setDeleteMode(false)
        prefs?.putBoolean(AppStore.state.selectionKey(), false)

        binding.cbSelectAll.visibility = View.GONE
        binding.cbSelectAll.isChecked = false

        adapter.setSelectionMode(false)

        binding.tvName.text = getString(R.string.gallery)
        binding.tvShare.visibility = View.GONE
        binding.ivDelete.visibility = View.GONE
        binding.ivMoreVert.visibility = View.VISIBLE
    }

    /**
     * Cancelling job stops any pending load, save or navigation coroutine. The cache loop deletes
     * the top-level entries of cacheDir, including the copies made by shareSelectedImages.
     */
    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
        binding.adView.destroy()
       cacheDir.listFiles()?.forEach {
            if (it.delete()){
                Log.d("GalleryActivity", "onDestroy: cache file deleted")
            } else {
                Log.d("GalleryActivity", "onDestroy: cache file not deleted")
            }
        }
    }

    /**
     * The popup and the dialog are dismissed so that neither stays shown while the activity is
     * paused.
     */
    override fun onPause() {
        super.onPause()
        binding.adView.pause()
        popupMenu?.dismiss()
        deleteDialog?.dismiss()
    }

    /**
     * Only the second and later resumes refresh the UI, for example when returning from the share
     * chooser.
     */
    override fun onResume() {
        super.onResume()
        if (resumed) {
            refreshUi()
        }
        resumed = true
    }

    /**
     * A URI with no path is ignored. The entry leaves imagePaths only if File.delete succeeded, so
     * a failed delete keeps it listed.
     */
    override fun onDeleteImage(imageUri: String) {
        val uri = imageUri.toUri()
        val path = uri.path ?: return
        val deleteFile = File(path)
        if (deleteFile.delete()) {
            deleteMediaFile(uri, deleteFile)
            imagePaths.remove(imageUri)
        } else {
            Log.d("TAG", "delete Images:  not able to delete file ")
        }
    }

    /**
     * Called after a successful delete, so the file normally no longer exists and the else branch
     * removes the MediaStore row whose DATA column equals the path. If the file is still present,
     * the media scanner is asked to rescan it instead.
     */
    private fun deleteMediaFile(uri: Uri, deleteFile: File) {
        if (deleteFile.exists()) {
            MediaScannerConnection.scanFile(this, arrayOf(uri.toFile().toString()), null, null)
        } else {
            try {
                // set the selection string for the element to be deleted
                val selectionClause: String = MediaStore.Images.Media.DATA + "=?"
                // remove the matching MediaStore row
                contentResolver.delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    selectionClause,
                    arrayOf(File(uri.path!!).path)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Outside any selection mode (checkbox hidden and delete mode off), the flags are cleared and
     * the app returns to MainActivity; otherwise the press only leaves selection mode.
     */
    private fun handleBackPress() {
        if ((binding.cbSelectAll.visibility != View.VISIBLE) && !AppStore.state.isDeleteMode()) {
            AppStore.state.setFromGallery(false)
            AppStore.state.setDeleteMode(false)
            prefs?.putBoolean(AppStore.state.selectionKey(), false)
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            exitSelectionMode()
        }
    }

    /**
     * The plural message is chosen when more than one image is selected. After a confirmed
     * removal, the app goes straight to MainActivity if imagePaths is empty. Otherwise
     * returnToMainOnExit stays true and refreshUi acts on it later.
     */
    private fun showDeleteConfirmation() {
        if (adapter.getSelectedPaths().isNotEmpty()) {
            val deleteMessage = if (adapter.selectedCount() > 1) {
                resources.getString(R.string.delete_confirmation_content_multiple)
            } else {
                resources.getString(R.string.delete_confirmation_content)
            }

            deleteDialog = ConfirmDialog(
                this,
                getString(R.string.confirm_image_deletion),
                deleteMessage,
                resources.getString(R.string.delete),
                resources.getString(R.string.cancel),
                object : ConfirmDialog.Listener {
                    override fun onNegativeClick() {
                        deleteDialog?.dismiss()
                    }

                    override fun onPositiveClick() {
                        deleteDialog?.dismiss()
                        adapter.removeSelected()
                        setReturnToMain(true)
                        if (imagePaths.size < 1) {
                            setReturnToMain(false)
                            startActivity(Intent(this@GalleryActivity, MainActivity::class.java))
                            finish()
                        }
                    }
                }
            )
            deleteDialog?.show()
        } else {
            Toast.makeText(
                this,
                getString(R.string.select_at_least_one_image_to_delete),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Runs on the IO dispatcher. A null listFiles result leaves the list empty, and sortDescending
     * orders the strings in reverse order, so refreshUi stores element 0 as latestImageUri.
     */
    private fun refreshImages() {
        imagePaths.clear()

        getExternalMediaDirs()[0].listFiles()?.forEach {
            imagePaths.add(it.toUri().toString())
        }

        imagePaths.sortDescending()
    }

    /**
     * With no images, latestImageUri is set to an empty string, the pending return to MainActivity
     * happens if one was requested, and the empty-state view is shown. With images, the toolbar
     * returns to normal mode. Delete mode is cleared in both cases.
     */
    private fun refreshUi() {
        binding.adView.resume()

        if (imagePaths.size < 1) prefs?.putString("latestImageUri", "")

        if (imagePaths.size < 1 && returnToMainOnExit) {
            returnToMainOnExit = false
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        if (imagePaths.isNotEmpty()) {
            prefs?.putString("latestImageUri", imagePaths[0].toUri().toString())

            binding.ivMoreVert.visibility = View.VISIBLE
            binding.ivDelete.visibility = View.GONE
            binding.tvShare.visibility = View.GONE
            binding.gvGridView.visibility = View.VISIBLE
            binding.cbSelectAll.visibility = View.GONE
            binding.tvName.text = resources.getString(R.string.gallery)

            adapter.setSelectionMode(false)
        } else {
            binding.gvGridView.visibility = View.GONE
            binding.cbSelectAll.visibility = View.GONE
            binding.lLNoImageFound.visibility = View.VISIBLE
            binding.ivMoreVert.visibility = View.GONE
        }

        googleAndLocalAds.showAdsIfNeeded()

        AppStore.state.setDeleteMode(false)
    }

    private fun performShare() {
        shareSelectedImages()
    }

    /**
     * Each selected image is resolved to a path, copied into cacheDir (overwriting any earlier
     * copy) and exposed through the FileProvider authority. Missing files are only logged.
     * Afterwards, share selection mode is left, but the delete mode flag and the selection
     * preference are not touched.
     */
    private fun shareSelectedImages() {
        val imageUris = ArrayList<Uri>()

        if (adapter.getSelectedPaths().isNotEmpty()) {
            for (uri in getSelectedUris()) {
                getFilePath(this, uri)?.let {
                    val imageFile = File(it)
                    if (imageFile.exists()) {
                        val destinationFile = File(cacheDir, imageFile.name)
                        Log.d("GalleryActivity", "imageFile = $it")
                        imageFile.copyTo(destinationFile, true)
                        imageUris.add(
                            FileProvider.getUriForFile(
                                this,
                                "com.valrevio.fileprovider",
                                destinationFile
                            )
                        )
                    } else {
                        Log.d("GalleryActivity", "File does not exist: $it")
                    }
                }
            }

            val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
            shareIntent.type = "image/*"
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    getString(R.string.select_an_app_to_share_images)
                )
            )

            binding.cbSelectAll.visibility = View.GONE
            binding.cbSelectAll.isChecked = false
            adapter.setSelectionMode(false)
            binding.tvName.text = getString(R.string.gallery)
            binding.tvShare.visibility = View.GONE
        } else {
            Toast.makeText(
                this,
                getString(R.string.select_at_least_one_image_to_share),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }


    /**
     * Destructures each entry of getSelectedPaths and keeps only its first component as the path.
     */
    private fun getSelectedUris(): ArrayList<Uri> {
        val selectedUris = ArrayList<Uri>()
        for ((imagePath, _) in adapter.getSelectedPaths()) {
            selectedUris.add(imagePath.toUri())
        }
        return selectedUris
    }

    private fun getFilePath(context: Context, uri: Uri): String? {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        return if (cursor == null) {
            if (uri.scheme.startsWith("file")) {
                uri.path?.removePrefix("/file:")
            } else {
                uri.path
            }
        } else {
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val path = cursor.getString(idx)
            cursor.close()
            path
        }
    }

    /**
     * Zero shows the share or delete prompt according to delete mode. Otherwise, the count is
     * prefixed to the singular or plural label, so 3 gives "3 " followed by images_selected.
     * ivMoreVert is enabled and opaque in both branches.
     */
    fun updateSelectionCount(selectedCount: Int) {
        if (selectedCount == 0) {
            if (AppStore.state.isDeleteMode()) {
                binding.tvName.text = getText(R.string.select_image_to_delete)
            } else {
                binding.tvName.text = getText(R.string.select_image_to_share)
            }
            binding.ivMoreVert.isEnabled = true
            binding.ivMoreVert.alpha = 1F
        } else {
            binding.ivMoreVert.isEnabled = true
            binding.ivMoreVert.alpha = 1F
            val message = if (selectedCount == 1) {
                selectedCount.toString() + " " + resources.getString(R.string.image_selected)
            } else {
                selectedCount.toString() + " " + resources.getString(R.string.images_selected)
            }
            binding.tvName.text = message
        }
    }

    /**
     * The listener is detached while isChecked is set, so this programmatic change does not call
     * adapter.selectAll. It is then reinstalled to select or deselect all items and update the
     * count on user toggles.
     */
    fun setSelectAllChecked(checked: Boolean) {
        binding.cbSelectAll.setOnCheckedChangeListener(null)
        binding.cbSelectAll.isChecked = checked
        binding.cbSelectAll.setOnCheckedChangeListener { _, isChecked ->
            adapter.selectAll(isChecked)
            updateSelectionCount(adapter.getSelectedPaths().size)
            if (isChecked) {
                updateSelectionCount(adapter.getSelectedPaths().size)
            }
        }
    }

    /**
     * Read by refreshUi to decide whether to return to MainActivity when the gallery becomes
     * empty.
     */
    fun setReturnToMain(checked: Boolean) {
        returnToMainOnExit = checked
    }

    companion object {
        /**
         * Assigned in onCreate from the application context. Being in the companion, it is shared
         * by every instance of this activity.
         */
        private var cachedResolver: ContentResolver? = null
    }
}
