package rentatra.co.qrscanner.model

import com.google.zxing.BarcodeFormat

/** A code format in the supported list: whether it is read, with its sign and colour. */
class SupportedCodeModel(
    private val barcodeFormat: BarcodeFormat?,
    private val enumAction: EnumAction?,
    private val iconStatus: Int,
    private val tintColor: Int,
    private val icon: Int,
) {
    fun getBarcodeFormat() = barcodeFormat
    fun getEnumAction() = enumAction
    fun getIconStatus() = iconStatus
    fun getTintColor() = tintColor
    fun getIcon() = icon
}
