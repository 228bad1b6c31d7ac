/*
 * Builds the create tab's list of ten code kinds once and hands it out as LiveData; each kind's id
 * is its position in the list.
 */
package rentatra.co.qrscanner.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.QRCodeType

/**
 * The create tab's list: the kinds of code, in the order of their ids, which the tab's rows pass
 * on as the screen to open.
 */
class GenerateViewModel : ViewModel() {
    private val list = MutableLiveData<List<QRCodeType>>()

    fun getDataList(): LiveData<List<QRCodeType>> {
        // Only the first call builds the list. Later calls return it as built, with the names in
        // the language of that first call.
        if (list.value == null) {
            val app = QRScannerApplication.getInstance()
            // mapIndexed gives the id: barcode is 0, email 1, and so on to url at 9, so reordering
            // the pairs changes every later id.
            list.value = listOf(
                R.string.category_barcode to R.drawable.ic_barcode, R.string.category_email to R.drawable.ic_email,
                R.string.category_message to R.drawable.ic_message, R.string.category_location to R.drawable.ic_location,
                R.string.category_event to R.drawable.ic_calender, R.string.category_contact to R.drawable.ic_contact,
                R.string.category_telephone to R.drawable.ic_phone, R.string.category_text to R.drawable.ic_note,
                R.string.category_wifi to R.drawable.ic_wifi, R.string.category_url to R.drawable.ic_network,
            ).mapIndexed { type, (name, icon) -> QRCodeType(type, app.getString(name), icon) }
        }
        return list
    }
}
