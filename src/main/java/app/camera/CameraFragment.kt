/*
 * Runs a CameraX back-camera preview and still capture bound to the view's lifecycle. The controls
 * are wired in onViewCreated, and the camera starts from onResume once permission is granted.
 * Every photo goes the same way, whether it was captured and turned upright or came from
 * CameraStandIn. It is saved, published to AppStore with camera-origin flags and scanned by ML
 * Kit. The crop screen opens only after the scan ends, with any codes found. onDestroyView drops
 * the binding and camera references, so the next view starts the camera again.
 */
package app.camera

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.databinding.FragmentHomeBinding
import app.gallery.AppStore
import app.gallery.ImageUtils
import camera.CameraStandIn
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.valrevio.App
import com.valrevio.R
import com.valrevio.activities.CropImageActivity
import com.valrevio.activities.GalleryActivity
import com.valrevio.activities.MainActivity

/**
 * The camera home: preview, capture, flash, zoom, brightness (exposure) and tap to focus on
 * CameraX. A photo goes to the crop screen, in code mode when it holds codes. Where the device has
 * no camera, captures come from CameraStandIn.
 */
class CameraFragment : Fragment() {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the async callbacks read _binding instead
     * and stop when it is null.
     */
    private val binding get() = _binding!!
    private var camera: Camera? = null
    private var imageCapture: ImageCapture? = null
    private var flashOn = false
    /**
     * Lower end of the exposure range. The seek bar starts at 0, so the index is progress plus
     * this value: for a range of -12..12, max is 24 and progress 12 sets index 0.
     */
    private var exposureLower = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showZoom(1f)
        binding.captureButton.setOnClickListener { takePhoto() }
        binding.flashIcon.setOnClickListener { toggleFlash() }
        binding.galleryButton.setOnClickListener {
            startActivity(Intent(requireContext(), GalleryActivity::class.java))
        }
        // Progress is divided by 100 for linear zoom, so 50 gives 0.5, and a max of 100 covers the
        // whole range from 0.0 to 1.0.
        binding.zoomSeekBar.setOnSeekBarChangeListener(onChange { camera?.cameraControl?.setLinearZoom(it / 100f) })
        binding.brightnessSeekBar.setOnSeekBarChangeListener(onChange {
            camera?.cameraControl?.setExposureCompensationIndex(it + exposureLower)
        })
        binding.previewView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
                focusAt(event.x, event.y)
            }
            true
        }
    }

    override fun onResume() {
        super.onResume()
        showLatestImage()
        // camera is null on the first resume and again after onDestroyView, so binding happens
        // once per view. Without permission nothing starts until a later resume.
        if (hasCameraPermission() && camera == null) startCamera()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        camera = null
        imageCapture = null
    }

    private fun hasCameraPermission() = ContextCompat.checkSelfPermission(
        requireContext(), Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED

    private fun hasCameraDevice() =
        requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    private fun startCamera() {
        // Without a camera device nothing is bound, and takePhoto uses CameraStandIn instead.
        if (!hasCameraDevice()) return
        val future = ProcessCameraProvider.getInstance(requireContext())
        future.addListener({
            // The provider can arrive after the view is gone; then nothing is bound.
            val b = _binding ?: return@addListener
            try {
                val provider = future.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(b.previewView.surfaceProvider)
                val capture = ImageCapture.Builder().setFlashMode(flashMode()).build()
                // Unbinds any earlier use cases from the process-wide provider before binding
                // preview and capture together.
                provider.unbindAll()
                val cam = provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
                camera = cam
                imageCapture = capture
                // The zoom label follows the camera's own state, including changes made through
                // the seek bar.
                cam.cameraInfo.zoomState.observe(viewLifecycleOwner) { showZoom(it.zoomRatio) }
                val exposure = cam.cameraInfo.exposureState
                // When compensation is unsupported the bar is disabled and exposureLower keeps its
                // previous value.
                b.brightnessSeekBar.isEnabled = exposure.isExposureCompensationSupported
                if (exposure.isExposureCompensationSupported) {
                    exposureLower = exposure.exposureCompensationRange.lower
                    b.brightnessSeekBar.max = exposure.exposureCompensationRange.upper - exposureLower
                    b.brightnessSeekBar.progress = exposure.exposureCompensationIndex - exposureLower
                }
            } catch (e: Exception) {
                Log.e("CameraFragment", "camera not started", e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun flashMode() = if (flashOn) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF

    private fun toggleFlash() {
        flashOn = !flashOn
        // Changes the next capture. Before the camera starts, only flashOn changes, and
        // startCamera reads it when building the capture.
        imageCapture?.flashMode = flashMode()
        binding.flashIcon.setImageResource(if (flashOn) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
    }

    private fun showZoom(ratio: Float) {
        _binding?.zoomLevelText?.text = getString(R.string.zoom_level, ratio)
    }

    private fun focusAt(x: Float, y: Float) {
        // With no camera bound, a tap only shows the focus error.
        val cam = camera ?: return showFocusError()
        val point = binding.previewView.meteringPointFactory.createPoint(x, y)
        val future = cam.cameraControl.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
        future.addListener({
            // A failed or cancelled metering future counts as not focused.
            val focused = try {
                future.get().isFocusSuccessful
            } catch (e: Exception) {
                false
            }
            if (!focused) showFocusError()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun showFocusError() {
        val text = _binding?.focusErrorText ?: return
        text.visibility = View.VISIBLE
        // Hides the message after 2 seconds; each failure schedules its own hide.
        text.postDelayed({ text.visibility = View.GONE }, 2000L)
    }

    /** The gallery button shows the latest saved photo, or its placeholder when there is none. */
    private fun showLatestImage() {
        // A null prefs object and an empty stored value both lead to the placeholder.
        val latest = (requireActivity().application as App).securePrefs?.getString("latestImageUri", "")
        if (latest.isNullOrEmpty()) binding.galleryButton.setImageResource(R.drawable.ic_gallery_placeholder)
        else binding.galleryButton.setImageURI(Uri.parse(latest))
    }

    private fun takePhoto() {
        // Without permission this tap only asks a MainActivity host to request it, and no photo is
        // taken.
        if (!hasCameraPermission()) {
            (activity as? MainActivity)?.requestCameraPermission()
            return
        }
        if (!hasCameraDevice()) {
            // A null file from CameraStandIn ends the tap, and so does a file that fails to
            // decode; use closes the stream after decoding.
            val file = CameraStandIn.capture() ?: return
            file.inputStream().use(BitmapFactory::decodeStream)?.let { onPhotoTaken(it) }
            return
        }
        val capture = imageCapture ?: return
        capture.takePicture(ContextCompat.getMainExecutor(requireContext()), object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                // Rotation and bitmap are both read before close, since the ImageProxy must not be
                // used once it is closed.
                val rotation = image.imageInfo.rotationDegrees
                val bitmap = image.toBitmap()
                image.close()
                onPhotoTaken(rotate(bitmap, rotation))
            }

            override fun onError(exception: ImageCaptureException) {
                Log.e("CameraFragment", "capture failed", exception)
            }
        })
    }

    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        // A rotation of zero returns the same bitmap without copying it.
        if (degrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        // createBitmap places the rotated result within its new bounds, so 90 degrees turns a
        // 4000x3000 bitmap into 3000x4000; filter true smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** Saves the photo, hands it to the store and scans it for codes before the crop screen opens. */
    private fun onPhotoTaken(bitmap: Bitmap) {
        // A fragment detached before this runs has no context and drops the photo.
        val context = context ?: return
        ImageUtils.saveBitmap(context, bitmap)
        // Resets the flags an earlier photo may have left: from the camera, not the gallery, not
        // cropped, no text detected.
        AppStore.setBitmap(bitmap)
        AppStore.setFromGallery(false)
        AppStore.setFromCamera(true)
        AppStore.setCropped(false)
        AppStore.setTextDetected(false)
        // Rotation 0 because the bitmap is already upright. Success and failure both open the crop
        // screen, and a failed scan counts as no codes.
        BarcodeScanning.getClient().process(InputImage.fromBitmap(bitmap, 0))
            .addOnSuccessListener { codes -> openCropScreen(codes) }
            .addOnFailureListener { openCropScreen(emptyList()) }
    }

    private fun openCropScreen(codes: List<Barcode>) {
        // The scan finishes asynchronously, so a fragment detached by then opens nothing.
        val context = context ?: return
        // An empty result is stored as null, and text mode is on only when codes were found.
        AppStore.setBarcodes(codes.ifEmpty { null })
        AppStore.setTextMode(codes.isNotEmpty())
        startActivity(Intent(context, CropImageActivity::class.java))
    }

    private fun onChange(onProgress: (Int) -> Unit) = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only user drags reach the camera; progress set in code, as in startCamera, is
            // ignored.
            if (fromUser) onProgress(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }
}
