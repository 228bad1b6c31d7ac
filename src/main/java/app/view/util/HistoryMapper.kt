package app.view.util

import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.model.HistoryModel
import rentatra.co.qrscanner.model.SaveModel

/** The contact fields of a code copied into the row stored for it. */
object HistoryMapper {
    /** A created code: the first address, e-mail and phone of its contact. */
    @JvmStatic
    fun copyContact(save: SaveModel, model: GeneralModel) {
        save.fullName = model.contact?.fullName
        save.address = model.contact?.addresses?.values?.firstOrNull()?.addressValue
        save.email = model.contact?.emails?.values?.firstOrNull()
        save.phone = model.contact?.phones?.values?.firstOrNull()
    }

    /** A scanned code: the contact fields the scan read. */
    @JvmStatic
    fun copyHistoryContact(history: HistoryModel, model: GeneralModel) {
        history.address = model.address
        history.fullName = model.fullName
        history.email = model.email
        history.phone = model.phone
    }
}
