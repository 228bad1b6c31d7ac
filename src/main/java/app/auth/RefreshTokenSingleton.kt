package app.auth

import com.google.android.gms.auth.api.signin.internal.zbn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rentatra.co.qrscanner.common.services.QRScannerApplication

/**
 * Refreshes the Drive access token of the account last signed in, away from any screen; the sync
 * is prepared again once the new token is kept.
 */
class RefreshTokenSingleton {
    val tag = "RefreshTokenSingleton"

    fun refreshToken() {
        val store = zbn.a(QRScannerApplication.getInstance())
        val account = synchronized(store) { store.b?.account }
        CoroutineScope(Dispatchers.IO).launch { RefreshAccessTokenCoroutine(account, this@RefreshTokenSingleton).run() }
    }

    /** Drive refused the token: the author is no longer connected until a new sign-in or refresh. */
    fun onFailure() = AppUtils.disconnectAuthor()

    companion object {
        /** Made by UpdateDriveTokenTask on its first run. */
        @JvmField var INSTANCE: RefreshTokenSingleton? = null

        @get:JvmName("single")
        val instance: RefreshTokenSingleton get() = INSTANCE!!
    }
}
