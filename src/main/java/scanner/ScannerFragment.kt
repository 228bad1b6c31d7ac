/*
 * Shows the camera preview, or asks for the camera permission when it is missing, and reads codes
 * from the camera's frames. onResume either starts the camera or, once for each fragment instance,
 * launches the permission request. A grant from that request or from the Allow button also leads
 * to startCamera. Frames are decoded on one background thread. A hit is stored in the view model
 * and passed to saveScannerPreview on the main thread, and ScanPreviewRunnable later takes and
 * clears that stored result. onDestroyView unbinds the camera and clears the bound flag, so the
 * next view binds again.
 */
package scanner

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.support.AppHelpers
import app.support.saveScannerPreview
import app.support.updateCameraPermissionViews
import com.zxingcpp.BarcodeReader
import java.util.concurrent.Executors
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumFragmentType
import rentatra.co.qrscanner.ui.cropimage.CropImageActivity

/**
 * The scanner tab: the camera preview inside its frame, or the ask for the camera permission.
 * The camera's frames are read; a code opens the result screen and lands in the history.
 */
class ScannerFragment : Fragment() {
    lateinit var binding: Binding
    lateinit var viewModel: ScannerViewModel
    private val reader = BarcodeReader()
    /**
     * With a single thread, frames are decoded one at a time, and reader is only ever used from
     * this thread.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    /**
     * Guards against binding twice, since both onResume and the permission result call
     * startCamera.
     */
    private var cameraBound = false
    /** The permission is asked once for the tab; after that, the Allow button asks. */
    private var asked = false
    /**
     * Registered as a field initialiser because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val askCamera = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        updateCameraPermissionViews()
        if (granted) startCamera()
    }

    class Binding(view: View) {
        /**
         * Each !! fails at once if the inflated layout lacks that view.
         */
        @JvmField val permissionLayout: View = view.findViewById(R.id.permissionLayout)!!
        @JvmField val scannerLayout: View = view.findViewById(R.id.scannerLayout)!!
        @JvmField val scannerFrame: View = view.findViewById(R.id.scannerFrame)!!
        @JvmField val previewView: PreviewView = view.findViewById(R.id.previewView)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_scanner, container, false)
        binding = Binding(view)
        viewModel = ViewModelProvider(this, AppHelpers())[ScannerViewModel::class.java]
        view.findViewById<View>(R.id.btnAllowCamera)!!.setOnClickListener { askCamera.launch(Manifest.permission.CAMERA) }
        return view
    }

    override fun onResume() {
        super.onResume()
        updateCameraPermissionViews()
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) startCamera()
        else if (!asked) {
            asked = true
            askCamera.launch(Manifest.permission.CAMERA)
        }
    }

    /** Binds the camera to the tab's view: its picture in the preview, its frames read. */
    private fun startCamera() {
        if (cameraBound) return
        cameraBound = true
        val future = ProcessCameraProvider.getInstance(requireContext())
        // getInstance completes asynchronously. The listener runs on the main executor, where
        // CameraX binding to the view lifecycle has to happen.
        future.addListener({
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.previewView.surfaceProvider)
            // KEEP_ONLY_LATEST drops frames that arrive while one is still being analysed, so a
            // slow decode never builds up a queue.
            val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
            analysis.setAnalyzer(analysisExecutor, ImageAnalysis.Analyzer { analyze(it) })
            future.get().bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /** A frame: its code, if it holds one, becomes the scan that opens the result screen. */
    private fun analyze(image: ImageProxy) {
        // use closes the frame in every case, including when no code is found; CameraX delivers no
        // further frames until it is closed. Only the first code read in a frame is kept.
        val result = image.use { reader.read(it).firstOrNull() } ?: return
        val model = CropImageActivity.modelOf(result)
        model.fragmentType = EnumFragmentType.SCANNER
        val points = result.resultPoints.orEmpty()
        // The bounding box of the result points: for example, points (10,40), (90,20) and (50,80)
        // give left 10, top 20, right 90 and bottom 80.
        val scanRect = RectF(points.minOf { it.x }, points.minOf { it.y }, points.maxOf { it.x }, points.maxOf { it.y })
        activity?.runOnUiThread {
            // The frame may finish decoding after the fragment has left its activity, and then the
            // result is dropped.
            if (!isAdded) return@runOnUiThread
            viewModel.result = model
            val frame = binding.scannerFrame
            // coerceAtLeast(1) keeps the frame rectangle non-empty before layout, when its width
            // and height are still 0.
            saveScannerPreview(scanRect, Rect(0, 0, frame.width.coerceAtLeast(1), frame.height.coerceAtLeast(1)))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so that a view created after this one can bind the camera again.
        cameraBound = false
        ProcessCameraProvider.getInstance(requireContext()).get().unbindAll()
    }
}
