/*
 * Deletes every row of SQLiteHelper.historyList from the database and from the history view model,
 * then refreshes the list and emits true into the LiveData scope, even when the list was empty.
 */
package app.historylist

import androidx.lifecycle.LiveDataScope
import app.auth.AppUtils
import rentatra.co.qrscanner.helper.SQLiteHelper
import rentatra.co.qrscanner.ui.history.HistoryViewModel

class DeleteEntireItemCoroutine(private val scope : LiveDataScope<Boolean>, private val  viewModel: HistoryViewModel) {

    suspend fun run() {
        val array = SQLiteHelper.historyList
        if (array.size > 0) {
            val iterator = array.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                AppUtils.instance.writeLog(viewModel.title)
                SQLiteHelper.onDelete(item)
                viewModel.removeFromList(item)
            }
        }
        viewModel.refreshList()
        scope.emit(true)
    }
}
