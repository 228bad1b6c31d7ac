/*
 * Shows the outcome of one decoded or stored code. onCreate puts a GeneralModel from the launching
 * intent into the view model. loadResult turns that model into content, format and date text, plus
 * a HistoryModel whose clipboard map and action rows replace the view model's own. Row taps arrive
 * in onItemAction, which dispatches on the row's EnumAction and, for generic rows, on the parsed
 * result type. A model still marked SCANNER is inserted into history by saveHistory, which
 * relabels it HISTORY so later passes skip the insert. Favorite and note flags cross recreation
 * through the saved-state bundle, and banners come from setupAds.
 */
package rentatra.co.qrscanner.ui.scannerresult

import adapter.NoteFavoriteActions
import ads.AdsContainerManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.BaseActivity2
import app.ads.ExitAdListener
import app.ads.SplashAdListener
import app.auth.AppUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import app.auth.ResultCallbackHolder
import app.drive.PreferenceHelper
import app.support.AppHelpers
import app.ui.binding.ActivityScannerResultBinding
import app.util.Utils
import app.wifi.connectWifi
import app.wifi.connectWifiAndroidQ
import extensions.BarcodeFormatChecker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.google.gson.Gson
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import qrcode.util.QrUtils
import com.google.zxing.Result
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.CalendarParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.GeoParsedResult
import com.google.zxing.client.result.ISBNParsedResult
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.client.result.ParsedResultType
import com.google.zxing.client.result.ProductParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.TelParsedResult
import com.google.zxing.client.result.TextParsedResult
import com.google.zxing.client.result.URIParsedResult
import com.google.zxing.client.result.WifiParsedResult
import common.HistoryManager
import decoration.ItemSpacingDecoration
import app.support.IntentHelper
import app.common.HistoryFieldSetter
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.utils.copyGeneralToHistory
import app.utils.copyGeneralToSave
import app.parser.AddressBookMapper
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.helper.SQLiteHelper
import rentatra.co.qrscanner.model.EnumAction
import rentatra.co.qrscanner.model.EnumFragmentType
import rentatra.co.qrscanner.model.EnumScreens
import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.model.ResultRows
import rentatra.co.qrscanner.model.HistoryModel
import rentatra.co.qrscanner.model.ItemNavigation
import rentatra.co.qrscanner.model.SaveModel
import rentatra.co.qrscanner.ui.review.ReviewActivity
import scannerresult.ItemNavigationAdapter
import scannerresult.ScannerResultViewModel
import scannerresult.deleteResultItem
import scannerresult.reloadData
import scannerresult.saveChangeFavoriteAction
import scannerresult.showNoteDialog
import scannerresult.updateView

/**
 * The activity also acts as ItemNavigationAdapter.OnItemActionListener: onCreate hands it to the
 * adapter, and onItemAction receives each tapped row's position, texts and action. Screen state
 * that must outlive recreation sits in the view model. The plain fields declared here are rebuilt
 * whenever the activity is recreated, and they are refilled by onCreate, loadResult and the
 * lifecycle callbacks.
 */
class ScannerResultActivity : BaseActivity2(), ItemNavigationAdapter.OnItemActionListener {

    /**
     * Created in onCreate after setupAds. loadResult, saveHistory, onDestroy,
     * onRestoreInstanceState and onItemAction all read it, so each depends on onCreate having
     * reached that assignment. Otherwise the lateinit read throws
     * UninitializedPropertyAccessException before any other work happens.
     */
    lateinit var viewModel: ScannerResultViewModel
    /**
     * Inflated first thing in onCreate. setupAds, loadResult and onGenerateBarcode all write into
     * its views, so every one of them needs it to be in place already.
     */
    lateinit var binding: ActivityScannerResultBinding
    /**
     * Assigned only near the end of setupAds, which returns at its first line for a pro user. For
     * such a user this stays uninitialised, and any read of it would throw.
     */
    private lateinit var ads: AdsContainerManager
    /**
     * Built in onCreate. onItemAction looks the tapped row up in this adapter's items by position,
     * and falls back to an empty list when this is null; indexing that empty list at any position
     * throws.
     */
    var adapter: ItemNavigationAdapter? = null
    /**
     * The activity's own reference to the model on screen. loadResult sets it from
     * getGeneralModel, so it is normally the very instance the view model holds. saveHistory reads
     * its fragmentType, format, favorite flag and url, and the fallback branch of onItemAction
     * reassigns it before acting on it.
     */
    private var generalModel: GeneralModel? = null
    /**
     * Raw code text, copied from the model in loadResult. It is written onto the HistoryModel just
     * before saveHistory stores it, because the HistoryModel branch of loadResult never sets code
     * itself.
     */
    var code: String? = null

    companion object{
        const val DEFAULT_CODE = 0
    }

    /**
     * Returns the view model's instance when there is one, so changes made through the result are
     * shared with every other reader. When the view model holds null, each call creates a new
     * empty GeneralModel, and a change made to one of those is not seen by the next call.
     */
    private fun getGeneralModel() : GeneralModel {
        return viewModel.generalModel ?: GeneralModel()
    }

