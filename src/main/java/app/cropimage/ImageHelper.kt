package app.cropimage

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.graphics.Canvas
import com.google.gson.Gson
import rentatra.co.qrscanner.model.EnumImage
import storage.StorageUtils

/** The design editor's JSON and image files. */
object ImageHelper {
    @JvmStatic
    fun toJson(value: Any?): String = Gson().toJson(value)

    @JvmStatic
    fun <T> fromJson(type: Class<T>, json: String): T? = Gson().fromJson(json, type)

    @JvmStatic
    fun toBitmap(drawable: Drawable, width: Int, height: Int, config: Bitmap.Config): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, config)
        val bounds = drawable.copyBounds()
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        drawable.bounds = bounds
        return bitmap
    }

    /** Writes the image of [type] for the code [uuId] as a PNG; its Uri, or null when it cannot be written. */
    @JvmStatic
    fun saveImage(bitmap: Bitmap, uuId: String, type: EnumImage): Uri? {
        val file = StorageUtils.imagePath(uuId, type) ?: return null
        return try {
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uri.fromFile(file)
        } catch (e: java.io.IOException) {
            null
        }
    }
}
