/*
 * Joins a Wi-Fi network from a scanned SSID and password, with one path for each platform level.
 * Both paths get WifiManager from the application context, build either a WifiConfiguration or a
 * WifiNetworkSuggestion, and show the same connecting or not-connected message with the SSID
 * filled in. In both paths an empty password makes the network open.
 */
package app.wifi

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import androidx.annotation.RequiresApi
import app.auth.AppUtils
import app.util.Utils
import rentatra.co.qrscanner.free.innovation.R

/** Before Android 10: the network is added to the device's list and joined. */
@Suppress("DEPRECATION")
fun Utils.connectWifi(activity: Activity, ssid: String, password: String) {
    val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val config = WifiConfiguration().apply {
        // WifiConfiguration reads an unquoted SSID or pre-shared key as hex digits, so both ASCII
        // values are wrapped in double quotes.
        SSID = "\"$ssid\""
        if (password.isEmpty()) allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE) else preSharedKey = "\"$password\""
    }
    val id = wifiManager.addNetwork(config)
    // addNetwork gives -1 on failure, and the && then skips enableNetwork; its true argument
    // disables the other configured networks while this one is joined.
    val joined = id != -1 && wifiManager.enableNetwork(id, true)
    AppUtils.showMessage(activity, activity.getString(if (joined) R.string.wifi_connecting else R.string.wifi_not_connected, ssid))
}

/** From Android 10: the network is suggested to the system, which asks the user to join it. */
@RequiresApi(Build.VERSION_CODES.Q)
fun Utils.connectWifiAndroidQ(activity: Activity, ssid: String, password: String) {
    val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val suggestion = WifiNetworkSuggestion.Builder().setSsid(ssid).apply { if (password.isNotEmpty()) setWpa2Passphrase(password) }.build()
    val status = wifiManager.addNetworkSuggestions(listOf(suggestion))
    val added = status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS
    AppUtils.showMessage(activity, activity.getString(if (added) R.string.wifi_connecting else R.string.wifi_not_connected, ssid))
}
