package extensions

import app.drive.PreferenceHelper
import rentatra.co.qrscanner.free.innovation.R
import util.ResourceStrings
import utils.Utils

object UtilsExtensions {
    /** When the last backup was made, for the backup screen; says so when none was. */
    @JvmStatic
    fun getLastSyncText(utils: Utils): String {
        val time = PreferenceHelper.getString(ResourceStrings.getString(R.string.key_last_time_synced), null)
        return if (time.isNullOrEmpty()) ResourceStrings.getString(R.string.not_synced) else String.format(ResourceStrings.getString(R.string.last_sync), time)
    }
}
