package app.auth

import android.util.Log
import java.io.File
import rentatra.co.qrscanner.common.api.requester.DriveService
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.model.SyncDataModel

/**
 * Helpers of the Drive backup.
 */
object Utils {
    private var driveService: DriveService? = null

    fun log(message: String) {
        Log.d("QRScanner", message)
    }

    /** The time a sync records, in the format the backup compares. */
    fun getCurrentTime(): String = AppUtils.getCurrentDateTime()

    /** The signed-in Drive service; none until a sign-in. */
    fun getDriveService(): DriveService? = driveService

    fun isSignedIn(): Boolean = driveService != null

    fun deleteSyncFiles() {
        File(QRScannerApplication.getInstance().storagePath ?: return, "sync").deleteRecursively()
    }

    fun importSyncData(syncData: SyncDataModel) {
        TODO("the import comes with the backup job")
    }
}
