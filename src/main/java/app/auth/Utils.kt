package app.auth

import android.util.Log
import java.io.File
import app.drive.ServiceManager
import com.google.android.gms.auth.api.signin.internal.zbn
import rentatra.co.qrscanner.common.api.requester.DriveService
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.helper.SQLiteHelper
import rentatra.co.qrscanner.model.Author
import rentatra.co.qrscanner.model.SyncDataModel

/**
 * Helpers of the Drive backup.
 */
object Utils {
    fun log(message: String) {
        Log.d("QRScanner", message)
    }

    /** The time a sync records, in the format the backup compares. */
    fun getCurrentTime(): String = AppUtils.getCurrentDateTime()

    /** The Drive service while a Google account is signed in; else none. */
    fun getDriveService(): DriveService? = zbn.a(QRScannerApplication.getInstance()).let {
        synchronized(it) { if (it.b != null) ServiceManager.getInstance().driveViewModel.driveService else null }
    }

    /** Whether the stored author holds a Drive access token. */
    fun isSignedIn(): Boolean = Author.getInstance().getAuthorInfo().let { it.isConnectedToGoogleDrive && it.access_token != null }

    fun deleteSyncFiles() {
        File(QRScannerApplication.getInstance().storagePath ?: return, "sync").deleteRecursively()
    }

    /** Every created and scanned code, with the designs of those that have one. */
    fun exportSyncData(): SyncDataModel {
        val saves = SQLiteHelper.getSaveList()
        val history = SQLiteHelper.historyList
        val designs = (saves.map { it.uuId } + history.map { it.uuId }).mapNotNull { SQLiteHelper.getDesignQR(it) }
        return SyncDataModel(getCurrentTime(), saves, history, designs)
    }

    fun markSynced(data: SyncDataModel) {
        data.saveList?.forEach { it.isSynced = true; SQLiteHelper.onInsert(it) }
        data.historyList?.forEach { it.isSynced = true; SQLiteHelper.onInsert(it) }
    }

    /** Adds the backed-up codes and designs this device lacks (by uuId), as backed up. */
    fun importSyncData(syncData: SyncDataModel) {
        val saved = SQLiteHelper.getSaveList().map { it.uuId }.toSet()
        syncData.saveList?.filter { it.uuId !in saved }?.forEach { it.id = 0; it.isSynced = true; SQLiteHelper.onInsert(it) }
        syncData.historyList?.filter { SQLiteHelper.getItemByUUIdOfHistory(it.uuId) == null }
            ?.forEach { it.id = 0; it.isSynced = true; SQLiteHelper.onInsert(it) }
        syncData.designList?.filter { SQLiteHelper.getDesignQR(it.uuIdQR) == null }?.forEach { SQLiteHelper.onInsert(it) }
    }
}