    private val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Runs near the end of loadResult, after the clipboard map has been swapped in. It copies only
     * when the preference keyed by key_copy_to_clipboard is true, with false as the default. Any
     * exception is printed and dropped, so a failed copy never stops loadResult from drawing the
     * barcode afterwards.
     */
    private fun copyToClipboard(){
        try {
            val key = getString(R.string.key_copy_to_clipboard)
            val isCopy = PreferenceHelper.getBoolean(key, false)
            if (isCopy){
                // Formats the whole hashClipboard, meaning every field of the result.
                // showCopyItemsDialog, by contrast, formats only the values the user ticked.
                val value = viewModel.formatCopyText(viewModel.hashClipboard)
                AppUtils.copyToClipboard(value)
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
    }

    /**
     * Opened from the copy menu item and from the CLIPBOARD row. The dialog lists the current
     * hashClipboard values, shows a null value as an empty string, and copies the ticked subset.
     */
    private fun showCopyItemsDialog(){
        // Cleared first so that picks from an earlier opening of the dialog cannot mix with this
        // one.
        viewModel.selectedClipboardItems?.clear()
        MaterialDialog(this).show {
            listItemsMultiChoice(items = viewModel.hashClipboard?.values?.toList()?.map { it ?: "" }){ _, _, text->
                AppUtils.logD(tag, "Selected items :: $text")
                // Keys are positions within the ticked list, not indexes into hashClipboard.
                // Ticking the second and fourth values stores {0: second, 1: fourth}, so
                // formatCopyText receives them in the order the dialog listed them.
                text.forEachIndexed { indices, s ->
                    viewModel.selectedClipboardItems?.put(indices,s.toString())
                }
                // The copy happens here, in the selection callback. The positive button itself
                // only logs, and cancel copies nothing.
                val value = viewModel.formatCopyText(viewModel.selectedClipboardItems)
                AppUtils.copyToClipboard(value)
            }
            positiveButton(R.string.done) {
                AppUtils.logD(tag, "positiveButton")
            }
            negativeButton(R.string.cancel) { }
            title(R.string.choose_which_items_you_want_to_copy)
        }
    }

    /**
     * Draws a barcode image only for one-dimensional formats. A blank or missing format does
     * nothing, and QR_CODE, DATA_MATRIX and AZTEC are skipped too. The stored text must match a
     * BarcodeFormat constant name exactly, or valueOf throws IllegalArgumentException, which
     * nothing here catches. That exception would propagate out of loadResult.
     */
    private fun onHandleBarCode(){
        if (!viewModel.generalModel?.barcodeFormat.isNullOrEmpty()){
            val barcodeFormat = viewModel.generalModel?.barcodeFormat
            // Example: the stored text EAN_13 becomes BarcodeFormat.EAN_13, which is none of the
            // three two-dimensional formats, so an image is generated. The QR_CODE fallback
            // applies only when the value is null, and the blank check above already rules that
            // out.
            val format: BarcodeFormat = BarcodeFormat.valueOf(barcodeFormat ?: BarcodeFormat.QR_CODE.name)
            if (!(format == BarcodeFormat.QR_CODE || format == BarcodeFormat.DATA_MATRIX || format == BarcodeFormat.AZTEC)) {
                // Encoding runs on the IO dispatcher in GlobalScope, so the coroutine is not bound
                // to the activity's lifecycle. onGenerateBarcode switches to Main before it
                // touches imgBarcode.
                GlobalScope.launch(Dispatchers.IO) {
                    // A null code is encoded as the empty string rather than being skipped.
                    val mString = viewModel.generalModel?.code ?: ""
                    withContext(Dispatchers.IO) {
                        onGenerateBarcode(format, mString)
                    }
                }
            }
        }
    }

    /**
     * Stores the HistoryModel built by loadResult in the history table, but only for fresh scans.
     * When the activity's model is known and marked anything other than SCANNER, the method
     * returns at once, so items opened from history or from saved lists are not inserted a second
     * time. A null model is not filtered out and goes on to the insert.
     */
    private fun saveHistory(model: HistoryModel) {
        if (generalModel != null && generalModel?.fragmentType!= EnumFragmentType.SCANNER) return
        // isRequestOpenBrowser is set only for URI results, from the auto-navigate preference. The
        // browser therefore opens only for a freshly scanned web address, and it opens before the
        // row is written.
        if (model.isRequestOpenBrowser == true) AppUtils.openBrowser(this, generalModel?.url)
        AppUtils.logD("fragmentType :: ${generalModel?.fragmentType}")
        // Not every case of loadResult sets the format or the favorite flag on the item, so both
        // are copied here from the shown model before the insert.
        model.barcodeFormat = generalModel?.barcodeFormat
        model.favorite = generalModel?.favorite
        // A single timestamp serves as both the creation and the update time, so a new row starts
        // out with the two values equal.
        val mCreateDate= AppUtils.getCurrentDateTime()
        model.createDatetime = mCreateDate
        model.updatedDateTime = mCreateDate
        // Inserts the row and then informs HistoryManager. getInstance may return null, and the
        // safe call skips the notice in that case.
        SQLiteHelper.onInsert(model)
        HistoryManager.getInstance()?.addHistory()
        val uuIds = model.uuId
        // A freshly scanned result becomes a history entry linked to the stored row
        if (viewModel.generalModel?.id == 0) {
            // The row is looked up again by its uuId to learn the id the database gave it. If the
            // lookup finds nothing, id falls back to 0 and a new uuId is generated, so the model
            // still reads as not stored.
            val itemByUUIdOfHistory = SQLiteHelper.getItemByUUIdOfHistory(uuIds)
            // generalModel and viewModel.generalModel are normally the same instance. Switching
            // the type to HISTORY therefore makes the early return at the top of this method fire
            // on the next loadResult, which keeps a screen reload from inserting the same scan
            // twice.
            viewModel.generalModel?.fragmentType = EnumFragmentType.HISTORY
            // The note is reset both on the model and in the view model, so the stored entry and
            // the screen both start with no note.
            viewModel.generalModel?.noted = ""
            viewModel.noted = ""
            viewModel.generalModel?.id = itemByUUIdOfHistory?.id ?: 0
            viewModel.generalModel?.uuId = itemByUUIdOfHistory?.uuId ?: AppUtils.generateUuid()
        }
        AppUtils.onHistorySaved(model)
        AppUtils.logD("barCode format :: ${generalModel?.barcodeFormat}")
    }



    /**
     * Rebuilds everything the screen shows from the current model. It computes the display fields,
     * builds the HistoryModel that drives the clipboard and the action rows, and swaps those into
     * the view model. It then saves fresh scans, sets the title, and finally copies and draws the
     * code. It reads viewModel and binding, so onCreate must have set both.
     */
    fun loadResult(){
        // Stored in the field so that saveHistory and onItemAction look at the same instance that
        // is being displayed.
        val model = getGeneralModel()
        generalModel = model
        // Display values (content, format, date) for the scanned model
        val resultType: KClass<*> = HashMap::class
        // resultType is the constant HashMap::class, so the when takes the HashMap branch. That
        // branch yields a map holding the display text under content and the return value of
        // putFormat under created_datetime.
        val obj: HashMap<*, *> = when(resultType) {
            SaveModel::class -> {
                val item = SaveModel()
                when (model.createType) {
                    ParsedResultType.ADDRESSBOOK -> {
                        item.code = when {
                            !model.code.isNullOrEmpty() -> {
                                model.code
                            }
                            BarcodeFormatChecker.isCustomCode(AppUtils, model.code) -> {
                                BarcodeFormatChecker.toMecard(AppUtils, model)
                            }
                            !model.code.isNullOrEmpty() -> {
                                BarcodeFormatChecker.toVcard(AppUtils, model)
                            }
                            else -> {
                                BarcodeFormatChecker.toMecard(AppUtils, model)
                            }
                        }
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.createType = model.createType?.name
                        item.barcodeFormat = model.barcodeFormat
                        item.copyGeneralToSave(model)
                    }

                    ParsedResultType.EMAIL_ADDRESS -> {
                        val email = model.email
                        val subject = model.subject
                        val text = model.message
                        item.code = "MATMSG:TO:$email;SUB:${subject};BODY:${text}"+";"
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.email = model.email
                        item.subject = model.subject
                        item.message = model.message
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }

                    ParsedResultType.PRODUCT -> {
                        item.code = model.textProductIdISNB
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.textProductIdISNB = model.textProductIdISNB
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }

                    ParsedResultType.URI -> {
                        item.code = model.url
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.url = model.url
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }

                    ParsedResultType.WIFI -> {
                        val ssId = model.ssId
                        val networkEncryption = model.networkEncryption
                        val password = model.password
                        val hidden = model.hidden
                        item.code = "WIFI:S:$ssId;T:$networkEncryption;P:$password;H:$hidden;"
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.ssId = model.ssId
                        item.password = model.password
                        item.networkEncryption = model.networkEncryption
                        item.hidden = model.hidden
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }

                    ParsedResultType.GEO -> {
                        item.code = "geo:" + model.lat + "," + model.lon + "?q=" + model.query
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.lat = model.lat
                        item.lon = model.lon
                        item.query = model.query
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }

                    ParsedResultType.TEL -> {
                        item.code = "tel:" + model.phone
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.phone = model.phone
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }
                    ParsedResultType.SMS -> {
                        val phoneNumber = model.phone
                        val message = model.message
                        item.code = "smsto:" + phoneNumber + ":" + message
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.phone = model.phone
                        item.message = model.message
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }
                    ParsedResultType.CALENDAR -> {
                        val event = StringBuilder()
                            .append("BEGIN:VEVENT").append("\n")
                            .append("SUMMARY:" + model.title).append("\n")
                            .append("DTSTART:" + model.startEvent).append("\n")
                            .append("DTEND:" + model.endEvent).append("\n")
                            .append("LOCATION:" + model.location).append("\n")
                            .append("DESCRIPTION:" + model.description).append("\n")
                            .append("END:VEVENT")
                        item.title = model.title
                        item.startEvent = model.startEvent
                        item.endEvent = model.endEvent
                        item.startEventMilliseconds = model.startEventMilliseconds
                        item.endEventMilliseconds = model.endEventMilliseconds
                        item.location = model.location
                        item.description = model.description
                        item.createType = model.createType?.name
                        item.barcodeFormat = model.barcodeFormat
                        item.code = event.toString()
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                    }
                    ParsedResultType.ISBN -> {
                        item.code = model.textProductIdISNB
                        item.createType = model.createType?.name
                        item.barcodeFormat = model.barcodeFormat
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.textProductIdISNB = model.textProductIdISNB
                    }
                    else -> {
                        item.code = model.textProductIdISNB
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.textProductIdISNB = model.textProductIdISNB
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }
                }
                item as HashMap<*, *>
            }

            HistoryModel::class -> {
                val item = HistoryModel()
                item.navigationList?.add(
                    ItemNavigation(
                        model.createType,
                        "None",
                        "None",
                        model.barcodeFormat,
                        model.fragmentType,
                        EnumAction.DO_ADVANCE,
                        R.drawable.ic_note,
                        "ADVANCE",
                        model.favorite
                    )
                )
                when (model.createType) {
                    ParsedResultType.ADDRESSBOOK -> {
                        item.hashClipboard?.put("fullName", model.names)
                        model.contact?.addresses?.forEach { (key, addressBookAddress) ->
                            if (addressBookAddress.addressValue.isEmpty()) {
                                item.hashClipboard?.put(
                                    "address" + key,
                                    addressBookAddress.address
                                )
                            } else {
                                item.hashClipboard?.put(
                                    "address" + key,
                                    addressBookAddress.addressValue
                                )
                            }
                        }
                        model.contact?.phones?.forEach { (key, s) ->
                            item.hashClipboard?.put(
                                "phone" + key,
                                s
                            )
                        }
                        model.contact?.emails?.forEach { (key, s) ->
                            item.hashClipboard?.put(
                                "email" + key,
                                s
                            )
                        }
                        model.contact?.urls?.forEach {
                            item.hashClipboard?.put("url" + it, it)
                        }
                        if (!model.note.isNullOrEmpty()) {
                            item.hashClipboard?.put(
                                "note" + model.note,
                                model.note
                            )
                        }
                        if (!model.birthday.isNullOrEmpty()) {
                            item.hashClipboard?.put(
                                "birthday" + model.birthday,
                                model.birthday
                            )
                        }
                        model.contact?.phones?.forEach { (key, value) ->
                            item.navigationList?.add(
                                ItemNavigation(
                                    model.createType,
                                    key,
                                    value,
                                    model.barcodeFormat,
                                    model.fragmentType,
                                    EnumAction.PHONE_ADDRESS_BOOK,
                                    R.drawable.ic_phone,
                                    value,
                                    model.favorite
                                )
                            )
                        }
                        model.contact?.emails?.forEach { (key, value) ->
                            item.navigationList?.add(
                                ItemNavigation(
                                    model.createType,
                                    key,
                                    value,
                                    model.barcodeFormat,
                                    model.fragmentType,
                                    EnumAction.EMAIL_ADDRESS_BOOK,
                                    R.drawable.ic_email,
                                    value,
                                    model.favorite
                                )
                            )
                        }
                        model.contact?.urls?.forEach {
                            item.navigationList?.add(
                                ItemNavigation(
                                    model.createType,
                                    "None",
                                    it,
                                    model.barcodeFormat,
                                    model.fragmentType,
                                    EnumAction.URL_ADDRESS_BOOK,
                                    R.drawable.ic_network,
                                    it,
                                    model.favorite
                                )
                            )
                        }
                        model.contact?.addresses?.forEach { (_, s) ->
                            if (s.addressValue.isEmpty()) {
                                item.navigationList?.add(
                                    ItemNavigation(
                                        model.createType,
                                        "None",
                                        s.address ?: "",
                                        model.barcodeFormat,
                                        model.fragmentType,
                                        EnumAction.GEO_ADDRESS_BOOK,
                                        R.drawable.ic_direction,
                                        s.address,
                                        model.favorite
                                    )
                                )
                            } else {
                                item.navigationList?.add(
                                    ItemNavigation(
                                        model.createType,
                                        "None",
                                        s.addressValue,
                                        model.barcodeFormat,
                                        model.fragmentType,
                                        EnumAction.GEO_ADDRESS_BOOK,
                                        R.drawable.ic_direction,
                                        s.addressValue,
                                        model.favorite
                                    )
                                )
                            }
                        }
                        item.copyGeneralToHistory(model)
                        item.createType = model.createType?.name
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_contact,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.contact), model.favorite
                            )
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.contact, item)
                    }
                    ParsedResultType.EMAIL_ADDRESS -> {
                        item.hashClipboard?.put("email", model.email)
                        item.hashClipboard?.put("subject", model.subject)
                        item.hashClipboard?.put("message", model.message)
                        item.email = model.email
                        item.subject = model.subject
                        item.message = model.message
                        item.createType = model.createType?.name
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_email,
                                model.email,
                                model.favorite
                            )
                        )
                        item.titleDisplay = "Email"
                    }
                    ParsedResultType.PRODUCT -> {
                        item.hashClipboard?.put("productId", model.textProductIdISNB)
                        item.createType = ResultRows.copyProductId(model, item)?.name
                        item.barcodeFormat = model.barcodeFormat
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_WEB,
                                R.drawable.ic_search,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.search_product_on_the_web),
                                model.favorite
                            )
                        )
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_AMAZON,
                                R.drawable.ic_search_ecommerce,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.search_on_amazon_com),
                                model.favorite
                            )
                        )
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_EBAY,
                                R.drawable.ic_search_ecommerce,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.search_on_ebay_com),
                                model.favorite
                            )
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.product_id, item)
                    }

                    ParsedResultType.URI -> {
                        item.hashClipboard?.put("url", model.url)
                        item.url = model.url
                        item.createType = model.createType?.name
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_network,
                                model.url,
                                model.favorite
                            )
                        )
                        item.titleDisplay = "Website"
                        val key = QRScannerApplication.instanceHolder.context
                            .getString(R.string.key_auto_navigate_to_browser)
                        item.isRequestOpenBrowser =
                            PreferenceHelper.getBoolean(key, false)
                    }

                    ParsedResultType.WIFI -> {
                        item.hashClipboard?.put("ssId", model.ssId)
                        item.hashClipboard?.put("password", model.password)
                        item.hashClipboard?.put(
                            "networkEncryption",
                            model.networkEncryption
                        )
                        item.hashClipboard?.put("hidden", if (model.hidden) "Yes" else "No")

                        item.ssId = model.ssId
                        item.password = model.password
                        item.networkEncryption = model.networkEncryption
                        item.hidden = model.hidden
                        item.createType = model.createType?.name
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_wifi,
                                model.ssId,
                                model.favorite
                            )
                        )
                        item.titleDisplay = "Wifi"
                    }

                    ParsedResultType.GEO -> {
                        item.hashClipboard?.put("lat", "${model.lat}")
                        item.hashClipboard?.put("lon", "${model.lon}")
                        item.hashClipboard?.put("query", model.query)
                        item.lat = model.lat
                        item.lon = model.lon
                        item.query = model.query
                        item.createType = model.createType?.name
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_location,
                                "${model.lat},${model.lon}",
                                model.favorite
                            )
                        )
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "${model.query}",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.GEO_ADDRESS_BOOK,
                                R.drawable.ic_direction,
                                model.query.toString(),
                                model.favorite
                            )
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.location, item)
                    }

                    ParsedResultType.TEL -> {
                        item.hashClipboard?.put("phone", model.phone)
                        item.phone = model.phone
                        item.createType = model.createType?.name
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_phone,
                                model.phone,
                                model.favorite
                            )
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.telephone, item)
                    }

                    ParsedResultType.SMS -> {
                        item.hashClipboard?.put("phone", model.phone)
                        item.hashClipboard?.put("message", model.message)
                        item.phone = model.phone
                        item.message = model.message
                        item.createType = model.createType?.name
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_message,
                                model.phone,
                                model.favorite
                            )
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.message, item)
                    }

                    ParsedResultType.CALENDAR -> {
                        item.hashClipboard?.put("title", model.title)
                        item.hashClipboard?.put("location", model.location)
                        item.hashClipboard?.put("description", model.description)
                        item.hashClipboard?.put(
                            "startEventMilliseconds",
                            AppUtils.formatDateTime(model.startEventMilliseconds)
                        )
                        item.hashClipboard?.put(
                            "endEventMilliseconds",
                            AppUtils.formatDateTime(model.endEventMilliseconds)
                        )

                        item.title = model.title
                        item.location = model.location
                        item.description = model.description
                        item.startEvent = model.startEvent
                        item.endEvent = model.endEvent
                        item.startEventMilliseconds = model.startEventMilliseconds
                        item.endEventMilliseconds = model.endEventMilliseconds
                        item.createType = model.createType?.name

                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_calender,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.event),
                                model.favorite
                            )
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.event, item)
                    }
                    ParsedResultType.ISBN -> {
                        item.hashClipboard?.put("ISBN", model.textProductIdISNB)
                        item.createType = ResultRows.copyProductId(model, item)?.name
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_WEB,
                                R.drawable.ic_search,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.search_product_on_the_web),
                                model.favorite
                            )
                        )
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_AMAZON,
                                R.drawable.ic_search_ecommerce,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.search_on_amazon_com),
                                model.favorite
                            )
                        )
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_EBAY,
                                R.drawable.ic_search_ecommerce,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.search_on_ebay_com),
                                model.favorite
                            )
                        )
                        item.titleDisplay = "ISBN"
                    }

                    else -> {
                        item.hashClipboard?.put("text", model.textProductIdISNB)
                        item.createType = ResultRows.copyProductId(model, item)?.name
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH,
                                R.drawable.ic_search,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.search),
                                model.favorite
                            )
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.text, item)
                    }
                }
                item.navigationList?.add(
                    ItemNavigation(
                        model.createType,
                        "None",
                        "None",
                        model.barcodeFormat,
                        model.fragmentType,
                        EnumAction.CLIPBOARD,
                        R.drawable.ic_copy,
                        QRScannerApplication.instanceHolder.context
                            .getString(R.string.copy),
                        model.favorite
                    )
                )
                item as HashMap<*, *>
            }

            GeneralModel::class -> {
                val item = GeneralModel()
                val rawResult = model as Result
                val result: ParsedResult = ResultParser.parseResult(rawResult)
                item.code = rawResult.text
                when (result.type) {
                    ParsedResultType.ADDRESSBOOK -> {
                        if (BarcodeFormatChecker.isCustomCode(AppUtils, rawResult.text)) {
                            val codeModel = BarcodeFormatChecker.loadCustomModel(AppUtils, rawResult.text)
                            Gson().toJson(codeModel)
                            item.contact = codeModel?.contact
                        } else {
                            val codeModel = BarcodeFormatChecker.loadModel(AppUtils, rawResult.text)
                            item.contact = codeModel?.contact
                            Gson().toJson(codeModel)
                        }
                        item.createType = ParsedResultType.ADDRESSBOOK
                        AddressBookMapper.setContactInfo(
                            item,
                            ResultParser.parseResult(rawResult) as AddressBookParsedResult
                        )
                        AppUtils.log(KClass::class.java, "Result address " + Gson().toJson(result))
                    }

                    ParsedResultType.EMAIL_ADDRESS -> {
                        item.createType = ParsedResultType.EMAIL_ADDRESS
                        val emailResult = result as EmailAddressParsedResult
                        val email = emailResult.tos
                        item.email = email.joinToString()
                        item.subject = emailResult.subject ?: ""
                        item.message = emailResult.body ?: ""
                        AppUtils.log(KClass::class.java, "Result address " + Gson().toJson(emailResult))
                    }

                    ParsedResultType.PRODUCT -> {
                        item.createType = ParsedResultType.PRODUCT
                        val product = result as ProductParsedResult
                        item.textProductIdISNB = product.productID ?: ""
                        AppUtils.log(KClass::class.java, "Product " + Gson().toJson(product))
                    }

                    ParsedResultType.URI -> {
                        item.createType = ParsedResultType.URI
                        val uriResult = result as URIParsedResult
                        item.url = uriResult.uri ?: ""
                    }

                    ParsedResultType.WIFI -> {
                        item.createType = ParsedResultType.WIFI
                        val wifiParse = result as WifiParsedResult
                        item.hidden = wifiParse.isHidden
                        item.ssId = wifiParse.ssid ?: ""
                        item.networkEncryption = wifiParse.networkEncryption ?: ""
                        item.password = wifiParse.password ?: ""
                        AppUtils.log(KClass::class.java, "method : ${wifiParse.networkEncryption} :${wifiParse.identity}")
                    }

                    ParsedResultType.GEO -> {
                        item.createType = ParsedResultType.GEO
                        try {
                            val geoParse = result as GeoParsedResult
                            item.lat = geoParse.latitude
                            item.lon = geoParse.longitude
                            item.query = geoParse.query
                            item.query = item.query?.replace("q=", "")
                        } catch (ex: Exception) {
                        }
                    }

                    ParsedResultType.TEL -> {
                        item.createType = ParsedResultType.TEL
                        item.phone = (result as TelParsedResult).number
                    }

                    ParsedResultType.SMS -> {
                        item.createType = ParsedResultType.SMS
                        val smsParse = result as SMSParsedResult
                        val phones = smsParse.numbers
                        item.phone = phones?.joinToString()
                        item.message = smsParse.body ?: ""
                    }
                    ParsedResultType.CALENDAR -> {
                        item.createType = ParsedResultType.CALENDAR
                        val calenderParse = result as CalendarParsedResult
                        val start = AppUtils.formatDateTime(calenderParse.startTimestamp)
                        val end = AppUtils.formatDateTime(calenderParse.endTimestamp)
                        item.title = calenderParse.summary ?: ""
                        item.description = calenderParse.description ?: ""
                        item.location = calenderParse.location ?: ""
                        item.startEvent = start
                        item.endEvent = end
                        item.startEventMilliseconds = calenderParse.startTimestamp
                        item.endEventMilliseconds = calenderParse.endTimestamp
                        AppUtils.log(KClass::class.java, "$start : $end")
                    }
                    ParsedResultType.ISBN -> {
                        item.createType = ParsedResultType.ISBN
                        val isbnResult = result as ISBNParsedResult
                        item.textProductIdISNB = isbnResult.isbn ?: ""
                        AppUtils.log(KClass::class.java, "Result filter " + Gson().toJson(isbnResult))
                    }

                    else -> {
                        try {
                            AppUtils.log(KClass::class.java, "Default value")
                            item.createType = ParsedResultType.TEXT
                            val textResult = result as TextParsedResult
                            item.textProductIdISNB = textResult.text ?: ""
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
                item as HashMap<*, *>
            }

            String::class -> {
                val text = when (model.createType) {
                    ParsedResultType.ADDRESSBOOK -> {
                        BarcodeFormatChecker.toMecard(AppUtils, model)
                    }
                    ParsedResultType.EMAIL_ADDRESS -> {
                        val email = model.email
                        val subject = model.subject
                        val text = model.message
                        "MATMSG:TO:$email;SUB:${subject};BODY:${text};"
                    }
                    ParsedResultType.PRODUCT -> {
                        model.textProductIdISNB
                    }
                    ParsedResultType.URI -> {
                        model.url
                    }
                    ParsedResultType.WIFI -> {
                        val ssId = model.ssId
                        val password = model.password
                        val networkEncryption = model.networkEncryption
                        val hidden = model.hidden
                        "WIFI:S:$ssId;T:$password;P:$networkEncryption;H:$hidden;"
                    }
                    ParsedResultType.GEO -> {
                        "geo:" + model.lat + "," + model.lon + "?q=" + model.query
                    }
                    ParsedResultType.TEL -> {
                        "tel:${model.phone}"
                    }
                    ParsedResultType.SMS -> {
                        "smsto:${model.phone}:${model.message}"
                    }
                    ParsedResultType.CALENDAR -> {
                        val event = StringBuilder()
                            .append("BEGIN:VEVENT").append("\n")
                            .append("SUMMARY:" + model.title).append("\n")
                            .append("DTSTART:" + model.startEvent).append("\n")
                            .append("DTEND:" + model.endEvent).append("\n")
                            .append("LOCATION:" + model.location).append("\n")
                            .append("DESCRIPTION:" + model.description).append("\n")
                            .append("END:VEVENT")
                        event.toString()
                    }
                    ParsedResultType.ISBN -> {
                        model.textProductIdISNB
                    }
                    else -> {
                        model.textProductIdISNB
                    }
                }
                text as HashMap<*, *>
            }

            // Builds plain display text for each result type, one field per line, in a fresh
            // StringBuilder. Every case writes the text to content and then asks
            // ResultRows.putFormat for created_datetime.
            HashMap::class -> {
                val map = HashMap<String,String>()
                val stringBuilder = StringBuilder()
                when (model.createType) {
                    // Contact text lists only the parts that are present: names first, then
                    // phones, emails, addresses and urls, each group joined by a comma and a
                    // space, then the note and the birthday. A newline precedes every part except
                    // the names, so a contact with no name starts with a blank line.
                    ParsedResultType.ADDRESSBOOK -> {
                        if (model.names.isNotEmpty()) {
                            stringBuilder.append(model.names)
                        }
                        // Example: names Ann and phones 1 and 2 give Ann, a newline, then 1, 2.
                        // Each getter is called twice, once for the emptiness check and once to
                        // append, always with the same separator, so both calls see the same text.
                        if (model.getPhones(", ").isNotEmpty()) {
                            stringBuilder.append("\n")
                            stringBuilder.append(model.getPhones(", "))
                        }
                        if (model.getEmails(", ").isNotEmpty()) {
                            stringBuilder.append("\n")
                            stringBuilder.append(model.getEmails(", "))
                        }
                        if (model.getAddresses(", ").isNotEmpty()) {
                            stringBuilder.append("\n")
                            stringBuilder.append(model.getAddresses(", "))
                        }
                        if (model.getUrls(", ").isNotEmpty()) {
                            stringBuilder.append("\n")
                            stringBuilder.append(model.getUrls(", "))
                        }
                        if (!model.note.isNullOrEmpty()) {
                            stringBuilder.append("\n")
                            stringBuilder.append(model.note)
                        }
                        if (!model.birthday.isNullOrEmpty()) {
                            stringBuilder.append("\n")
                            stringBuilder.append(model.birthday)
                        }
                        map["content"] = stringBuilder.toString()
                        // putFormat receives the map, the barcode_format key and the format, with
                        // QR_CODE standing in when the model has none. No other line here writes
                        // barcode_format, so the value formatText shows later can only come from
                        // this call. Every case below repeats the same call.
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    // Email content is the address, the subject and the message on three lines.
                    // StringBuilder appends a null String as the text null, so a missing subject
                    // shows up as that word.
                    ParsedResultType.EMAIL_ADDRESS -> {
                        map["content"] = stringBuilder
                            .append(model.email)
                            .append("\n")
                            .append(model.subject)
                            .append("\n")
                            .append(model.message)
                            .toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    // Product, URI, telephone, ISBN and plain-text content is the single relevant
                    // field, with no added labels.
                    ParsedResultType.PRODUCT -> {
                        map["content"] = stringBuilder.append(model.textProductIdISNB).toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    ParsedResultType.URI -> {
                        map["content"] = stringBuilder.append(model.url).toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    // Wi-Fi content lists the ssid, the password, the encryption and the hidden
                    // flag. The flag appends as true or false, not as the Yes or No that the
                    // clipboard map uses.
                    ParsedResultType.WIFI -> {
                        map["content"] = stringBuilder
                            .append(model.ssId)
                            .append("\n")
                            .append(model.password)
                            .append("\n")
                            .append(model.networkEncryption)
                            .append("\n")
                            .append(model.hidden)
                            .toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    ParsedResultType.GEO -> {
                        map["content"] = stringBuilder
                            .append(model.lat)
                            .append("\n")
                            .append(model.lon)
                            .append("\n")
                            .append(model.query)
                            .toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    ParsedResultType.TEL -> {
                        map["content"] = stringBuilder.append(model.phone).toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    // SMS content is the phone on the first line and the message on the second.
                    ParsedResultType.SMS -> {
                        map["content"] = stringBuilder.append(model.phone)
                            .append("\n")
                            .append(model.message)
                            .toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    // Calendar content uses the preformatted startEvent and endEvent strings, not
                    // the millisecond values. The order is title, start, end, location,
                    // description.
                    ParsedResultType.CALENDAR -> {
                        map["content"] = stringBuilder
                            .append(model.title)
                            .append("\n")
                            .append(model.startEvent)
                            .append("\n")
                            .append(model.endEvent)
                            .append("\n")
                            .append(model.location)
                            .append("\n")
                            .append(model.description)
                            .toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    // ISBN and the fallback case both show textProductIdISNB. Depending on the
                    // type, that field holds the product id, the ISBN or the plain text.
                    ParsedResultType.ISBN -> {
                        map["content"] = stringBuilder.append(model.textProductIdISNB).toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }

                    else -> {
                        map["content"] = stringBuilder.append(model.textProductIdISNB).toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                }
                map
            }

            else -> SaveModel() as HashMap<*, *>
        }
        // Saved so the HistoryModel gets the incoming code text once it is built below.
        code = model.code
        // A missing key reads as null, and toString turns that into the text null. Each field
        // shows that word whenever the branch above did not provide its entry.
        binding.contentText.setText(obj["content"].toString())
        // rawValue is exactly what the export menu item shares as plain text.
        rawValue = obj["content"].toString()
        binding.formatText.setText(obj["barcode_format"].toString())
        binding.createdText.setText(obj["created_datetime"].toString())
        // History entry that feeds the clipboard values and the navigation actions
        val historyType: KClass<*> = HistoryModel::class
        // historyType is the constant HistoryModel::class, so the HistoryModel branch builds the
        // item used for the clipboard, the rows and the history insert.
        val item: HistoryModel = when(historyType){
            SaveModel::class -> {
                val item = SaveModel()
                when (model.createType) {
                    ParsedResultType.ADDRESSBOOK -> {
                        item.code = when {
                            !model.code.isNullOrEmpty() -> {
                                model.code
                            }
                            BarcodeFormatChecker.isCustomCode(AppUtils, model.code) -> {
                                BarcodeFormatChecker.toMecard(AppUtils, model)
                            }
                            !model.code.isNullOrEmpty() -> {
                                BarcodeFormatChecker.toVcard(AppUtils, model)
                            }
                            else -> {
                                BarcodeFormatChecker.toMecard(AppUtils, model)
                            }
                        }
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.createType = model.createType?.name
                        item.barcodeFormat = model.barcodeFormat
                        item.copyGeneralToSave(model)
                    }

                    ParsedResultType.EMAIL_ADDRESS -> {
                        val email = model.email
                        val subject = model.subject
                        val text = model.message
                        item.code = "MATMSG:TO:$email;SUB:${subject};BODY:${text}"+";"
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.email = model.email
                        item.subject = model.subject
                        item.message = model.message
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }

                    ParsedResultType.PRODUCT -> {
                        item.code = model.textProductIdISNB
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.textProductIdISNB = model.textProductIdISNB
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }

                    ParsedResultType.URI -> {
                        item.code = model.url
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.url = model.url
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }

                    ParsedResultType.WIFI -> {
                        val ssId = model.ssId
                        val networkEncryption = model.networkEncryption
                        val password = model.password
                        val hidden = model.hidden
                        item.code = "WIFI:S:$ssId;T:$networkEncryption;P:$password;H:$hidden;"
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.ssId = model.ssId
                        item.password = model.password
                        item.networkEncryption = model.networkEncryption
                        item.hidden = model.hidden
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }

                    ParsedResultType.GEO -> {
                        item.code = "geo:" + model.lat + "," + model.lon + "?q=" + model.query
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.lat = model.lat
                        item.lon = model.lon
                        item.query = model.query
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }

                    ParsedResultType.TEL -> {
                        item.code = "tel:" + model.phone
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.phone = model.phone
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }
                    ParsedResultType.SMS -> {
                        val phoneNumber = model.phone
                        val message = model.message
                        item.code = "smsto:" + phoneNumber + ":" + message
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.phone = model.phone
                        item.message = model.message
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }
                    ParsedResultType.CALENDAR -> {
                        val event = StringBuilder()
                            .append("BEGIN:VEVENT").append("\n")
                            .append("SUMMARY:" + model.title).append("\n")
                            .append("DTSTART:" + model.startEvent).append("\n")
                            .append("DTEND:" + model.endEvent).append("\n")
                            .append("LOCATION:" + model.location).append("\n")
                            .append("DESCRIPTION:" + model.description).append("\n")
                            .append("END:VEVENT")
                        item.title = model.title
                        item.startEvent = model.startEvent
                        item.endEvent = model.endEvent
                        item.startEventMilliseconds = model.startEventMilliseconds
                        item.endEventMilliseconds = model.endEventMilliseconds
                        item.location = model.location
                        item.description = model.description
                        item.createType = model.createType?.name
                        item.barcodeFormat = model.barcodeFormat
                        item.code = event.toString()
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                    }
                    ParsedResultType.ISBN -> {
                        item.code = model.textProductIdISNB
                        item.createType = model.createType?.name
                        item.barcodeFormat = model.barcodeFormat
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.textProductIdISNB = model.textProductIdISNB
                    }
                    else -> {
                        item.code = model.textProductIdISNB
                        item.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        item.textProductIdISNB = model.textProductIdISNB
                        HistoryFieldSetter.setCreateTypeAndFormat(item, model.createType?.name, model)
                    }
                }
                item as HistoryModel
            }

            HistoryModel::class -> {
                // navigationList and hashClipboard are reached with safe calls. If HistoryModel
                // leaves either of them null, the adds are skipped without error and the screen
                // gets no rows or no copy entries.
                val item = HistoryModel()
                // The advance row is always first and the CLIPBOARD row always last, with the
                // type-specific rows in between. This row keeps DO_ADVANCE as its action.
                // onItemAction then uses the action argument from the adapter to choose between
                // favorite, note and view code.
                item.navigationList?.add(
                    ItemNavigation(
                        model.createType,
                        "None",
                        "None",
                        model.barcodeFormat,
                        model.fragmentType,
                        EnumAction.DO_ADVANCE,
                        R.drawable.ic_note,
                        "ADVANCE",
                        model.favorite
                    )
                )
                // Each case fills the clipboard map with the fields a user may copy and copies
                // those fields onto the HistoryModel for storage. It also adds rows whose
                // EnumAction decides what a tap does. Rows with Other fall through to the type
                // switch at the end of onItemAction.
                when (model.createType) {
                    // Contact clipboard keys join a prefix with the contact map's key, for example
                    // phone followed by the phone's key. Entries from different maps therefore
                    // never clash, while two phones with distinct keys stay separate.
                    ParsedResultType.ADDRESSBOOK -> {
                        item.hashClipboard?.put("fullName", model.names)
                        // An address entry prefers addressValue, and uses the raw address field
                        // only when addressValue is empty.
                        model.contact?.addresses?.forEach { (key, addressBookAddress) ->
                            if (addressBookAddress.addressValue.isEmpty()) {
                                item.hashClipboard?.put(
                                    "address" + key,
                                    addressBookAddress.address
                                )
                            } else {
                                item.hashClipboard?.put(
                                    "address" + key,
                                    addressBookAddress.addressValue
                                )
                            }
                        }
                        model.contact?.phones?.forEach { (key, s) ->
                            item.hashClipboard?.put(
                                "phone" + key,
                                s
                            )
                        }
                        model.contact?.emails?.forEach { (key, s) ->
                            item.hashClipboard?.put(
                                "email" + key,
                                s
                            )
                        }
                        // Url, note and birthday entries are keyed by their own text. Two
                        // identical urls therefore collapse into a single clipboard entry, and the
                        // dialog lists it once.
                        model.contact?.urls?.forEach {
                            item.hashClipboard?.put("url" + it, it)
                        }
                        if (!model.note.isNullOrEmpty()) {
                            item.hashClipboard?.put(
                                "note" + model.note,
                                model.note
                            )
                        }
                        if (!model.birthday.isNullOrEmpty()) {
                            item.hashClipboard?.put(
                                "birthday" + model.birthday,
                                model.birthday
                            )
                        }
                        // Rows follow the order phones, emails, urls, addresses. Each phone and
                        // email row carries the contact map's key and the value. Taps on
                        // PHONE_ADDRESS_BOOK and EMAIL_ADDRESS_BOOK rows in onItemAction copy the
                        // subtitle onto the shared model before dialing or mailing.
                        model.contact?.phones?.forEach { (key, value) ->
                            item.navigationList?.add(
                                ItemNavigation(
                                    model.createType,
                                    key,
                                    value,
                                    model.barcodeFormat,
                                    model.fragmentType,
                                    EnumAction.PHONE_ADDRESS_BOOK,
                                    R.drawable.ic_phone,
                                    value,
                                    model.favorite
                                )
                            )
                        }
                        model.contact?.emails?.forEach { (key, value) ->
                            item.navigationList?.add(
                                ItemNavigation(
                                    model.createType,
                                    key,
                                    value,
                                    model.barcodeFormat,
                                    model.fragmentType,
                                    EnumAction.EMAIL_ADDRESS_BOOK,
                                    R.drawable.ic_email,
                                    value,
                                    model.favorite
                                )
                            )
                        }
                        // Url rows use URL_ADDRESS_BOOK, which onItemAction handles by opening the
                        // subtitle through Utils.openUrlAddressBook.
                        model.contact?.urls?.forEach {
                            item.navigationList?.add(
                                ItemNavigation(
                                    model.createType,
                                    "None",
                                    it,
                                    model.barcodeFormat,
                                    model.fragmentType,
                                    EnumAction.URL_ADDRESS_BOOK,
                                    R.drawable.ic_network,
                                    it,
                                    model.favorite
                                )
                            )
                        }
                        // Address rows, like the clipboard entries above, prefer addressValue. A
                        // null raw address becomes the empty string as the row value. Their
                        // GEO_ADDRESS_BOOK action opens a map search for the subtitle.
                        model.contact?.addresses?.forEach { (_, s) ->
                            if (s.addressValue.isEmpty()) {
                                item.navigationList?.add(
                                    ItemNavigation(
                                        model.createType,
                                        "None",
                                        s.address ?: "",
                                        model.barcodeFormat,
                                        model.fragmentType,
                                        EnumAction.GEO_ADDRESS_BOOK,
                                        R.drawable.ic_direction,
                                        s.address,
                                        model.favorite
                                    )
                                )
                            } else {
                                item.navigationList?.add(
                                    ItemNavigation(
                                        model.createType,
                                        "None",
                                        s.addressValue,
                                        model.barcodeFormat,
                                        model.fragmentType,
                                        EnumAction.GEO_ADDRESS_BOOK,
                                        R.drawable.ic_direction,
                                        s.addressValue,
                                        model.favorite
                                    )
                                )
                            }
                        }
                        // createType is set after copyGeneralToHistory, so it ends up as the
                        // enum's name whatever the copy wrote.
                        item.copyGeneralToHistory(model)
                        item.createType = model.createType?.name
                        // The contact row uses EnumAction.Other, so a tap reaches the ADDRESSBOOK
                        // case of onItemAction's fallback, which opens the system
                        // show-or-create-contact screen.
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_contact,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.contact),
                                model.favorite
                            )
                        )
                        // The contact title comes from this call. EMAIL, URI, WIFI and ISBN set
                        // titleDisplay directly instead, and loadResult later copies titleDisplay
                        // into the activity title.
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.contact, item)
                    }
                    // Email keeps the address, subject and message both in the clipboard and on
                    // the item. Its Other row, labelled with the address, leads to Utils.sendEmail
                    // in the fallback of onItemAction, where a missing mail app is caught.
                    ParsedResultType.EMAIL_ADDRESS -> {
                        item.hashClipboard?.put("email", model.email)
                        item.hashClipboard?.put("subject", model.subject)
                        item.hashClipboard?.put("message", model.message)
                        item.email = model.email
                        item.subject = model.subject
                        item.message = model.message
                        item.createType = model.createType?.name
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_email,
                                model.email,
                                model.favorite
                            )
                        )
                        item.titleDisplay = "Email"
                    }
                    // The product id goes to the clipboard under productId. The item's createType
                    // is the name of the enum that ResultRows.copyProductId returns. A null id
                    // becomes the empty string as the row value.
                    ParsedResultType.PRODUCT -> {
                        item.hashClipboard?.put("productId", model.textProductIdISNB)
                        item.createType = ResultRows.copyProductId(model, item)?.name
                        item.barcodeFormat = model.barcodeFormat
                        // Three search rows, SEARCH_WEB, SEARCH_AMAZON and SEARCH_EBAY, each carry
                        // the id as their value. onItemAction builds a search address from the
                        // subtitle for each one.
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_WEB,
                                R.drawable.ic_search,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.search_product_on_the_web),
                                model.favorite
                            )
                        )
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_AMAZON,
                                R.drawable.ic_search_ecommerce,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.search_on_amazon_com),
                                model.favorite
                            )
                        )
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_EBAY,
                                R.drawable.ic_search_ecommerce,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.search_on_ebay_com),
                                model.favorite
                            )
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.product_id, item)
                    }

                    // The url is both the clipboard entry and the label of an Other row. A tap
                    // opens it through Utils.openUrlAddressBook.
                    ParsedResultType.URI -> {
                        item.hashClipboard?.put("url", model.url)
                        item.url = model.url
                        item.createType = model.createType?.name
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_network,
                                model.url,
                                model.favorite
                            )
                        )
                        item.titleDisplay = "Website"
                        // The auto-navigate preference, false by default, sets
                        // isRequestOpenBrowser. saveHistory reads that flag to open the url
                        // straight away, and only for a fresh scan, because other models return
                        // early there.
                        val key = QRScannerApplication.instanceHolder.context
                            .getString(R.string.key_auto_navigate_to_browser)
                        item.isRequestOpenBrowser =
                            PreferenceHelper.getBoolean(key, false)
                    }

                    // Wi-Fi details go to the clipboard under ssId, password, networkEncryption
                    // and hidden. The hidden flag is stored there as Yes or No text.
                    ParsedResultType.WIFI -> {
                        item.hashClipboard?.put("ssId", model.ssId)
                        item.hashClipboard?.put("password", model.password)
                        item.hashClipboard?.put(
                            "networkEncryption",
                            model.networkEncryption
                        )
                        item.hashClipboard?.put("hidden", if (model.hidden) "Yes" else "No")

                        item.ssId = model.ssId
                        item.password = model.password
                        item.networkEncryption = model.networkEncryption
                        item.hidden = model.hidden
                        item.createType = model.createType?.name
                        // A tap on this row runs the Wi-Fi case of onItemAction's fallback. That
                        // case checks the Wi-Fi state and may ask for confirmation before
                        // connecting.
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_wifi,
                                model.ssId,
                                model.favorite
                            )
                        )
                        item.titleDisplay = "Wifi"
                    }

                    // Latitude and longitude are stored as text through string templates, so a
                    // value such as 10.5 is copied as 10.5.
                    ParsedResultType.GEO -> {
                        item.hashClipboard?.put("lat", "${model.lat}")
                        item.hashClipboard?.put("lon", "${model.lon}")
                        item.hashClipboard?.put("query", model.query)
                        item.lat = model.lat
                        item.lon = model.lon
                        item.query = model.query
                        item.createType = model.createType?.name
                        // Geo gets two rows. The first is an Other row labelled lat,lon, which
                        // opens a maps link built from the coordinates. The second is a
                        // GEO_ADDRESS_BOOK row for the query text.
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_location,
                                "${model.lat},${model.lon}",
                                model.favorite
                            )
                        )
                        // A null query becomes the text null in both the value and the label,
                        // because both the template and toString render null that way.
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "${model.query}",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.GEO_ADDRESS_BOOK,
                                R.drawable.ic_direction,
                                model.query.toString(),
                                model.favorite
                            )
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.location, item)
                    }

                    // The phone number goes to the clipboard and onto the item. The Other row
                    // leads to Utils.dial in the fallback.
                    ParsedResultType.TEL -> {
                        item.hashClipboard?.put("phone", model.phone)
                        item.phone = model.phone
                        item.createType = model.createType?.name
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_phone,
                                model.phone,
                                model.favorite
                            )
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.telephone, item)
                    }

                    // SMS keeps the phone and the message. The Other row opens an sms: intent that
                    // carries the message as its body.
                    ParsedResultType.SMS -> {
                        item.hashClipboard?.put("phone", model.phone)
                        item.hashClipboard?.put("message", model.message)
                        item.phone = model.phone
                        item.message = model.message
                        item.createType = model.createType?.name
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_message,
                                model.phone,
                                model.favorite
                            )
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.message, item)
                    }

                    ParsedResultType.CALENDAR -> {
                        item.hashClipboard?.put("title", model.title)
                        item.hashClipboard?.put("location", model.location)
                        item.hashClipboard?.put("description", model.description)
                        // Calendar clipboard times are formatted from the millisecond fields with
                        // formatDateTime. The item also keeps the startEvent and endEvent strings
                        // unchanged.
                        item.hashClipboard?.put(
                            "startEventMilliseconds",
                            AppUtils.formatDateTime(model.startEventMilliseconds)
                        )
                        item.hashClipboard?.put(
                            "endEventMilliseconds",
                            AppUtils.formatDateTime(model.endEventMilliseconds)
                        )

                        item.title = model.title
                        item.location = model.location
                        item.description = model.description
                        item.startEvent = model.startEvent
                        item.endEvent = model.endEvent
                        item.startEventMilliseconds = model.startEventMilliseconds
                        item.endEventMilliseconds = model.endEventMilliseconds
                        item.createType = model.createType?.name

                        // The event row's Other action leads to an insert intent on the calendar
                        // provider. That intent uses these same fields, with the millisecond
                        // times.
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_calender,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.event),
                                model.favorite
                            )
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.event, item)
                    }
                    ParsedResultType.ISBN -> {
                        // ISBN uses the key "ISBN" and adds the same three search entries as
                        // PRODUCT. It sets titleDisplay directly and makes no
                        // ResultRows.setTitleDisplay call.
                        item.hashClipboard?.put("ISBN", model.textProductIdISNB)
                        item.createType = ResultRows.copyProductId(model, item)?.name
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_WEB,
                                R.drawable.ic_search,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.search_product_on_the_web),
                                model.favorite
                            )
                        )
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_AMAZON,
                                R.drawable.ic_search_ecommerce,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.search_on_amazon_com),
                                model.favorite
                            )
                        )
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_EBAY,
                                R.drawable.ic_search_ecommerce,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.search_on_ebay_com),
                                model.favorite
                            )
                        )
                        item.titleDisplay = "ISBN"
                    }

                    else -> {
                        // Any other type, plain text included, copies textProductIdISNB under text
                        // and gets one SEARCH row. In onItemAction, SEARCH reads the shared
                        // model's createType, not this row's, to pick the field it searches for.
                        item.hashClipboard?.put("text", model.textProductIdISNB)
                        item.createType = ResultRows.copyProductId(model, item)?.name
                        item.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH,
                                R.drawable.ic_search,
                                QRScannerApplication.instanceHolder.context
                                    .getString(R.string.search),
                                model.favorite
                            )
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.text, item)
                    }
                }
                // Every type ends with this copy row, which opens the same multi-choice dialog as
                // the copy menu item.
                item.navigationList?.add(
                    ItemNavigation(
                        model.createType,
                        "None",
                        "None",
                        model.barcodeFormat,
                        model.fragmentType,
                        EnumAction.CLIPBOARD,
                        R.drawable.ic_copy,
                        QRScannerApplication.instanceHolder.context
                            .getString(R.string.copy),
                        model.favorite
                    )
                )
                item
            }

            GeneralModel::class -> {
                val item = GeneralModel()
                val rawResult = model as Result
                val result: ParsedResult = ResultParser.parseResult(rawResult)
                item.code = rawResult.text
                when (result.type) {
                    ParsedResultType.ADDRESSBOOK -> {
                        if (BarcodeFormatChecker.isCustomCode(AppUtils, rawResult.text)) {
                            val codeModel = BarcodeFormatChecker.loadCustomModel(AppUtils, rawResult.text)
                            Gson().toJson(codeModel)
                            item.contact = codeModel?.contact
                        } else {
                            val codeModel = BarcodeFormatChecker.loadModel(AppUtils, rawResult.text)
                            item.contact = codeModel?.contact
                            Gson().toJson(codeModel)
                        }
                        item.createType = ParsedResultType.ADDRESSBOOK
                        AddressBookMapper.setContactInfo(
                            item,
                            ResultParser.parseResult(rawResult) as AddressBookParsedResult
                        )
                        AppUtils.log(KClass::class.java, "Result address " + Gson().toJson(result))
                    }

                    ParsedResultType.EMAIL_ADDRESS -> {
                        item.createType = ParsedResultType.EMAIL_ADDRESS
                        val emailResult = result as EmailAddressParsedResult
                        val email = emailResult.tos
                        item.email = email.joinToString()
                        item.subject = emailResult.subject ?: ""
                        item.message = emailResult.body ?: ""
                        AppUtils.log(KClass::class.java, "Result address " + Gson().toJson(emailResult))
                    }

                    ParsedResultType.PRODUCT -> {
                        item.createType = ParsedResultType.PRODUCT
                        val product = result as ProductParsedResult
                        item.textProductIdISNB = product.productID ?: ""
                        AppUtils.log(KClass::class.java, "Product " + Gson().toJson(product))
                    }

                    ParsedResultType.URI -> {
                        item.createType = ParsedResultType.URI
                        val uriResult = result as URIParsedResult
                        item.url = uriResult.uri ?: ""
                    }

                    ParsedResultType.WIFI -> {
                        item.createType = ParsedResultType.WIFI
                        val wifiParse = result as WifiParsedResult
                        item.hidden = wifiParse.isHidden
                        item.ssId = wifiParse.ssid ?: ""
                        item.networkEncryption = wifiParse.networkEncryption ?: ""
                        item.password = wifiParse.password ?: ""
                        AppUtils.log(KClass::class.java, "method : ${wifiParse.networkEncryption} :${wifiParse.identity}")
                    }

                    ParsedResultType.GEO -> {
                        item.createType = ParsedResultType.GEO
                        try {
                            val geoParse = result as GeoParsedResult
                            item.lat = geoParse.latitude
                            item.lon = geoParse.longitude
                            item.query = geoParse.query
                            item.query = item.query?.replace("q=", "")
                        } catch (ex: Exception) {
                        }
                    }

                    ParsedResultType.TEL -> {
                        item.createType = ParsedResultType.TEL
                        item.phone = (result as TelParsedResult).number
                    }

                    ParsedResultType.SMS -> {
                        item.createType = ParsedResultType.SMS
                        val smsParse = result as SMSParsedResult
                        val phones = smsParse.numbers
                        item.phone = phones?.joinToString()
                        item.message = smsParse.body ?: ""
                    }
                    ParsedResultType.CALENDAR -> {
                        item.createType = ParsedResultType.CALENDAR
                        val calenderParse = result as CalendarParsedResult
                        val start = AppUtils.formatDateTime(calenderParse.startTimestamp)
                        val end = AppUtils.formatDateTime(calenderParse.endTimestamp)
                        item.title = calenderParse.summary ?: ""
                        item.description = calenderParse.description ?: ""
                        item.location = calenderParse.location ?: ""
                        item.startEvent = start
                        item.endEvent = end
                        item.startEventMilliseconds = calenderParse.startTimestamp
                        item.endEventMilliseconds = calenderParse.endTimestamp
                        AppUtils.log(KClass::class.java, "$start : $end")
                    }
                    ParsedResultType.ISBN -> {
                        item.createType = ParsedResultType.ISBN
                        val isbnResult = result as ISBNParsedResult
                        item.textProductIdISNB = isbnResult.isbn ?: ""
                        AppUtils.log(KClass::class.java, "Result filter " + Gson().toJson(isbnResult))
                    }

                    else -> {
                        try {
                            AppUtils.log(KClass::class.java, "Default value")
                            item.createType = ParsedResultType.TEXT
                            val textResult = result as TextParsedResult
                            item.textProductIdISNB = textResult.text ?: ""
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
                item as HistoryModel
            }

            String::class -> {
                val text = when (model.createType) {
                    ParsedResultType.ADDRESSBOOK -> {
                        BarcodeFormatChecker.toMecard(AppUtils, model)
                    }
                    ParsedResultType.EMAIL_ADDRESS -> {
                        val email = model.email
                        val subject = model.subject
                        val text = model.message
                        "MATMSG:TO:$email;SUB:${subject};BODY:${text};"
                    }
                    ParsedResultType.PRODUCT -> {
                        model.textProductIdISNB
                    }
                    ParsedResultType.URI -> {
                        model.url
                    }
                    ParsedResultType.WIFI -> {
                        val ssId = model.ssId
                        val password = model.password
                        val networkEncryption = model.networkEncryption
                        val hidden = model.hidden
                        "WIFI:S:$ssId;T:$password;P:$networkEncryption;H:$hidden;"
                    }
                    ParsedResultType.GEO -> {
                        "geo:" + model.lat + "," + model.lon + "?q=" + model.query
                    }
                    ParsedResultType.TEL -> {
                        "tel:${model.phone}"
                    }
                    ParsedResultType.SMS -> {
                        "smsto:${model.phone}:${model.message}"
                    }
                    ParsedResultType.CALENDAR -> {
                        val event = StringBuilder()
                            .append("BEGIN:VEVENT").append("\n")
                            .append("SUMMARY:" + model.title).append("\n")
                            .append("DTSTART:" + model.startEvent).append("\n")
                            .append("DTEND:" + model.endEvent).append("\n")
                            .append("LOCATION:" + model.location).append("\n")
                            .append("DESCRIPTION:" + model.description).append("\n")
                            .append("END:VEVENT")
                        event.toString()
                    }
                    ParsedResultType.ISBN -> {
                        model.textProductIdISNB
                    }
                    else -> {
                        model.textProductIdISNB
                    }
                }
                text as HistoryModel
            }

            HashMap::class -> {
                val map = HashMap<String,String>()
                val stringBuilder = StringBuilder()
                when (model.createType) {
                    ParsedResultType.ADDRESSBOOK -> {
                        if (model.names.isNotEmpty()) {
                            stringBuilder.append(model.names)
                        }
                        if (model.getPhones(", ").isNotEmpty()) {
                            stringBuilder.append("\n")
                            stringBuilder.append(model.getPhones(", "))
                        }
                        if (model.getEmails(", ").isNotEmpty()) {
                            stringBuilder.append("\n")
                            stringBuilder.append(model.getEmails(", "))
                        }
                        if (model.getAddresses(", ").isNotEmpty()) {
                            stringBuilder.append("\n")
                            stringBuilder.append(model.getAddresses(", "))
                        }
                        if (model.getUrls(", ").isNotEmpty()) {
                            stringBuilder.append("\n")
                            stringBuilder.append(model.getUrls(", "))
                        }
                        if (!model.note.isNullOrEmpty()) {
                            stringBuilder.append("\n")
                            stringBuilder.append(model.note)
                        }
                        if (!model.birthday.isNullOrEmpty()) {
                            stringBuilder.append("\n")
                            stringBuilder.append(model.birthday)
                        }
                        map["content"] = stringBuilder.toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    ParsedResultType.EMAIL_ADDRESS -> {
                        map["content"] = stringBuilder
                            .append(model.email)
                            .append("\n")
                            .append(model.subject)
                            .append("\n")
                            .append(model.message)
                            .toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    ParsedResultType.PRODUCT -> {
                        map["content"] = stringBuilder.append(model.textProductIdISNB).toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    ParsedResultType.URI -> {
                        map["content"] = stringBuilder.append(model.url).toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    ParsedResultType.WIFI -> {
                        map["content"] = stringBuilder
                            .append(model.ssId)
                            .append("\n")
                            .append(model.password)
                            .append("\n")
                            .append(model.networkEncryption)
                            .append("\n")
                            .append(model.hidden)
                            .toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    ParsedResultType.GEO -> {
                        map["content"] = stringBuilder
                            .append(model.lat)
                            .append("\n")
                            .append(model.lon)
                            .append("\n")
                            .append(model.query)
                            .toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    ParsedResultType.TEL -> {
                        map["content"] = stringBuilder.append(model.phone).toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    ParsedResultType.SMS -> {
                        map["content"] = stringBuilder.append(model.phone)
                            .append("\n")
                            .append(model.message)
                            .toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    ParsedResultType.CALENDAR -> {
                        map["content"] = stringBuilder
                            .append(model.title)
                            .append("\n")
                            .append(model.startEvent)
                            .append("\n")
                            .append(model.endEvent)
                            .append("\n")
                            .append(model.location)
                            .append("\n")
                            .append(model.description)
                            .toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                    ParsedResultType.ISBN -> {
                        map["content"] = stringBuilder.append(model.textProductIdISNB).toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }

                    else -> {
                        map["content"] = stringBuilder.append(model.textProductIdISNB).toString()
                        map["created_datetime"] = ResultRows.putFormat(
                            map, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils
                        )
                    }
                }
                map as HistoryModel
            }

            else -> SaveModel() as HistoryModel
        }
        // The history item carries the raw code text saved earlier from the incoming model.
        item.code = code
        // The old view-model map is emptied before it is replaced, so anything still holding it
        // sees it empty. When the item's map is null, the old map stays as it is.
        if (item.hashClipboard != null) {
            viewModel.hashClipboard?.clear()
            viewModel.hashClipboard = item.hashClipboard
        }
        // The view model keeps its list object and only the contents are replaced, so every holder
        // of that list sees the new rows.
        item.navigationList?.let {
            viewModel.navigationList.clear()
            viewModel.navigationList.addAll(it)
        }
        // saveHistory runs after the view model has been updated. It may relabel the model as
        // HISTORY, and the later steps and the next loadResult both see that change.
        saveHistory(item)
        // The title comes from titleDisplay as the chosen case set it.
        title = item.titleDisplay
        NoteFavoriteActions.register(this)
        // Must come after the map swap above, because copyToClipboard formats
        // viewModel.hashClipboard.
        copyToClipboard()
        // Barcode drawing goes last and runs in the background, so the rest of the screen is
        // already filled when the image arrives.
        onHandleBarCode()
    }


    /**
     * Bundle keys for the favorite flag and the note. onSaveInstanceState writes them and
     * onRestoreInstanceState reads them back.
     */
    private val keyFav = "FAV"
    private val keyNoted = "NOTED"
    // Set after the first resume, so later resumes reload the data
    private var isShowInterstitial = false
    /**
     * Null until loadResult runs. While it is null, the export menu item shares nothing.
     */
    private var rawValue: String? = null

    /**
     * Launched from the view-code menu item. The result code and the returned data are ignored,
     * and any return triggers reloadData.
     */
    private val requestData: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            AppUtils.log(tag, "Update data from review activity")
            reloadData()
        }

    /**
     * Order matters. The binding comes first because every later step writes views, then the
     * recycler and the ads. The view model follows, and it must exist before its model is filled
     * from the intent and before reloadData runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScannerResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        QRScannerApplication.getInstance().resetScreenAdCounter(EnumScreens.SCANNER_RESULT_SMALL, this)
        tag = ScannerResultActivity::class.java.name
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.scrollView.scrollTo(0, 0)
        // The adapter gets the activity in both remaining arguments. The activity's
        // OnItemActionListener implementation is what receives row taps in onItemAction.
        adapter = ItemNavigationAdapter(layoutInflater, this, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(this))
        // Removes every item decoration again, the one just added included
        val recyclerView = binding.recyclerView
        // The count is read once, when the loop range is built. Removing from the highest index
        // down keeps the lower indexes valid. With a count of 1, only index 0 is removed, and the
        // list is left with no decorations.
        if (recyclerView.itemDecorationCount > 0) {
            for (index in recyclerView.itemDecorationCount - 1 downTo 0) {
                recyclerView.removeItemDecorationAt(index)
            }
        }
        binding.recyclerView.adapter = adapter
        setupAds()
        // With AppHelpers as the factory, the view model survives recreation. onCreate still
        // overwrites its model, favorite flag and note from the intent every time, and
        // onRestoreInstanceState then puts back the saved flag and note.
        viewModel = ViewModelProvider(this, AppHelpers()).get(ScannerResultViewModel::class.java)
        // The Boolean is ignored; the callback only shows the saved-to-history snackbar.
        val onDataReady: (Boolean) -> Unit = { getSavedObjectSnackBarResult() }
        // The model comes from the intent extra keyed by key_data. When that extra is absent, the
        // view model holds null, the favorite flag becomes false, and getGeneralModel hands out
        // empty models.
        val model = IntentHelper.getExtra(
            intent,
            QRScannerApplication.getInstance().getString(R.string.key_data),
            GeneralModel::class.java
        )
        viewModel.generalModel = model
        viewModel.isFavorite = model?.favorite ?: false
        // toString on a null note gives the text null, not an empty string.
        viewModel.noted = viewModel.generalModel?.noted.toString()
        AppUtils.log(viewModel.TAG, Gson().toJson(viewModel.generalModel))
        AppUtils.log(viewModel.TAG, "Restore data 2")
        // The snackbar check runs before reloadData, so it sees the fragment type from the intent
        // before saveHistory can relabel it.
        onDataReady(true)
        reloadData()
    }

    /** A fresh scan is stored in the history: the screen says so. */
    private fun getSavedObjectSnackBarResult() {
        if (viewModel.generalModel?.fragmentType == EnumFragmentType.SCANNER) {
            Snackbar.make(binding.root, R.string.saved_to_history, Snackbar.LENGTH_SHORT).show()
        }
    }

    /** Draws a one-dimensional code under its content. */
    private suspend fun onGenerateBarcode(format: BarcodeFormat, content: String) {
        // A margin of 10 goes into the encoding hints. The bitmap is 950 by 300 pixels, drawn with
        // the theme_black color resource.
        val hints = java.util.EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
        hints[EncodeHintType.MARGIN] = 10
        // Any encoding exception returns without touching the view, so imgBarcode keeps its
        // previous state and visibility.
        val bitmap = try {
            QrUtils.encodeBitmap(this, R.color.theme_black, content, format, 950, 300, hints)
        } catch (e: Exception) {
            return
        }
        // Views may only be changed on the main thread, so the bitmap is set and shown from the
        // Main dispatcher.
        withContext(Dispatchers.Main) {
            binding.imgBarcode.setImageBitmap(bitmap)
            binding.imgBarcode.visibility = android.view.View.VISIBLE
        }
    }

    /**
     * Inflates the result menu whose items onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_result, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only a model opened from ITEM_LANDING_PAGE tells the shared ResultCallbackHolder listener
     * that the result closed. The safe calls skip the notice when there is no holder or no
     * listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppUtils.log(tag, "onDestroy")
        when (viewModel.generalModel?.fragmentType) {
            EnumFragmentType.ITEM_LANDING_PAGE -> {
                ResultCallbackHolder.getInstance()?.listener?.onResultClosed()
            }
            else -> {}
        }
    }

    /**
     * Every handled item returns true so the framework does not pass it on; any other id goes to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_copy -> {
                showCopyItemsDialog()
                return true
            }
            R.id.menu_item_view_code -> {
                val intent = Intent(this, ReviewActivity::class.java)
                val bundle = Bundle()
                // The model is passed to ReviewActivity under key_data, the same key onCreate
                // reads its own extra from.
                ResultRows.putSerializable(QRScannerApplication, R.string.key_data, bundle, viewModel.generalModel)
                intent.putExtras(bundle)
                // Unlike the VIEW_CODE row action, this launch goes through requestData, so the
                // screen reloads when ReviewActivity returns.
                requestData.launch(intent)
                return true
            }
            R.id.menu_item_add_to_favorites -> {
                saveChangeFavoriteAction()
                return true
            }
            R.id.menu_item_notes -> {
                showNoteDialog()
                return true
            }
            R.id.menu_item_txt_export -> {
                // Shares rawValue as text/plain through a chooser titled with the share string.
                // When rawValue is null nothing opens, but the item still counts as handled.
                rawValue?.let { str ->
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, str)
                    startActivity(
                        Intent.createChooser(
                            intent,
                            QRScannerApplication.getInstance().getString(R.string.share)
                        )
                    )
                }
                return true
            }
            R.id.menu_item_delete -> {
                deleteResultItem()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The result screen's banners, loaded while their ready flags allow, in its ad slots; offline the
     * "go Pro" blocks; nothing for a pro user.
     */
    private fun setupAds() {
        // For a pro user the method returns before ads is assigned and before any ad container is
        // added to the layout.
        if (AppUtils.isProVersion()) return
        val application = QRScannerApplication.getInstance()
        // Each banner is rebuilt only while its ready flag is set. The new AdView replaces the one
        // stored on the application.
        if (application.scannerResultSmallReady) {
            application.scannerResultSmallBanner = AdView(this).apply {
                setAdSize(application.createAdSize())
                // isInnovation chooses between two sets of ad unit ids.
                setAdUnitId(getString(if (AppUtils.isInnovation()) R.string.innovation_banner_scanner_result_small else R.string.banner_scanner_result_small))
                // The small banner reports to ExitAdListener and the large one to
                // SplashAdListener; both listeners are given the application and this activity.
                setAdListener(ExitAdListener(application, this@ScannerResultActivity))
                loadAd(AdRequest.Builder().build())
            }
        }
        if (application.scannerResultLargeReady) {
            application.scannerResultLargeBanner = AdView(this).apply {
                setAdSize(AdSize.MEDIUM_RECTANGLE)
                setAdUnitId(getString(if (AppUtils.isInnovation()) R.string.innovation_banner_scanner_result_large else R.string.banner_scanner_result_large))
                setAdListener(SplashAdListener(application, this@ScannerResultActivity))
                loadAd(AdRequest.Builder().build())
            }
        }
        // fill receives the application's banner fields as they stand. When a ready flag is off,
        // it gets whatever banner was stored there before, possibly none.
        ads = AdsContainerManager(this)
        binding.smallAds.addView(ads.getRootSmallAds())
        binding.largeAds.addView(ads.getRootLargeAds())
        ads.fill(application.scannerResultSmallBanner, application.scannerResultLargeBanner)
    }

    /**
     * checkScreen runs for both slots before super.onPause, mirroring the assertScreen calls in
     * onResume.
     */
    override fun onPause() {
        with(QRScannerApplication.getInstance()) {
            this.checkScreen(EnumScreens.SCANNER_RESULT_SMALL)
            this.checkScreen(EnumScreens.SCANNER_RESULT_LARGE)
        }
        super.onPause()
        AppUtils.log(tag, "onPause")
    }

    /**
     * Runs after onCreate, so the saved favorite flag and note replace the values onCreate read
     * from the intent. A missing key gives false and the empty string. updateView then redraws the
     * screen with them.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        viewModel.isFavorite = savedInstanceState.getBoolean(keyFav)
        viewModel.noted = savedInstanceState.getString(keyNoted) ?: ""
        updateView()
        AppUtils.log(tag, "onRestoreInstanceState")
        AppUtils.log(tag, "restore ${viewModel.isFavorite}")
        AppUtils.log(tag, "restore ${viewModel.noted}")
    }

    override fun onResume() {
        super.onResume()
        // Skips the reload on the first resume after onCreate and reloads on every later resume,
        // such as returning from another app or screen.
        if (isShowInterstitial) {
            reloadData()
        }
        isShowInterstitial = true
        // Both ad slots are registered with the application on each resume, paired with the
        // checkScreen calls in onPause.
        with(QRScannerApplication.getInstance()) {
            this.assertScreen(EnumScreens.SCANNER_RESULT_SMALL)
            this.assertScreen(EnumScreens.SCANNER_RESULT_LARGE)
        }
        AppUtils.log(tag, "onResume")
    }

    /**
     * Only the favorite flag and the note are saved. The model itself comes back through the
     * intent and the view model.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(keyFav, viewModel.isFavorite)
        outState.putString(keyNoted, viewModel.noted)
        AppUtils.log(tag, "onSaveInstanceState")
        AppUtils.log(tag, "saved ${viewModel.isFavorite}")
        AppUtils.log(tag, "saved ${viewModel.noted}")
    }

    override fun onStart() {
        super.onStart()
        AppUtils.log(tag, "onStart")
    }

    override fun onStop() {
        super.onStop()
        AppUtils.log(tag, "onStop")
    }



    /**
     * Launched by the VIEW_CODE advance action. Its callback is empty, so, unlike the view-code
     * menu item's launcher, nothing reloads on return.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Dispatch uses the enumAction of the row at position, not the action argument. The action
     * argument only chooses between favorite, note and view code for a DO_ADVANCE row, and
     * subtitle carries the value for the address-book and search actions.
     */
    override fun onItemAction(position: Int, title: String?, subtitle: String?, action: EnumAction) {

        // A null adapter yields an empty list, and indexing it at any position throws.
        val items = adapter?.items ?: mutableListOf()
        val itemNavigation: ItemNavigation = items[position] as ItemNavigation
        // This local shadows the field. It is normally the view model's own instance, so the email
        // and phone writes below change the shared model for later taps too.
        val generalModel : GeneralModel = this.getGeneralModel()

        when(itemNavigation.enumAction){

            EnumAction.CLIPBOARD -> this.showCopyItemsDialog()
            EnumAction.PHONE_CALL -> Utils.dial(this, generalModel)
            EnumAction.EMAIL_ADDRESS_BOOK -> {
                generalModel.email = subtitle
                Utils.sendEmail(this, generalModel)
            }
            EnumAction.PHONE_ADDRESS_BOOK -> {
                generalModel.phone = subtitle
                Utils.dial(this, generalModel)
            }
            // The address-book, search and map actions pass subtitle straight into their targets.
            // A string template renders a null subtitle as the text null.
            EnumAction.URL_ADDRESS_BOOK -> Utils.openUrlAddressBook(this, subtitle)
            EnumAction.SEARCH_WEB -> Utils.searchWeb(this, subtitle)
            EnumAction.SEARCH_AMAZON -> Utils.openLink(this, "https://www.amazon.com/s?k=$subtitle")
            EnumAction.SEARCH_EBAY -> {Utils.openLink(this, "https://www.ebay.com/sch/i.html?_nkw=$subtitle")}
            EnumAction.GEO_ADDRESS_BOOK -> Utils.openMap(this, "https://www.google.com/maps/search/?api=1&query=$subtitle")
            EnumAction.EMAIL -> Utils.sendEmail(this, generalModel)
            // Action arguments other than MARK_FAVORITE, TAKE_NOTE and VIEW_CODE do nothing.
            EnumAction.DO_ADVANCE -> {

                when(action){
                    EnumAction.MARK_FAVORITE -> this.saveChangeFavoriteAction()
                    EnumAction.TAKE_NOTE -> this.showNoteDialog()
                    EnumAction.VIEW_CODE -> {
                        // Passes the view model's model under key_data with bundle.putSerializable
                        // and starts ReviewActivity through resultLauncher. That launcher's empty
                        // callback means nothing reloads afterwards.
                        val result = viewModel.generalModel
                        val intent = Intent(this@ScannerResultActivity, ReviewActivity::class.java)
                        val bundle = Bundle()
                        val keyData: String = QRScannerApplication.getInstance().getString(R.string.key_data)
                        bundle.putSerializable(keyData, result)
                        intent.putExtras(bundle)
                        resultLauncher.launch(intent)
                    }
                    else -> {

                    }
                }
            }
            // SEARCH picks the text to search by the shared model's type: the url for URI, and
            // textProductIdISNB for ISBN, PRODUCT and TEXT. Other types do nothing.
            EnumAction.SEARCH -> {
                when (generalModel.createType) {
                    ParsedResultType.URI -> {
                        Utils.searchWeb(this, generalModel.url)
                    }
                    ParsedResultType.ISBN -> {
                        Utils.searchWeb(this, generalModel.textProductIdISNB)
                    }
                    ParsedResultType.PRODUCT -> {
                        Utils.searchWeb(this, generalModel.textProductIdISNB)
                    }
                    ParsedResultType.TEXT -> {
                        Utils.searchWeb(this, generalModel.textProductIdISNB)
                    }
                    else -> {

                    }
                }
            }
            else -> {
                // Rows with any other action, such as Other, refresh the field and act on the
                // model's type. getGeneralModel is called again for the switch, so when the view
                // model's model is null, the switch and the field refer to two different empty
                // models.
                this.generalModel = getGeneralModel()
                when (getGeneralModel().createType) {
                    ParsedResultType.URI -> {
                        Utils.openUrlAddressBook(this, this.generalModel?.url)
                    }
                    ParsedResultType.PRODUCT -> {

                    }
                    // An ISBN opens the messaging app with the ISBN as the body of a message that
                    // has no recipient.
                    ParsedResultType.ISBN -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:"))
                        intent.putExtra("sms_body", this.generalModel?.textProductIdISNB)
                        startActivity(intent)
                    }
                    // Opens the system show-or-create-contact screen, keyed by a tel: URI built
                    // from the first phone, with a fixed fallback when the contact has none. Name,
                    // job title, company, note, first postal code, first phone and first email go
                    // in as extras. Which entry counts as first follows each map's iteration
                    // order.
                    ParsedResultType.ADDRESSBOOK -> {
                        if (this.generalModel != null) {
                            val intent = Intent()
                            intent.action = "com.android.contacts.action.SHOW_OR_CREATE_CONTACT"
                            intent.data = Uri.fromParts("tel", this.generalModel?.contact?.phones?.values?.firstOrNull() ?: "111", null)
                            intent.putExtra("name", this.generalModel?.contact?.fullName)
                            intent.putExtra("job_title", this.generalModel?.contact?.jobTitle)
                            intent.putExtra("company", this.generalModel?.contact?.company)
                            intent.putExtra("notes", this.generalModel?.contact?.note)
                            intent.putExtra("postal", this.generalModel?.contact?.addresses?.values?.firstOrNull()?.postalCode)
                            intent.putExtra("phone", this.generalModel?.contact?.phones?.values?.firstOrNull() ?: "").putExtra("phone_type", 3)
                            intent.putExtra("email", this.generalModel?.contact?.emails?.values?.firstOrNull() ?: "").putExtra("email_type", 2)
                            startActivity(intent)
                        }
                    }
                    ParsedResultType.EMAIL_ADDRESS -> {
                        try {
                            Utils.sendEmail(this, this.generalModel)
                        } catch (e: ActivityNotFoundException) {
                            // No app can handle the e-mail intent
                        }
                    }
                    ParsedResultType.WIFI -> {
                        // A null WifiManager is treated like disabled Wi-Fi, because the check
                        // compares isWifiEnabled with true.
                        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                        if (wifiManager?.isWifiEnabled != true) {
                            // Wi-Fi is off: ask the user to turn it on first
                            val alertTitle = getString(R.string.alert)
                            val message = getString(R.string.please_enable_wifi)
                            val dialog = MaterialDialog(this)
                            dialog.message(text = message)
                            dialog.title(text = alertTitle)
                            // OK only opens the Wi-Fi settings; no connection is attempted
                            // afterwards. The user taps the row again once Wi-Fi is on.
                            dialog.positiveButton(R.string.ok) {
                                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                            }
                            dialog.show()
                        } else if (PreferenceHelper.getBoolean(QRScannerApplication.getInstance().getString(R.string.key_do_not_ask_again), false)) {
                            // The confirmation was already shown once: connect directly
                            val ssId = this.generalModel?.ssId ?: ""
                            val password = this.generalModel?.password ?: ""
                            // Q and later use connectWifiAndroidQ, and older versions use
                            // connectWifi. A missing ssid or password becomes the empty string.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                Utils.connectWifiAndroidQ(this, ssId, password)
                            } else {
                                Utils.connectWifi(this, ssId, password)
                            }
                        } else {
                            val dialog = MaterialDialog(this)
                            dialog.message(text = getString(R.string.please_confirm_the_system_notification))
                            // The do-not-ask flag is written as soon as the dialog is built,
                            // before the user answers. The checkbox callback is empty, so the next
                            // tap connects directly whatever the checkbox shows.
                            PreferenceHelper.putBoolean(QRScannerApplication.getInstance().getString(R.string.key_do_not_ask_again), true)
                            dialog.checkBoxPrompt(R.string.do_not_show_this_dialog_again, isCheckedDefault = true) { }
                            dialog.positiveButton(R.string.ok) {
                                // The ssid and password are read when OK is tapped, from the field
                                // as it stands at that moment.
                                val ssId = this.generalModel?.ssId ?: ""
                                val password = this.generalModel?.password ?: ""
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    Utils.connectWifiAndroidQ(this, ssId, password)
                                } else {
                                    Utils.connectWifi(this, ssId, password)
                                }
                            }
                            dialog.show()
                        }
                    }
                    ParsedResultType.GEO -> {
                        // The maps link carries the coordinates. A null model gives the text
                        // null,null in their place.
                        val link = "https://maps.google.com/?q=${this.generalModel?.lat},${this.generalModel?.lon}"
                        Utils.openMap(this, link)
                    }
                    ParsedResultType.TEL -> {
                        Utils.dial(this, this.generalModel)
                    }
                    ParsedResultType.SMS -> {
                        val phone = this.generalModel?.phone
                        val message = this.generalModel?.message
                        // The recipient goes into the sms: URI and the text into the sms_body
                        // extra.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:$phone"))
                        intent.putExtra("sms_body", message)
                        startActivity(intent)
                    }
                    ParsedResultType.CALENDAR -> {
                        // The calendar insert uses the extras title, description, eventLocation,
                        // allDay, beginTime and endTime, which are the names CalendarContract
                        // defines for an insert intent. The times are the millisecond values, not
                        // the formatted strings.
                        val intent = Intent(Intent.ACTION_INSERT)
                        intent.data = CalendarContract.Events.CONTENT_URI
                        intent.putExtra("title", this.generalModel?.title)
                        intent.putExtra("description", this.generalModel?.description)
                        intent.putExtra("eventLocation", this.generalModel?.location)
                        intent.putExtra("allDay", false)
                        intent.putExtra("beginTime", this.generalModel?.startEventMilliseconds)
                        intent.putExtra("endTime", this.generalModel?.endEventMilliseconds)
                        startActivity(intent)
                    }
                    else -> {
                        // Any other type opens the messaging app with textProductIdISNB as the
                        // body and no recipient.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:"))
                        intent.putExtra("sms_body", this.generalModel?.textProductIdISNB)
                        startActivity(intent)
                    }
                }
            }

        }
    }
}
