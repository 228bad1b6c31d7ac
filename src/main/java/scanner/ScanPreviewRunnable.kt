package scanner

import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.ui.scannerresult.ScannerResultActivity

/**
 * Hands a saved scanner preview back to the scanner tab on the main thread: the code the camera
 * read opens in the result screen.
 */
class ScanPreviewRunnable(
    val fragment: ScannerFragment,
    val previewUri: Uri?,
    val scanRect: RectF,
    val scannerRect: RectF?
) : Runnable {
    override fun run() {
        val model = fragment.viewModel.result ?: return
        fragment.viewModel.result = null
        if (!fragment.isAdded) return
        val bundle = Bundle()
        bundle.putSerializable(fragment.getString(R.string.key_data), model)
        fragment.startActivity(Intent(fragment.requireContext(), ScannerResultActivity::class.java).putExtras(bundle))
    }
}
