package app.auth

import app.drive.PreferenceHelper
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumThemeMode

/**
 * App-wide state kept in the plain preferences.
 */
object AppUtils {
    private fun key(id: Int): String = QRScannerApplication.getInstance().getString(id)

    /** True once the pro version is bought; nothing else sets it. */
    @JvmStatic
    fun isProVersion(): Boolean = PreferenceHelper.getBoolean(key(R.string.key_pro_version), false)

    /** The innovation flavour takes its own ad units. */
    @JvmStatic
    fun isInnovation(): Boolean =
        QRScannerApplication.getInstance().packageName == key(R.string.qrscanner_free_innovation)

    /** Position of the chosen theme in EnumThemeMode; the system default until one is chosen. */
    @JvmStatic
    fun getThemePosition(): Int = PreferenceHelper.getInt(key(R.string.key_dark_mode), EnumThemeMode.DEFAULT.ordinal)

    @JvmStatic
    fun setNewUsersForCurrentTime(time: Long) {
        PreferenceHelper.putLong(key(R.string.key_new_users_for_current_time), time)
    }
}
