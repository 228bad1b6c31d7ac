package utils

import android.graphics.RectF

object Utils {
    private var scannerRect: RectF? = null

    /** The scanner frame first seen in portrait; kept for the rest of the process. */
    @JvmStatic
    fun getScannerRect(): RectF? = scannerRect

    @JvmStatic
    fun setScannerRect(rect: RectF?) {
        scannerRect = rect
    }
}
