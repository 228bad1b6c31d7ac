package storage

import app.prefs.PrefsWriter

/**
 * The encrypted preferences, set once by QRScannerApplication.onCreate.
 */
object PrefsHolder {
    @JvmField
    var encryptedPrefs: PrefsWriter? = null
}
