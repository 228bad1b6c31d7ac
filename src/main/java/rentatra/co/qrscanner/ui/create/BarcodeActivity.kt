/*
 * Lets the user pick a barcode format, type its content and build a GeneralModel from both. The
 * view model keeps the chosen format in mType; getConfig maps it through LENGTHS to a fixed
 * length, which sets the digits hint and whether the random button is shown. Observers attached in
 * onCreate react to the view model's model, and updateView copies an edited code into the input
 * and spinner once. All validation rules sit on the one input field and share one error message.
 */
package rentatra.co.qrscanner.ui.create

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.auth.AppUtils
import app.camera.MultiCallback
import app.create.BarcodeViewModel
import app.garravia.SaveClickListener
import com.basgeekball.awesomevalidation.utility.custom.SimpleCustomValidation
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.result.ParsedResultType
import createscreen.callbacks.CodabarValidator
import createscreen.callbacks.Code39Validator
import createscreen.callbacks.Code93Validator
import createscreen.callbacks.IntentDataObserver
import createscreen.callbacks.ItfValidator
import createscreen.callbacks.Pdf417Validator
import createscreen.callbacks.ViewInitObserver
import extensions.BarcodeFormatChecker
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.GeneralModel

/**
 * The create screen of a barcode: the format, and content that the format's rules accept
 * (characters, length, EAN and UPC check digits).
 */
class BarcodeActivity : app.create.CreateScreen() {
    /**
     * Looks the views up once; each !! fails at once if the layout lacks that id.
     */
    class Binding(view: View) {
        @JvmField val formatSpinner: Spinner = view.findViewById(R.id.formatSpinner)!!
        @JvmField val barcodeInput: EditText = view.findViewById(R.id.barcodeInput)!!
        /** The number's field, as the random number fills it. */
        @JvmField val tvBarcode: TextView = barcodeInput
        @JvmField val tvDigits: TextView = view.findViewById(R.id.tvDigits)!!
    }

    /** The length of the chosen format's numbers, check digit included (0: any length). */
    class Config(val mLength: Int)

    private lateinit var binding: Binding
    private lateinit var viewModel: BarcodeViewModel
    @JvmField var formatAdapter: BaseAdapter? = null
    /** The code handed in to be edited. */
    @JvmField var generalModel: GeneralModel? = null
    override val layout = R.layout.activity_barcode

    fun getBinding() = binding

    fun getViewModel() = viewModel

    /**
     * For example, EAN_13 gives 13 and ITF gives 14, while a format missing from LENGTHS, such as
     * CODE_128, gives 0.
     */
    fun getConfig() = Config(LENGTHS[viewModel.mType] ?: 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate, so the view model already exists while the base class's
        // onCreate runs.
        viewModel = ViewModelProvider(this)[BarcodeViewModel::class.java]
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(R.string.category_barcode)
        // binding is lateinit, so any use of it before this line throws.
        binding = Binding(findViewById(android.R.id.content)!!)
        viewModel.initView.observe(this, ViewInitObserver(this))
        viewModel.model.observe(this, IntentDataObserver(this))
        viewModel.loadFormats(this)
        findViewById<View>(R.id.btnRandom)!!.setOnClickListener(SaveClickListener(this, 1))
        // Set after the observers are attached, so they receive this value.
        viewModel.model.value = edited
    }

    /** The chosen format in the spinner, and the edited code's content. */
    fun updateView() {
        binding.formatSpinner.setSelection(BarcodeViewModel.OFFERED.indexOf(viewModel.mType))
        // Applied only once, because generalModel is then cleared and later calls only resync the
        // spinner.
        generalModel?.let {
            binding.barcodeInput.setText(it.textProductIdISNB)
            // The stored format name goes back through valueOf, and the spinner is then set again
            // to match it.
            it.barcodeFormat?.let { format -> viewModel.mType = BarcodeFormat.valueOf(format) }
            binding.formatSpinner.setSelection(BarcodeViewModel.OFFERED.indexOf(viewModel.mType))
            generalModel = null
        }
    }

    inner class FormatSelectedListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The spinner's positions must follow OFFERED's order, since the position is used as
            // an index into it.
            viewModel.mType = BarcodeViewModel.OFFERED[position]
            // For example, ITF shows the digits text for 14 and keeps the random button visible,
            // while a format with length 0 gets an empty hint and the button is hidden.
            binding.tvDigits.text = getConfig().mLength.takeIf { it > 0 }?.let { getString(R.string.digits, it) } ?: ""
            findViewById<View>(R.id.btnRandom)!!.visibility = if (getConfig().mLength > 0) View.VISIBLE else View.GONE
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * All rules check the same field with the same message, so any failing rule shows
     * R.string.err_barcode.
     */
    override fun addRules() {
        validation.addValidation(this, R.id.barcodeInput, CodabarValidator(this), R.string.err_barcode)
        validation.addValidation(this, R.id.barcodeInput, Code39Validator(this), R.string.err_barcode)
        validation.addValidation(this, R.id.barcodeInput, Code93Validator(this), R.string.err_barcode)
        validation.addValidation(this, R.id.barcodeInput, ItfValidator(this), R.string.err_barcode)
        validation.addValidation(this, R.id.barcodeInput, Pdf417Validator(this), R.string.err_barcode)
        validation.addValidation(this, R.id.barcodeInput, MultiCallback(0, this), R.string.err_barcode)
        // Reads mType when validation runs, so the check follows the format chosen at that moment.
        validation.addValidation(this, R.id.barcodeInput, SimpleCustomValidation {
            BarcodeFormatChecker.isValid(AppUtils, it, viewModel.mType)
        }, R.string.err_barcode)
    }

    override fun buildModel() = GeneralModel().apply {
        // Formats whose names start with EAN or UPC, for example EAN_8, UPC_A and UPC_E, are built
        // as PRODUCT; all other formats are built as TEXT.
        val product = viewModel.mType.name.startsWith("EAN") || viewModel.mType.name.startsWith("UPC")
        createType = if (product) ParsedResultType.PRODUCT else ParsedResultType.TEXT
        textProductIdISNB = binding.barcodeInput.text.toString()
        barcodeFormat = viewModel.mType.name
    }

    companion object {
        const val REQUEST_CODE = 1004
        private val LENGTHS = mapOf(BarcodeFormat.EAN_13 to 13, BarcodeFormat.EAN_8 to 8, BarcodeFormat.UPC_A to 12,
            BarcodeFormat.UPC_E to 8, BarcodeFormat.ITF to 14)
    }
}
