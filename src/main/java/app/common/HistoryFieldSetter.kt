package app.common

import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.model.SaveModel

object HistoryFieldSetter {
    /** The row's type name (TEXT when none) and the code's format (QR_CODE when none). */
    @JvmStatic
    fun setCreateTypeAndFormat(save: SaveModel, createType: String?, model: GeneralModel) {
        save.createType = createType ?: "TEXT"
        save.barcodeFormat = model.barcodeFormat ?: "QR_CODE"
    }
}
