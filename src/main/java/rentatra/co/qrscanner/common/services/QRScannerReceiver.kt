/*
 * A broadcast receiver that passes connectivity changes and screen-off events to one shared
 * listener held in a static field. On a connectivity broadcast it reads the active network's
 * transports. It reports connected when cellular, Wi-Fi, Ethernet or Bluetooth is present.
 */
package rentatra.co.qrscanner.common.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class QRScannerReceiver : BroadcastReceiver() {

    interface ConnectivityListener {
        fun onConnectivityChanged(connected: Boolean)
        fun onScreenOff()
    }

    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action
        if (action.equals("android.net.conn.CONNECTIVITY_CHANGE", ignoreCase = true)) {
            if(connectivityListener != null){
                val cm = QRScannerApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val nc = cm.getNetworkCapabilities(cm.getActiveNetwork())
                // The network counts as disconnected when its capabilities are null or when it has
                // none of the four listed transports.
                val noConnection = nc == null || (!nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        && !nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        && !nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        && !nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
                connectivityListener?.onConnectivityChanged(!noConnection)
            }
        }
        if (action.equals(Intent.ACTION_SCREEN_OFF, ignoreCase = true)) {
            connectivityListener?.onScreenOff()
        }
    }

    companion object {
        /**
         * Only one listener is held at a time. Setting a new one replaces the old one, and it
         * stays set until cleared.
         */
        @JvmField var connectivityListener: ConnectivityListener? = null
    }
}
