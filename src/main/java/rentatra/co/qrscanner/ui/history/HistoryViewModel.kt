package rentatra.co.qrscanner.ui.history

import androidx.lifecycle.ViewModel
import java.util.concurrent.CopyOnWriteArrayList
import rentatra.co.qrscanner.helper.SQLiteHelper
import rentatra.co.qrscanner.model.HistoryModel
import rentatra.co.qrscanner.model.TypeCategories

/**
 * The scanned codes in their sections: one a type, the type scanned last first, each newest
 * first.
 */
class HistoryViewModel : ViewModel() {
    val title = "History"
    /** The rows shown; rows can be taken out while it is walked. */
    val historyList = CopyOnWriteArrayList<HistoryModel>()

    fun loadItems(): List<HistoryModel> {
        val rows = SQLiteHelper.historyList.sortedByDescending { it.updatedDateTime ?: "" }
        val types = rows.map { it.createType }.distinct()
        historyList.clear()
        types.forEachIndexed { index, type ->
            rows.filter { it.createType == type }.forEach {
                it.typeCategories = TypeCategories(index, type)
                historyList.add(it)
            }
        }
        return historyList
    }

    fun removeFromList(item: HistoryModel) {
        historyList.remove(item)
    }

    fun refreshList() {
        loadItems()
    }

    fun countChecked(): Int = historyList.count { it.isChecked }
}
