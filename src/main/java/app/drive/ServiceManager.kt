/*
 * Keeps one shared manager that binds to QRScannerService and syncs app data with Drive through
 * its DriveViewModel. Binding ends in onServiceConnected, which hands this manager to the service
 * as its listener and then calls prepareSync and checkVersion; a later CONNECTED status calls
 * prepareSync again. prepareSync passes a chain of gates and launches performSync on an IO
 * coroutine, which lists the Drive files and then uploads, or downloads, imports and re-uploads.
 * syncInProgress, syncJob and unbindOnFinish are shared between these calls, and context must be
 * set before bindService for a bind to happen.
 */
package app.drive

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.auth.RefreshTokenSingleton
import app.auth.SyncManagerHolder
import app.auth.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.VersionPreferences
import resource.Resource
import resource.Status
import rentatra.co.qrscanner.common.api.requester.DriveService
import rentatra.co.qrscanner.common.api.response.BaseResponse
import rentatra.co.qrscanner.common.api.response.DriveResponse
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.common.services.QRScannerService
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumStatus
import rentatra.co.qrscanner.model.SyncDataModel
import rentatra.co.qrscanner.model.Version
import service.StatusListener
import util.ResourceStrings

class ServiceManager: StatusListener<Any> {
    val driveViewModel = DriveViewModel(DriveService())
    /**
     * True from the moment prepareSync commits to a sync until performSync ends; prepareSync
     * refuses to start while it is set, and onStatusChanged clears it only when syncJob is no
     * longer active.
     */
    @JvmField var syncInProgress = false
    /**
     * Kept only so onStatusChanged can tell whether the last launched sync is still running.
     */
    private var syncJob: Job? = null
    /**
     * Holds a default Version until checkVersion gets a matching entry from the server, which it
     * also saves to VersionPreferences.
     */
    var latestVersion: Version = Version()
    private var service: QRScannerService? = null
    var context: Context? = null
    /**
     * Copied from prepareSync's argument when a sync starts; disconnect resets it to false, so
     * once performSync has unbound on one path, the final check at its end does not unbind again.
     */
    private var unbindOnFinish: Boolean = false

    companion object {

        private var instance: ServiceManager? = null

        /**
         * Creates the manager on the first call and returns that same object on every later one.
         */
        fun getInstance(): ServiceManager {
            if (instance == null) {
                instance = ServiceManager()
            }
            return instance as ServiceManager
        }
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection{
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            Utils.log("")
            // The cast assumes the binder comes from QRScannerService; a null binder leaves
            // service null.
            service = (binder as QRScannerService.ScannerBinder?)?.getService()
            // From here the service holds this manager as its StatusListener value.
            service?.value = this@ServiceManager
            // Now that service is set, prepareSync can get past its bind check; false keeps the
            // binding after the sync.
            getInstance().prepareSync(false)
            getInstance().checkVersion()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            Utils.log("")
            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            service = null
        }
    }

