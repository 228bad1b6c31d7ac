package utils

import app.auth.AppUtils
import android.graphics.RectF

object Utils {
    private var scannerRect: RectF? = null

    /** The scanner frame first seen in portrait; kept for the rest of the process. */
    @JvmStatic
    fun isInnovation(): Boolean = AppUtils.isInnovation()

    /** The e-mail the backup is signed in with, or null. */
    @JvmStatic
    fun getEmail(): String? = AppUtils.getUserId()

    @JvmStatic
    fun log(source: Class<*>, message: String) = AppUtils.log(source, message)

    @JvmStatic
    fun getScannerRect(): RectF? = scannerRect

    @JvmStatic
    fun setScannerRect(rect: RectF?) {
        scannerRect = rect
    }
}
