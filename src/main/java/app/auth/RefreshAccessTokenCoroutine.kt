/*
 * Refreshes the Google OAuth token for an account and stores the result on the saved author. run()
 * gets a token for the app's Drive scopes, writes it and the account email into the author info,
 * saves it and asks the Drive service manager to prepare a sync. It then checks Drive by loading
 * its About data on the IO dispatcher. Auth errors and a failed Drive check are reported through
 * the RefreshTokenSingleton passed in, while network errors are only logged.
 */
package app.auth

import android.accounts.Account
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import resource.Status
import app.drive.ServiceManager.Companion as ServiceManagerHolder
import app.drive.DriveAboutTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.Author
import java.io.IOException

class RefreshAccessTokenCoroutine(private val account : Account?,private val singleton: RefreshTokenSingleton) {

    suspend fun run() {
        try {
            // A null account ends the call with no log and no onFailure.
            if (account == null) {
                return
            }
            val credential = GoogleAccountCredential.usingOAuth2(QRScannerApplication.instanceHolder.instance, QRScannerApplication.instanceHolder.instance.driveScopeUrls)
            credential.selectedAccount = account
            // A null token skips both the author update and the Drive check.
            val token = GoogleAuthUtil.getToken(credential.context, credential.selectedAccountName, credential.scope)
            if (token != null) {
                val info = Author.getInstance()?.authorInfo
                // With no author or author info the token is not stored, but the Drive check below
                // still runs.
                info?.let {
                    it.isConnectedToGoogleDrive = true
                    it.access_token = String.format(QRScannerApplication.instanceHolder.instance.getString(R.string.access_token), token)
                    AppUtils.instance.writeLog(RefreshTokenSingleton.instance.tag)
                    it.email = credential.selectedAccount.name
                    AppUtils.saveAuthor(it)
                    ServiceManagerHolder.getInstance()
                    ServiceManagerHolder.getInstance().prepareSync(false)
                }
                val serviceManager = ServiceManagerHolder.getInstance()
                // Of the Drive results, only a non-success one calls onFailure. Success is just
                // logged.
                val result = withContext(Dispatchers.IO) {
                    DriveAboutTask(serviceManager).getDriveAbout()
                }
                when(result.status)
                {
                    Status.SUCCESS->{
                        AppUtils.instance.writeLog(RefreshTokenSingleton.instance.tag)
                    }
                    else->{
                        AppUtils.instance.writeLog(RefreshTokenSingleton.instance.tag)
                        singleton.onFailure()
                    }
                }
            }
        } catch (ex: UserRecoverableAuthIOException) {
            AppUtils.instance.writeLog(RefreshTokenSingleton.instance.tag)
            singleton.onFailure()
        } catch (ex: GoogleAuthException) {
            AppUtils.instance.writeLog(RefreshTokenSingleton.instance.tag)
            singleton.onFailure()
        } catch (ex: IOException) {
            // No network: the token stays as it was, to be refreshed on a later sync.
            AppUtils.instance.writeLog(RefreshTokenSingleton.instance.tag)
        }
    }
}