    /**
     * Fetches version data on an IO coroutine. On success it stores the entry chosen by comparing
     * a fixed string with three string resources in turn; the first resource equal to it decides
     * the entry, and when none matches it only logs. Failures and exceptions are logged and
     * otherwise ignored.
     */
    fun checkVersion(){
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = driveViewModel.onCheckVersion()
                when (result.status) {
                    Status.SUCCESS -> {
                        // Pick the version entry that belongs to this build's flavor
                        if ("rentatra.co.qrscanner.free.innovation" == ResourceStrings.getString(R.string.qrscanner_free_release)) {
                            (result.data as BaseResponse?)?.qrscannerFreeRelease?.let {
                                try {
                                    Utils.log("Version")
                                    latestVersion = it
                                    VersionPreferences.putVersion(it)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else if ("rentatra.co.qrscanner.free.innovation" == ResourceStrings.getString(R.string.qrscanner_free_innovation)) {
                            (result.data as BaseResponse?)?.qrscannerFreeInnovation?.let {
                                try {
                                    Utils.log("Version")
                                    latestVersion = it
                                    VersionPreferences.putVersion(it)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else if ("rentatra.co.qrscanner.free.innovation" == ResourceStrings.getString(R.string.super_qrscanner_free_innovation)) {
                            (result.data as BaseResponse?)?.superQRScannerFreeInnovation?.let {
                                try {
                                    Utils.log("Version")
                                    latestVersion = it
                                    VersionPreferences.putVersion(it)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            Utils.log("Version")
                        }
                    }
                    else -> {
                        Utils.log("Fail or Error")
                        Resource<Any>(Status.ERROR, null, result.message ?: "", result.code ?: 1111)
                    }
                }
            } catch (e: Exception) {
                Utils.log("Fail or Error " + e)
                Resource<Any>(Status.ERROR, null, e.message ?: "", 1111)
            }
        }
    }

    /**
     * Unbinds only when a service is bound, but always resets unbindOnFinish and deletes the sync
     * and temporary files, so calling it twice unbinds once.
     */
    fun disconnect(){
        if (service != null) {
            context?.unbindService(serviceConnection);
            service = null
        }
        unbindOnFinish = false;
        Utils.log("")
        Utils.deleteSyncFiles();
        driveViewModel.deleteTemporaryFiles()
    }

    /** Makes the token refresher on first use and asks it for a new Drive access token. */
    @Suppress("UNCHECKED_CAST")
    fun updatedDriveAccessToken() {
        CoroutineScope(Dispatchers.IO).launch(block = UpdateDriveTokenTask(null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Runs its gates in order: backup switched on, service bound, Drive service present, signed
     * in, and no sync running. A failed gate returns, and the backup, Drive service and sign-in
     * gates also disconnect when unbindOnComplete is true. Example: with backup on, service null
     * and true passed, bindService is called; the later retry from onServiceConnected passes
     * false, so that sync keeps the binding.
     */
    @Synchronized
    fun prepareSync(unbindOnComplete: Boolean){
        Utils.log("Backup");
        // Backup counts as off when the key has never been stored.
        val isBackup = PreferenceHelper.getBoolean(QRScannerApplication.getInstance().getString(R.string.key_backup_data),false)
        if (!isBackup)
        {
            if (unbindOnComplete)
            {
                disconnect()
            }
            return
        }

        if (service == null) {
            bindService()
            return
        }

        if (Utils.getDriveService() == null)
        {
            if (unbindOnComplete) {
                disconnect()
            }
            return
        }

        // The token refresh runs in the background and this call does not wait for it, so the sync
        // needs a later prepareSync.
        if (!Utils.isSignedIn()) {
            updatedDriveAccessToken()
            if (unbindOnComplete)
            {
                disconnect()
            }
            return
        }

        // A call made while a sync runs changes nothing, not even unbindOnFinish.
        if (syncInProgress) {
            return
        }
        unbindOnFinish = unbindOnComplete

        // Set before the launch, under the lock, so that a second call cannot start a sync too.
        syncInProgress = true
        syncJob = CoroutineScope(Dispatchers.IO).launch {
            performSync()
        }
    }


    fun bindService() {
        // Bind to the scanner service if it is not bound yet
        if (service == null && service == null) {
            val serviceIntent = Intent(context, QRScannerService::class.java)
            serviceIntent.putExtra("c", "Message")
            // BIND_AUTO_CREATE starts the service if needed; the result arrives in
            // serviceConnection.
            context?.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
            Utils.log("")
        }
    }

    /**
     * Clears a leftover syncInProgress, whose sync no longer runs, before prepareSync; a sync still
     * running keeps it, so no second one starts beside it.
     */
    @Synchronized
    override fun onStatusChanged(t: EnumStatus?) {
        if (t == EnumStatus.CONNECTED){
            // The != true check also covers a null syncJob, when no sync was ever launched.
            if (syncJob?.isActive != true) syncInProgress = false
            Utils.log("Connected")
            prepareSync(false)
            // Listeners are told once the sync attempt has been started, not when it ends.
            SyncManagerHolder.getInstance()?.notifyChanged()
        }else{
            Utils.log("Discount")
        }
    }

    fun getResourceString(key: Int): String{
        return QRScannerApplication.getInstance().getString(key)
    }

    interface SyncListener{
        fun onSyncSucceeded()
        fun onSyncFailed()
    }

    interface ServiceManagerCallback{
        fun onCompleted()
    }

    /**
     * The time stored here is what performSync compares the downloaded updatedDateTime against on
     * the next run.
     */
    private suspend fun onUploadCompleted() {
        withContext(Dispatchers.IO) {
            PreferenceHelper.putString(getResourceString(R.string.key_last_time_synced), Utils.getCurrentTime())
        }
    }

    private suspend fun onDataDownloaded(syncData: SyncDataModel) {
        withContext(Dispatchers.IO) {
            Utils.importSyncData(syncData)
        }
    }

    /**
     * Lists the Drive files; none means a first upload. Otherwise the first file is downloaded and
     * imported, and when its updatedDateTime differs from the last stored sync time, all listed
     * files are deleted and fresh data is uploaded. Example: with stored time T, a download
     * stamped T ends with nothing uploaded; one stamped U has the files deleted and replaced.
     */
    private suspend fun performSync(){
        syncInProgress = true
        val folders = driveViewModel.getListFiles();
        if (folders.status == Status.SUCCESS){
            val data = folders.data as List<DriveResponse>?
            if (data != null) {
                if (data.isEmpty()){
                    val uploadData = driveViewModel.uploadData()
                    if (uploadData.status == Status.SUCCESS){
                        onUploadCompleted()
                    }else{
                        Utils.log("Failure")
                    }
                }else{
                    // Only the first listed file is downloaded; a null id is passed on as an empty
                    // string.
                    val driveResponse = data[0]
                    val downloadFile = driveViewModel.downLoadData(driveResponse.id ?: "");
                    if (downloadFile.status == Status.SUCCESS){
                        val syncData = downloadFile.data as SyncDataModel?
                        if (syncData != null ){
                            // The download is imported before the time check, so local data takes
                            // the cloud copy on both branches.
                            onDataDownloaded(syncData)
                            if (syncData.updatedDateTime != PreferenceHelper.getString(QRScannerApplication.getInstance().getString(R.string.key_last_time_synced),"")){
                                Utils.log(syncData.updatedDateTime +"-"+PreferenceHelper.getString(QRScannerApplication.getInstance().getString(R.string.key_last_time_synced),""))
                                // Deletes every file from the listing, not just the one
                                // downloaded, before the new upload.
                                val deletedResult = driveViewModel.deletedItems(data);
                                if (deletedResult.status == Status.SUCCESS){
                                    val uploadResult = driveViewModel.uploadData()
                                    if (uploadResult.status == Status.SUCCESS){
                                        onUploadCompleted()
                                    }else{
                                        Utils.log("Failure")
                                    }
                                }else{
                                    Utils.log("Failure")
                                    if (unbindOnFinish) {
                                        disconnect()
                                    }
                                }
                            }else{
                                // Cloud copy is the same as the last synced one
                                if (unbindOnFinish) {
                                    disconnect()
                                }
                                // Cleared here as well as at the end, since both run on this path.
                                syncInProgress = false
                            }
                        }
                    }else{
                        Utils.log("Failure")
                    }
                }
            }
        }else{
            Utils.log("Failure")
        }

        // Reached on every path, so the flag is cleared, an unbind asked for is done and the
        // completion time is recorded even after a failure.
        if (unbindOnFinish) {
            disconnect()
        }
        syncInProgress = false
        PreferenceHelper.putString(QRScannerApplication.getInstance().getString(R.string.key_last_time_synced_completely), Utils.getCurrentTime())
        // Listeners hear of the end of every sync run, whatever its result.
        SyncManagerHolder.getInstance()?.notifyChanged()
    }

}
