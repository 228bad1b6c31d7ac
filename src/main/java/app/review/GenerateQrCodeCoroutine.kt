package app.review

import android.graphics.BitmapFactory
import androidx.core.content.FileProvider
import qrcode.util.QrUtils
import storage.StorageUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import kotlinx.coroutines.withContext
import charset.CharsetConstants
import kotlinx.coroutines.Dispatchers
import rentatra.co.qrscanner.model.EnumImage
import rentatra.co.qrscanner.model.Theme
import rentatra.co.qrscanner.ui.review.ReviewActivity
import java.util.EnumMap

/**
 * Generates a QR code bitmap (or loads it from the cached image file).
 *
 * 1. Check if a cached image file exists for this item.
 * 2. If cached → load it directly.
 * 3. If not → encode [content] with ZXing using the user's theme colour.
 * 4. Pass the resulting bitmap on via [ReviewActivity.onBitmapGenerated].
 *
 * Failures while generating only print the stack trace.
 *
 * @param activity Host for UI updates and file-provider URIs.
 * @param content  The raw text/URL to encode as a QR code.
 */
class GenerateQrCodeCoroutine(
    private val activity: ReviewActivity,
    private val content: String
) {

    /**
     * onStartGenerating always fires first. A cached image or a thrown exception ends the call
     * without onBitmapGenerated.
     */
    suspend fun invokeSuspend() {
        activity.onStartGenerating()
        val result = activity.generalModel
        // ── 1. Try loading a pre-cached QR image ─────────────────────
        val hashMapKeys = result?.uuId
        val file = if (hashMapKeys != null) StorageUtils.getImageFile(
            hashMapKeys,
            EnumImage.QR_CODE
        ) else null
        // The cached path sets imageUri and bitmap and clears both refresh flags. Only this path
        // sets imageUri.
        if (file?.isFile == true) {
            activity.imageUri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
            // decodeFile gives null if the file cannot be decoded.
            activity.bitmap = BitmapFactory.decodeFile(file.getAbsolutePath())
            activity.isRefresh = false
            activity.isUpdate = false
            return
        }
        try {
            // ── 2. Generate a new QR bitmap via ZXing ────────────────────
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = CharsetConstants.UTF_8
            // Apply the user's preferred colour from their active theme
            val primaryDarkColor =
                Theme.getInstance()?.getThemeInfo()?.getPrimaryDarkColor() ?: 0
            val resultAction =
                if (BarcodeFormat.QR_CODE !== BarcodeFormat.valueOf(activity.generalModel?.barcodeFormat ?: "QR_CODE")) {
                    hints[EncodeHintType.MARGIN] = 15
                    var format = BarcodeFormat.valueOf(activity.generalModel?.barcodeFormat ?: "QR_CODE")
                    // RSS_14 content is encoded as CODABAR instead.
                    if (format == BarcodeFormat.RSS_14) {
                        format = BarcodeFormat.CODABAR
                    }
                    // Special case: Aztec & Data Matrix use square dimensions (smaller)
                    val width: Int
                    val height: Int
                    // Aztec and Data Matrix get a 250×250 bitmap with margin 2. Other non-QR
                    // formats get a wide 950×500 bitmap and keep margin 15.
                    if ((format === BarcodeFormat.AZTEC) ||
                        (format === BarcodeFormat.DATA_MATRIX)
                    ) {
                        hints[EncodeHintType.MARGIN] = 2
                        width = 250
                        height = 250
                    } else {
                        width = 950
                        height = 500
                    }
                    QrUtils.encodeBitmap(
                        activity,
                        primaryDarkColor,
                        content,
                        format,
                        width,
                        height,
                        hints
                    )
                } else {
                    // Standard square QR code
                    hints[EncodeHintType.MARGIN] = 2
                    // QR codes are drawn at 800×800 with margin 2.
                    QrUtils.encodeBitmap(
                        activity,
                        primaryDarkColor,
                        content,
                        BarcodeFormat.QR_CODE,
                        800,
                        800,
                        hints
                    )
                }
            activity.bitmap = resultAction
            // ── 3. Hand the generated bitmap on ──────────────────
            val bitmap = activity.bitmap
            // The local copy hands the freshly generated bitmap to onBitmapGenerated in the
            // Dispatchers.IO context.
            withContext(Dispatchers.IO) {
                activity.onBitmapGenerated(bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
