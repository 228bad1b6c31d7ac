/*
 * Exports the history data to a file off the main thread and offers it through the system share
 * chooser. ExportFileCoroutine runs on the IO dispatcher, and a successful result carries the file
 * path, which is wrapped in a FileProvider content URI and sent with ACTION_SEND. The progress
 * dialog closes on every outcome.
 */
package app.historylist

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.auth.AppUtils
import app.drive.ExportFileCoroutine
import resource.Status as NetworkStatus
import app.drive.ServiceManager.Companion as ServiceManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import rentatra.co.qrscanner.model.EnumFragmentType
import rentatra.co.qrscanner.ui.history.HistoryFragment

class ExportDataCoroutine(private val fragment: HistoryFragment){

    suspend fun run() {
        val serviceManager = ServiceManagerHolder.getInstance()
        val context = fragment.requireContext()
        val result = withContext(Dispatchers.IO) {
            ExportFileCoroutine(context, EnumFragmentType.HISTORY, serviceManager)
        }
        when(result.status)
        {
            NetworkStatus.SUCCESS->{
                // A null path becomes an empty File, whose isFile is false, so no chooser opens
                // but the dialog still closes.
                val file = File(result.data as String? ?: "")
                if (file.isFile) {
                    AppUtils.instance.writeLog(fragment.storagePath)
                    // The authority is the package name plus ".provider", which must match a
                    // provider declared for this app or getUriForFile throws.
                    val uri: Uri = FileProvider.getUriForFile(fragment.requireContext(),
                        fragment.requireContext().getPackageName() + ".provider",
                        file);
                    fragment.startActivity(Intent.createChooser(with(Intent()) {
                        action = Intent.ACTION_SEND
                        type = "*/*"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        clipData = ClipData.newRawUri("", uri)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or  Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        this }, "Share"))
                }
                fragment.progressDialog?.dismiss()
            }
            else->{
                AppUtils.instance.writeLog(fragment.storagePath)
                fragment.progressDialog?.dismiss()
            }
        }
    }
}
