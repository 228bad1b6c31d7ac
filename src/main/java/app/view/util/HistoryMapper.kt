package app.view.util

import app.utils.copyGeneralToHistory
import app.utils.copyGeneralToSave
import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.model.HistoryModel
import rentatra.co.qrscanner.model.SaveModel

/** The contact fields of a code copied into the row stored for it. */
object HistoryMapper {
    /** A created code: the first address, e-mail and phone of its contact, as copyGeneralToSave takes them. */
    @JvmStatic
    fun copyContact(save: SaveModel, model: GeneralModel) = save.copyGeneralToSave(model)

    /** A scanned code: the contact fields the scan read. */
    @JvmStatic
    fun copyHistoryContact(history: HistoryModel, model: GeneralModel) = history.copyGeneralToHistory(model)
}
