package androidx.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object o_2 {
    /** True when the active network can reach the internet. */
    @JvmStatic
    fun k(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** True in landscape: an adaptive banner loaded in one orientation does not fit the other. */
    @JvmStatic
    fun l(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** The app's page of the system settings, where its permissions are granted. */
    @JvmStatic
    fun m(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }

    /** The view [id] under [root], or null; as ViewBindings.findChildViewById. */
    @JvmStatic
    fun <T : android.view.View> f(root: android.view.View, id: Int): T? = root.findViewById(id)
}
