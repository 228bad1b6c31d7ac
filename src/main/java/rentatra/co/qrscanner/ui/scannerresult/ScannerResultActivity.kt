package rentatra.co.qrscanner.ui.scannerresult

import ads.AdsContainerManager
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.activity.BaseActivity2
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.google.zxing.BarcodeFormat
import app.auth.AppUtils
import common.HistoryManager
import app.ui.binding.ActivityScannerResultBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.drive.PreferenceHelper
import result.ItemNavigationAdapter
import result.ScannerResultViewModel
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.helper.SQLiteHelper
import rentatra.co.qrscanner.model.EnumFragmentType
import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.model.HistoryModel

class ScannerResultActivity : BaseActivity2(), ItemNavigationAdapter.OnItemActionListener {

    private lateinit var binding: AdsContainerManager
    private lateinit var binding2 : ActivityScannerResultBinding
    private lateinit var viewModel : ScannerResultViewModel
    private var adapter : ItemNavigationAdapter? = null
    private var code: String? = null
    private var generalModel: GeneralModel? = null
    private var isBarcodeSaved = false
    private val keyFavorite = "KEY_FAVORITE"
    private val keyNote = "KEY_NOTE"

    companion object{
        const val DEFAULT_CODE = 0
    }

    private fun getGeneralModel() : GeneralModel {
        // The fallback model is never stored in the view model.
        return getViewModel().generalModel ?: GeneralModel()
    }

    private val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    private fun copyToClipboard(){
        try {
            val key = getString(R.string.key_copy_to_clipboard)
            // Copying is off unless the preference was set.
            val isCopy = PreferenceHelper.getBoolean(key, false)
            if (isCopy){
                val value = getViewModel().formatCopyText(getViewModel().clipboardItems)
                AppUtils.copyToClipboard(value)
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
    }

    private fun showCopyItemsDialog(){
        // Clears earlier picks so a second dialog starts empty.
        getViewModel().selectedClipboardItems?.clear()
        MaterialDialog(this).show {
            listItemsMultiChoice(items = getViewModel().clipboardItems?.values?.toList()?.map { it ?: "" }){ _, _, text->
                AppUtils.logD(TAG, "Selected items :: $text")
                // Keys are positions within the selection, counting from 0, not indices in the
                // full item list.
                text.forEachIndexed { indices, s ->
                    getViewModel().selectedClipboardItems?.put(indices,s.toString())
                }
                val value = getViewModel().formatCopyText(getViewModel().selectedClipboardItems)
                AppUtils.copyToClipboard(value)
            }
            positiveButton(R.string.done) {
                AppUtils.logD(TAG, "positiveButton")
            }
            negativeButton(R.string.cancel) { }
            title(R.string.choose_which_items_you_want_to_copy)
        }
    }

    private fun onHandleBarCode(){
        if (!getViewModel().generalModel?.barcodeFormat.isNullOrEmpty()){
            val barcodeFormat = getViewModel().generalModel?.barcodeFormat
            // valueOf needs an exact enum constant name; an unknown name throws
            // IllegalArgumentException. The QR_CODE fallback is reached only when the name is
            // null, which the check above already excludes.
            val format: BarcodeFormat = BarcodeFormat.valueOf(barcodeFormat ?: BarcodeFormat.QR_CODE.name)
            // QR_CODE, DATA_MATRIX and AZTEC get no image here; only the other formats generate
            // one, off the main thread.
            if (!(format == BarcodeFormat.QR_CODE || format == BarcodeFormat.DATA_MATRIX || format == BarcodeFormat.AZTEC)) {
                GlobalScope.launch(Dispatchers.IO) {
                    val mString = getViewModel().generalModel?.code ?: ""
                    withContext(Dispatchers.IO) {
                        onGenerateBarcode(format, mString)
                    }
                }
            }
        }
    }

    private fun saveHistory(model: HistoryModel) {
        // Stops only when a model is set and did not come from the scanner; with no model at all,
        // the history is still saved.
        if (generalModel != null && generalModel?.fragmentType!= EnumFragmentType.SCANNER) return
        if (model.isRequestOpenBrowser == true) AppUtils.openBrowser(this, generalModel?.url)
        AppUtils.logD("fragmentType :: ${generalModel?.fragmentType}")
        model.barcodeFormat = generalModel?.barcodeFormat
        model.favorite = generalModel?.favorite
        // Created and updated times share one value, so a new row starts out unedited.
        val mCreateDate= AppUtils.getCurrentDateTime()
        model.createDatetime = mCreateDate
        model.updatedDateTime = mCreateDate
        SQLiteHelper.onInsert(model)
        HistoryManager.getInstance()?.addHistory()
        val uuIds = model.uuId
        // A freshly scanned result becomes a history entry linked to the stored row
        if (getViewModel().generalModel?.id == 0) {
            val itemByUUIdOfHistory = SQLiteHelper.getItemByUUIdOfHistory(uuIds)
            getViewModel().generalModel?.fragmentType = EnumFragmentType.HISTORY
            getViewModel().generalModel?.noted = ""
            getViewModel().note = ""
            getViewModel().generalModel?.id = itemByUUIdOfHistory?.id ?: 0
            getViewModel().generalModel?.uuId = itemByUUIdOfHistory?.uuId ?: AppUtils.getUUId()
        }
        AppUtils.onHistorySaved(model)
        AppUtils.logD("barCode format :: ${generalModel?.barcodeFormat}")
    }
}
