/*
 * Deletes only the view model's history items marked both isDeleted and isChecked, from the
 * database and the list, then refreshes and emits true. The log line runs for every item, not just
 * deleted ones.
 */
package app.historylist

import androidx.lifecycle.LiveDataScope
import app.auth.AppUtils
import rentatra.co.qrscanner.helper.SQLiteHelper
import rentatra.co.qrscanner.ui.history.HistoryViewModel

class DeleteItemCoroutine(private val scope : LiveDataScope<Boolean>, private val  viewModel: HistoryViewModel) {

    suspend fun run() {
        viewModel.historyList.forEach {
            AppUtils.instance.writeLog(viewModel.title)
            if (it.isDeleted && it.isChecked) {
                SQLiteHelper.onDelete(it)
                viewModel.removeFromList(it)
            }
        }
        viewModel.refreshList()
        scope.emit(true)
    }
}
