// Stand-in for the zxing-cpp Android reader (not served): reads the codes in a bitmap by handing
// the decoding on to ZXing core, with its formats and "try harder".
package com.zxingcpp

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

class BarcodeReader {
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.ALSO_INVERTED to true))
    }

    /** The codes in a camera frame; empty when there is none. */
    fun read(image: ImageProxy): List<Result> = read(image.toBitmap())

    /** The codes in [bitmap]; empty when there is none. */
    fun read(bitmap: Bitmap): List<Result> {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        return try {
            listOf(reader.decodeWithState(image))
        } catch (e: NotFoundException) {
            emptyList()
        } finally {
            reader.reset()
        }
    }
}
