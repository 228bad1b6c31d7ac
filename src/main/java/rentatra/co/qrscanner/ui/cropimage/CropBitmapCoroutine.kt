package rentatra.co.qrscanner.ui.cropimage

import android.graphics.Bitmap
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rentatra.co.qrscanner.free.innovation.R

/**
 * Decodes the cropped picture: as it is, else in black and white; the code found goes to
 * handleScanResult, and a picture without one ends in the unsupported-format message.
 */
class CropBitmapCoroutine(private val activity: CropImageActivity, private val cropped: Bitmap) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.croppedBitmap = cropped
        val result = activity.barcodeReader.read(cropped).firstOrNull()
            ?: activity.barcodeReader.read(CropImageActivity.binarize(cropped)).firstOrNull()
        withContext(Dispatchers.Main) {
            activity.loadingDialog?.dismiss()
            if (result != null) {
                activity.handleScanResult(result)
            } else {
                Toast.makeText(activity, activity.getString(R.string.can_not_support_this_format), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
