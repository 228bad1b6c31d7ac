package prefs

import app.drive.PreferenceHelper
import com.google.gson.Gson
import rentatra.co.qrscanner.model.Version

object VersionPreferences {
    private const val KEY = "latest_version"

    /** Keeps the latest version settings for the next start. */
    fun putVersion(version: Version) {
        PreferenceHelper.putString(KEY, Gson().toJson(version))
    }
}
