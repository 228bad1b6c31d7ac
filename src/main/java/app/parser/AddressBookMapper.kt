package app.parser

import com.google.zxing.client.result.AddressBookParsedResult
import rentatra.co.qrscanner.model.GeneralModel

object AddressBookMapper {
    /** The contact's first name, phone, e-mail and address, and all its names, from what ZXing read. */
    @JvmStatic
    fun setContactInfo(model: GeneralModel, result: AddressBookParsedResult) {
        model.fullName = result.names?.firstOrNull()
        model.phone = result.phoneNumbers?.firstOrNull()
        model.email = result.emails?.firstOrNull()
        model.address = result.addresses?.firstOrNull()
        model.names = result.names?.joinToString(", ") ?: ""
        model.note = result.note
        model.birthday = result.birthday
    }
}
