/*
 * Fills the shared list view model with sixteen readable formats, each marked with a green check,
 * followed by two that are not read, each marked with a red cross. It then shows them in a
 * vertical list through CodeAdapter. The items are handed to a ResultObserver through a LiveData
 * that already holds them.
 */
package rentatra.co.qrscanner.ui.supportedcode

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseRecyclerAdapter
import app.activity.BaseActivity2
import app.savelist.ResultObserver
import app.support.AppHelpers
import com.google.zxing.BarcodeFormat
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumAction
import rentatra.co.qrscanner.model.SupportedCodeModel
import ui.CodeAdapter
import ui.ScanListViewModel

/** The code formats: those the scanner reads, and those it does not. */
class SupportedCodeActivity : BaseActivity2(), CodeAdapter.OnItemClickListener {
    @JvmField var adapter: BaseRecyclerAdapter<*, *>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supported_code)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.supported_codes)
        val viewModel = ViewModelProvider(this, AppHelpers())[ScanListViewModel::class.java]
        // The view model outlives a rotation, so clearing first keeps the rows from being added
        // twice.
        viewModel.items.clear()
        for (format in READ) {
            // QR, Aztec and Data Matrix get the square QR icon; every other format, PDF_417
            // included, gets the barcode icon.
            val icon = if (format == BarcodeFormat.QR_CODE || format == BarcodeFormat.AZTEC || format == BarcodeFormat.DATA_MATRIX) R.drawable.ic_qr_code else R.drawable.ic_barcode
            viewModel.items.add(SupportedCodeModel(format, null, R.drawable.ic_check, R.color.material_green_a700, icon))
        }
        for (action in listOf(EnumAction.EAN_5, EnumAction.CODE_25)) {
            // These rows carry an action instead of a format, the reverse of the rows above.
            viewModel.items.add(SupportedCodeModel(null, action, R.drawable.ic_close, R.color.red_dark, R.drawable.ic_barcode))
        }
        adapter = CodeAdapter(layoutInflater, this, this)
        findViewById<RecyclerView>(R.id.recyclerView)!!.apply {
            layoutManager = LinearLayoutManager(this@SupportedCodeActivity)
            adapter = this@SupportedCodeActivity.adapter
        }
        // The LiveData starts with the items as its value, so the observer gets them once the
        // activity is started; nothing else sets it.
        MutableLiveData<List<SupportedCodeModel>>(viewModel.items as List<SupportedCodeModel>).observe(this, ResultObserver(1, this))
    }

    override fun onItemClick(position: Int) {}

    private companion object {
        val READ = listOf(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODABAR, BarcodeFormat.ITF, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.MAXICODE)
    }
}
