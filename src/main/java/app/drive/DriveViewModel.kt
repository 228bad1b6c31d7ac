/*
 * Hands the Drive backup's version check, account info, file listing, upload, download and delete
 * calls straight to the DriveService, each suspending until that service returns its Resource. It
 * also clears the folder a sync uses in the app's cache.
 */
package app.drive

import java.io.File
import resource.Resource
import rentatra.co.qrscanner.common.api.requester.DriveService
import rentatra.co.qrscanner.common.api.response.DriveResponse
import rentatra.co.qrscanner.common.services.QRScannerApplication

/**
 * The backup's calls, handed on to [driveService].
 */
class DriveViewModel(val driveService: DriveService) {
    suspend fun onCheckVersion(): Resource<Any?> = driveService.checkVersion()
    suspend fun getDriveAbout(): Resource<Any?> = driveService.about()
    suspend fun getListFiles(): Resource<Any?> = driveService.listFiles()
    suspend fun uploadData(): Resource<Any?> = driveService.upload()
    suspend fun downLoadData(id: String): Resource<Any?> = driveService.download(id)
    suspend fun deletedItems(files: List<DriveResponse>): Resource<Any?> = driveService.delete(files)

    /** Removes the files a sync leaves in the cache. */
    fun deleteTemporaryFiles() {
        // Removes the sync folder under the application instance's cache directory together with
        // everything inside it, children before the folder.
        File(QRScannerApplication.getInstance().cacheDir, "sync").deleteRecursively()
    }
}
