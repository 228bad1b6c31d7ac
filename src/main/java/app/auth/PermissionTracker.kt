package app.auth

import android.content.pm.PackageManager

object PermissionTracker {
    /** True when [permission] is among those answered and was granted. */
    @JvmStatic
    fun getPermissionGranted(permissions: Array<String>, grantResults: IntArray, permission: String): Boolean {
        val index = permissions.indexOf(permission)
        return index >= 0 && index < grantResults.size && grantResults[index] == PackageManager.PERMISSION_GRANTED
    }
}
