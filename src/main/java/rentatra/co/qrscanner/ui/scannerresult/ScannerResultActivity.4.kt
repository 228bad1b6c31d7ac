package rentatra.co.qrscanner.ui.scannerresult

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.activity.BaseActivity2
import app.drive.PreferenceHelper
import app.scanner.ItemNavigationAdapter
import app.scanner.ScannerResultViewModel
import app.scanner.markFavorite
import app.scanner.takeNotes
import app.ui.binding.ActivityScannerResultBinding
import app.util.Utils
import app.wifi.connectWifi
import app.wifi.connectWifiAndroidQ
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.google.zxing.client.result.ParsedResultType
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumAction
import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.model.ItemNavigation
import rentatra.co.qrscanner.ui.review.ReviewActivity

class ScannerResultActivity : BaseActivity2(), ItemNavigationAdapter.OnItemActionListener {

    lateinit var viewModel: ScannerResultViewModel
    private var generalModel: GeneralModel? = null
    private var adapter: ItemNavigationAdapter? = null
    lateinit var binding: ActivityScannerResultBinding
    /**
     * Registered at field initialization because Activity Result launchers must be registered
     * before the activity reaches STARTED. The returned result is ignored.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onItemAction(position: Int, title: String?, subtitle: String?, action: EnumAction) {

        val items = adapter?.items ?: mutableListOf()
        // Precondition: position indexes the adapter's current items, and that item is an
        // ItemNavigation. Otherwise this throws.
        val itemNavigation: ItemNavigation = items[position] as ItemNavigation
        val generalModel : GeneralModel = this.getGeneralModel()

        // Dispatch uses the row's own enumAction. The action parameter is consulted only for
        // DO_ADVANCE rows.
        when(itemNavigation.enumAction){

            EnumAction.CLIPBOARD -> this.showCopyItemsDialog()
            EnumAction.PHONE_CALL -> Utils.dial(this, generalModel)
            EnumAction.EMAIL_ADDRESS_BOOK -> {
                // The tapped row's subtitle replaces the model's email, so sendEmail targets that
                // row's address rather than the scanned one.
                generalModel.email = subtitle
                Utils.sendEmail(this, generalModel)
            }
            EnumAction.PHONE_ADDRESS_BOOK -> {
                // The row's number overwrites phone before dialing, as with the email row.
                generalModel.phone = subtitle
                Utils.dial(this, generalModel)
            }
            EnumAction.URL_ADDRESS_BOOK -> Utils.openUrlAddressBook(this, subtitle)
            EnumAction.SEARCH_WEB -> Utils.searchWeb(this, subtitle)
            EnumAction.SEARCH_AMAZON -> Utils.openLink(this, "https://www.amazon.com/s?k=$subtitle")
            EnumAction.SEARCH_EBAY -> {Utils.openLink(this, "https://www.ebay.com/sch/i.html?_nkw=$subtitle")}
            EnumAction.GEO_ADDRESS_BOOK -> Utils.openMap(this, "https://www.google.com/maps/search/?api=1&query=$subtitle")
            EnumAction.EMAIL -> Utils.sendEmail(this, generalModel)
            EnumAction.DO_ADVANCE -> {

                when(action){
                    EnumAction.MARK_FAVORITE -> this.markFavorite()
                    EnumAction.TAKE_NOTE -> this.takeNotes()
                    EnumAction.VIEW_CODE -> {
                        val result = viewModel.result
                        val intent = Intent(this@ScannerResultActivity, ReviewActivity::class.java)
                        val bundle = Bundle()
                        // ReviewActivity must read the extra under this same key_data string
                        // resource.
                        val keyData: String = QRScannerApplication.getInstance().getString(R.string.key_data)
                        bundle.putSerializable(keyData, result)
                        intent.putExtras(bundle)
                        resultLauncher.launch(intent)
                    }
                    else -> {

                    }
                }
            }
            EnumAction.SEARCH -> {
                // URI codes search their url. ISBN, PRODUCT and TEXT search
                // getTextProductIdISNB(). Other types do nothing.
                when (generalModel.createType) {
                    ParsedResultType.URI -> {
                        Utils.searchWeb(this, generalModel.url)
                    }
                    ParsedResultType.ISBN -> {
                        Utils.searchWeb(this, generalModel.getTextProductIdISNB())
                    }
                    ParsedResultType.PRODUCT -> {
                        Utils.searchWeb(this, generalModel.getTextProductIdISNB())
                    }
                    ParsedResultType.TEXT -> {
                        Utils.searchWeb(this, generalModel.getTextProductIdISNB())
                    }
                    else -> {

                    }
                }
            }
            else -> {
                // Cached in the field so the dialog callbacks below read this model when they
                // fire, not when the tap happens.
                this.generalModel = getGeneralModel()
                when (getGeneralModel().createType) {
                    ParsedResultType.URI -> {
                        Utils.openUrlAddressBook(this, this.generalModel?.url)
                    }
                    // PRODUCT codes have no default action here.
                    ParsedResultType.PRODUCT -> {

                    }
                    ParsedResultType.ISBN -> {
                        // A bare "sms:" URI opens the composer with no recipient, prefilled only
                        // with the body.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:"))
                        intent.putExtra("sms_body", this.generalModel?.getTextProductIdISNB())
                        startActivity(intent)
                    }
                    ParsedResultType.ADDRESSBOOK -> {
                        if (this.generalModel != null) {
                            val intent = Intent()
                            intent.action = "com.android.contacts.action.SHOW_OR_CREATE_CONTACT"
                            // With no phone in the contact, the literal "111" fills the tel: URI.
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
                        // A null WifiManager is handled like Wi-Fi being off.
                        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                        if (wifiManager?.isWifiEnabled != true) {
                            // Wi-Fi is off: ask the user to turn it on first
                            val alertTitle = getString(R.string.alert)
                            val message = getString(R.string.please_enable_wifi)
                            val dialog = MaterialDialog(this)
                            dialog.message(text = message)
                            dialog.title(text = alertTitle)
                            dialog.positiveButton(R.string.ok) {
                                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                            }
                            dialog.show()
                        } else if (PreferenceHelper.getBoolean(QRScannerApplication.getInstance().getString(R.string.key_do_not_ask_again), false)) {
                            // The confirmation was already shown once: connect directly
                            val ssId = this.generalModel?.ssId ?: ""
                            val password = this.generalModel?.password ?: ""
                            // API 29 (Q) and later take a separate connect path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                Utils.connectWifiAndroidQ(this, ssId, password)
                            } else {
                                Utils.connectWifi(this, ssId, password)
                            }
                        } else {
                            val dialog = MaterialDialog(this)
                            dialog.message(text = getString(R.string.please_confirm_the_system_notification))
                            // The flag is stored as soon as the dialog is built, before the user
                            // answers and whatever the checkbox state, because the checkbox
                            // callback is empty. Every later WIFI tap takes the direct-connect
                            // branch.
                            PreferenceHelper.putBoolean(QRScannerApplication.getInstance().getString(R.string.key_do_not_ask_again), true)
                            dialog.checkBoxPrompt(R.string.do_not_show_this_dialog_again, isCheckedDefault = true) { }
                            dialog.positiveButton(R.string.ok) {
                                // SSID and password are read when OK is pressed. A missing value
                                // becomes an empty string.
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
                        val link = "https://maps.google.com/?q=${this.generalModel?.lat},${this.generalModel?.lon}"
                        Utils.openMap(this, link)
                    }
                    ParsedResultType.TEL -> {
                        Utils.dial(this, this.generalModel)
                    }
                    ParsedResultType.SMS -> {
                        val phone = this.generalModel?.phone
                        val message = this.generalModel?.message
                        // For example, phone "123" gives the URI "sms:123". The message goes in as
                        // the body extra.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:$phone"))
                        intent.putExtra("sms_body", message)
                        startActivity(intent)
                    }
                    ParsedResultType.CALENDAR -> {
                        // ACTION_INSERT on Events.CONTENT_URI opens the calendar's new-event
                        // editor. beginTime and endTime are epoch milliseconds.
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
                        // Unlisted types share the ISBN behaviour of opening an SMS composer with
                        // the product/ISBN text.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:"))
                        intent.putExtra("sms_body", this.generalModel?.getTextProductIdISNB())
                        startActivity(intent)
                    }
                }
            }

        }
    }
}
