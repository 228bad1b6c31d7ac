package scannerresult

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.auth.AppUtils
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.helper.SQLiteHelper
import rentatra.co.qrscanner.model.EnumFragmentType
import rentatra.co.qrscanner.ui.scannerresult.ScannerResultActivity

/** Reads the code's stored favourite state and note, then rebuilds the screen. */
fun ScannerResultActivity.reloadData() {
    val model = viewModel.generalModel ?: return
    when (model.fragmentType) {
        EnumFragmentType.SAVER -> SQLiteHelper.getSaveList().firstOrNull { it.uuId == model.uuId }?.let {
            model.favorite = it.favorite
            model.noted = it.noted
        }
        EnumFragmentType.HISTORY -> SQLiteHelper.getItemByUUIdOfHistory(model.uuId)?.let {
            model.favorite = it.favorite
            model.noted = it.noted
        }
        else -> {}
    }
    viewModel.reload()
    loadResult()
    updateView()
}

/** The action rows, with the favourite state and note. */
fun ScannerResultActivity.updateView() {
    val adapter = adapter ?: return
    adapter.items.clear()
    adapter.items.addAll(viewModel.navigationList)
    adapter.favorite = viewModel.isFavorite
    adapter.noted = viewModel.noted
    adapter.notifyDataSetChanged()
}

/** Turns the favourite state over and stores it. */
fun ScannerResultActivity.saveChangeFavoriteAction() {
    viewModel.isFavorite = !viewModel.isFavorite
    viewModel.generalModel?.favorite = viewModel.isFavorite
    storeFavoriteAndNote()
    updateView()
}

/** Asks for the note and stores it. */
fun ScannerResultActivity.showNoteDialog() {
    val input = EditText(this).apply { setText(viewModel.noted) }
    AlertDialog.Builder(this)
        .setTitle(R.string.note)
        .setView(input)
        .setPositiveButton(R.string.save) { _, _ ->
            viewModel.noted = input.text.toString()
            viewModel.generalModel?.noted = viewModel.noted
            storeFavoriteAndNote()
            updateView()
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/** Removes the code's row and closes the screen; the list below reloads. */
fun ScannerResultActivity.deleteResultItem() {
    val model = viewModel.generalModel ?: return
    when (model.fragmentType) {
        EnumFragmentType.SAVER -> SQLiteHelper.getSaveList().firstOrNull { it.uuId == model.uuId }?.let { SQLiteHelper.onDelete(it) }
        else -> SQLiteHelper.getItemByUUIdOfHistory(model.uuId)?.let { SQLiteHelper.onDelete(it) }
    }
    AppUtils.showMessage(this, getString(R.string.deleted))
    setResult(Activity.RESULT_OK)
    finish()
}

/** The favourite state and note go into the code's row, in the saved list or the history. */
private fun ScannerResultActivity.storeFavoriteAndNote() {
    val model = viewModel.generalModel ?: return
    if (model.fragmentType == EnumFragmentType.SAVER) {
        SQLiteHelper.getSaveList().firstOrNull { it.uuId == model.uuId }?.let {
            it.favorite = viewModel.isFavorite
            it.noted = viewModel.noted
            SQLiteHelper.onInsert(it)
        }
    } else {
        SQLiteHelper.getItemByUUIdOfHistory(model.uuId)?.let {
            it.favorite = viewModel.isFavorite
            it.noted = viewModel.noted
            SQLiteHelper.onInsert(it)
        }
    }
    setResult(Activity.RESULT_OK)
}
