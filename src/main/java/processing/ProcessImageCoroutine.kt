package processing

import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.ui.cropimage.CropImageActivity

/**
 * Readies an imported picture for the crop view: decodes [file], at most 2048 pixels a side, writes
 * it as the activity's processing file and loads that into the crop view, whose load callback
 * then crops and decodes it.
 */
class ProcessImageCoroutine(private val activity: CropImageActivity, private val file: File) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val written = withContext(Dispatchers.IO) {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, bounds)
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 2048) sample *= 2
            val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: return@withContext false
            activity.processingFile.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            true
        }
        if (!written) {
            activity.loadingDialog?.dismiss()
            Toast.makeText(activity, activity.getString(R.string.error_occurred_importing), Toast.LENGTH_SHORT).show()
            return
        }
        activity.tempFile = activity.processingFile
        activity.binding.cropImageView.load(Uri.fromFile(activity.processingFile)).execute(activity.loadCallback)
    }
}
