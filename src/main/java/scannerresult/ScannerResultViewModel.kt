package scannerresult

import androidx.lifecycle.ViewModel
import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.model.ItemNavigation

/**
 * The result screen's state: the code shown, its favourite state and note, the fields it offers
 * to copy and its action rows.
 */
class ScannerResultViewModel : ViewModel() {
    val TAG: String = "ScannerResultViewModel"
    var generalModel: GeneralModel? = null
    var isFavorite: Boolean = false
    var noted: String = ""
    /** The fields that can be copied, by field key. */
    var hashClipboard: HashMap<Any, String>? = HashMap()
    /** The fields chosen in the copy dialog, in the order chosen. */
    var selectedClipboardItems: MutableMap<Int, String>? = LinkedHashMap()
    val navigationList: MutableList<ItemNavigation> = ArrayList()

    /** The values of [items], one a line, as they go to the clipboard. */
    fun formatCopyText(items: Map<*, *>?): String = items?.values?.filterNotNull()?.joinToString("\n") ?: ""

    /** Takes the stored favourite state and note of the code shown. */
    fun reload() {
        isFavorite = generalModel?.favorite ?: false
        noted = generalModel?.noted ?: ""
    }
}
