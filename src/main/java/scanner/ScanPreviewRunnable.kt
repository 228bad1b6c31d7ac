package scanner

import android.graphics.RectF
import android.net.Uri

/**
 * Hands a saved scanner preview back to the scanner tab on the main thread.
 */
class ScanPreviewRunnable(
    val fragment: ScannerFragment,
    val previewUri: Uri?,
    val scanRect: RectF,
    val scannerRect: RectF?
) : Runnable {
    override fun run() {}
}
