/*
 * Three coroutine bodies for the saved-codes list. Two delete saved codes by calling
 * SaveListViewModel.deleteSaveItem and then SQLiteHelper.onDelete for each code, then ask the view
 * model to reload before emitting true to observers. The third builds the export file on the IO
 * dispatcher and shares it through a chooser.
 */
package app.savelist

import android.content.ClipData
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveDataScope
import app.drive.ExportFileCoroutine
import app.drive.ServiceManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rentatra.co.qrscanner.helper.SQLiteHelper
import rentatra.co.qrscanner.model.EnumFragmentType
import rentatra.co.qrscanner.model.SaveModel
import resource.Status

/** Deletes the checked saved codes (their rows, images and designs); emits true when done. */
class DeleteItemCoroutine(private val viewModel: SaveListViewModel, completion: Any?) : suspend (LiveDataScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Boolean>) {
        // Loops over a copy of saveList, so the loop is not disturbed if the list changes while
        // codes are deleted.
        for (item in ArrayList(viewModel.saveList)) {
            // A list element that is not a SaveModel throws ClassCastException here.
            val save = item as SaveModel
            // A code is removed only when both flags are set; a checked code whose isDeleted is
            // false stays.
            if (save.isDeleted && save.isChecked) {
                SaveListViewModel.deleteSaveItem(viewModel, save)
                SQLiteHelper.onDelete(save)
            }
        }
        viewModel.loadItems()
        scope.emit(true)
    }
}

/** Deletes every saved code (rows, images and designs); emits true when done. */
class DeleteEntireItemTask(private val viewModel: SaveListViewModel, completion: Any?) : suspend (LiveDataScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Boolean>) {
        // Reads the codes from the database rather than from viewModel.saveList, so codes the view
        // model has not loaded are deleted too.
        for (save in SQLiteHelper.getSaveList()) {
            SaveListViewModel.deleteSaveItem(viewModel, save)
            SQLiteHelper.onDelete(save)
        }
        viewModel.loadItems()
        scope.emit(true)
    }
}

/** Exports the saved codes as a CSV file and shares it; the export dialog goes when done. */
class ExportDataCoroutine(private val fragment: SaveListFragment, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.requireContext()
        // The export runs on Dispatchers.IO; the fragment calls below run back on the caller's
        // context.
        val result = withContext(Dispatchers.IO) { ExportFileCoroutine(context, EnumFragmentType.SAVER, ServiceManager.getInstance()) }
        // A null path becomes File(""), which is not a file, so the share step is skipped.
        val file = File(result.data ?: "")
        if (result.status == Status.SUCCESS && file.isFile) {
            // The authority is the package name plus ".provider" and has to match a FileProvider
            // declared for the app.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            val share = Intent(Intent.ACTION_SEND).setType("*/*").putExtra(Intent.EXTRA_STREAM, uri)
            // The clip data together with the read-grant flag lets whichever app is chosen open
            // the file.
            share.clipData = ClipData.newRawUri("", uri)
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fragment.startActivity(Intent.createChooser(share, "Share"))
        }
        // Runs whether or not the export succeeded.
        fragment.exportDialog?.dismiss()
    }
}
