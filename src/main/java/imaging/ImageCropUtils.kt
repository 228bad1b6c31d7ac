package imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

/**
 * The steps that frame a code image for its caption: cut the blank margin, make room above and
 * below for the text, and add a border, each in a background colour given as "#RRGGBB".
 */
object ImageCropUtils {
    /** The smallest part of [bitmap] that holds every pixel unlike its top-left corner. */
    @JvmStatic
    fun trim(bitmap: Bitmap): Bitmap? {
        val blank = bitmap.getPixel(0, 0)
        var top = bitmap.height
        var bottom = -1
        var left = bitmap.width
        var right = -1
        val row = IntArray(bitmap.width)
        for (y in 0 until bitmap.height) {
            bitmap.getPixels(row, 0, bitmap.width, 0, y, bitmap.width, 1)
            for (x in row.indices) {
                if (row[x] != blank) {
                    if (y < top) top = y
                    bottom = y
                    if (x < left) left = x
                    if (x > right) right = x
                }
            }
        }
        if (bottom < 0) return null
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1)
    }

    /** A copy of [bitmap] that can be drawn on. */
    @JvmStatic
    fun flip(bitmap: Bitmap): Bitmap? = bitmap.copy(Bitmap.Config.ARGB_8888, true)

    /** [bitmap] with [margin] pixels of [color] added above and below, for the caption. */
    @JvmStatic
    fun resize(bitmap: Bitmap, margin: Int, color: String): Bitmap? = frame(bitmap, 0, margin, color)

    /** [bitmap] with a border of [size] pixels of [color] on every side. */
    @JvmStatic
    fun addBorder(bitmap: Bitmap, size: Int, color: String): Bitmap? = frame(bitmap, size, size, color)

    private fun frame(bitmap: Bitmap, horizontal: Int, vertical: Int, color: String): Bitmap {
        val framed = Bitmap.createBitmap(bitmap.width + 2 * horizontal, bitmap.height + 2 * vertical, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(framed)
        canvas.drawColor(Color.parseColor(color))
        canvas.drawBitmap(bitmap, horizontal.toFloat(), vertical.toFloat(), null)
        return framed
    }
}
