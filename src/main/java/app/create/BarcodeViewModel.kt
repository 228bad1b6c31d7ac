package app.create

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.zxing.BarcodeFormat
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.FormatTypeModel

/**
 * The barcode screen's state: the formats it offers, the one chosen, and when its views are set
 * up.
 */
class BarcodeViewModel : CreateViewModel() {
    /** The format chosen; EAN-13 until another is. */
    var mType: BarcodeFormat = BarcodeFormat.EAN_13
    val mBarcodeFormat = ArrayList<FormatTypeModel>()
    private val formats = MutableLiveData<List<FormatTypeModel>>()
    /** True once the screen may set up its format list. */
    val initView = MutableLiveData<Boolean>()

    fun getBarcodeFormat(): MutableLiveData<List<FormatTypeModel>> = formats

    /** The formats offered, each with its sign. */
    fun loadFormats(context: Context) {
        mBarcodeFormat.clear()
        for (format in OFFERED) {
            val icon = if (format == BarcodeFormat.DATA_MATRIX || format == BarcodeFormat.AZTEC) R.drawable.ic_qr_code else R.drawable.ic_barcode
            mBarcodeFormat.add(FormatTypeModel(format.name, format.name.replace('_', ' '), ContextCompat.getDrawable(context, icon)))
        }
        initView.value = true
        formats.value = mBarcodeFormat
    }

    companion object {
        val OFFERED = listOf(
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.ITF, BarcodeFormat.PDF_417,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC,
        )
    }
}
