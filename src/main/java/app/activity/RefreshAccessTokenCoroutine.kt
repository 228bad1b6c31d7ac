package app.activity

import android.accounts.Account
import app.auth.AppUtils
import app.drive.ServiceManager
import app.auth.Utils
import app.drive.DriveAboutTask
import resource.Status
import kotlinx.coroutines.CoroutineScope
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.Author
import java.io.IOException

/**
 * Refreshes the OAuth2 access token of the selected Google account, stores it
 * in the user's Author info and then checks the Drive connection.
 *
 * @param account The selected Google account.
 * @param host    The hosting activity, used for UI callbacks.
 */
class RefreshAccessTokenCoroutine(
    private val account: Account?,
    private val host: GoogleDriveActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    /**
     * A null account does nothing. A null token or missing author info also ends the call with no
     * host callback; a caught auth or I/O failure calls onSignInFailed.
     */
    suspend fun invokeSuspend() {
        if (account != null) {
            try {
                val application = QRScannerApplication.getInstance()
                val scope = application.driveScopeUrls

                // Build GoogleAccountCredential to obtain the OAuth2 token
                val credential = GoogleAccountCredential.usingOAuth2(application, scope)
                credential.selectedAccount = account

                // Fetch a fresh OAuth2 access token from Google Play Services
                val token: String? = GoogleAuthUtil.getToken(credential.context, credential.selectedAccountName, credential.scope)
                if (token == null) {
                    return
                }

                val mAuthorInfo = Author.getInstance()?.getAuthorInfo()
                if (mAuthorInfo != null) {
                    // Store the token in the author info
                    mAuthorInfo.isConnectedToGoogleDrive = true
                    mAuthorInfo.access_token = String.format(QRScannerApplication.getInstance().getString(R.string.access_token), token)
                    // Non-null here because selectedAccount was set from the non-null account
                    // above.
                    mAuthorInfo.email = credential.selectedAccount!!.name
                    // Another account than the stored one was chosen
                    if (AppUtils.getUserId() != null) {
                        // The sign-out callback fires before the new author info, with the new
                        // email, is saved below.
                        if (mAuthorInfo.email != AppUtils.getUserId()) {
                            host.onDriveSignedOut()
                        }
                    }
                    AppUtils.saveAuthor(mAuthorInfo)

                    // Without a Drive service there is nothing left to check
                    if (Utils.getDriveService() == null) {
                        host.onDriveSyncFinished()
                        return
                    } else {
                        val serviceManager = ServiceManager.getInstance()
                        // Only the Drive check runs in the Dispatchers.IO context. The host
                        // callbacks run back in the caller's context.
                        val result = withContext(Dispatchers.IO) {
                            DriveAboutTask(serviceManager).getDriveAbout()
                        }
                        when (result.status) {
                            // Success calls onSignInStarted and then onDriveUploadDone, in that
                            // order. Any other status calls onSignInFailed only.
                            Status.SUCCESS -> {
                                host.onSignInStarted()
                                host.onDriveUploadDone()
                            }
                            else -> {
                                host.onSignInFailed()
                            }
                        }
                    }
                }
            } catch (e: UserRecoverableAuthIOException) {
                // Failures are reported to the host
                host.onSignInFailed()
            } catch (e: IOException) {
                host.onSignInFailed()
            } catch (e: GoogleAuthException) {
                host.onSignInFailed()
            }
        }

    }
}
