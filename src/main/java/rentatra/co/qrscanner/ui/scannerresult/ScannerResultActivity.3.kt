package rentatra.co.qrscanner.ui.scannerresult

import ads.AdsContainerManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.d_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.BaseActivity2
import app.auth.AppUtils
import app.auth.ResultCallbackHolder
import app.support.AppHelpers
import app.ui.binding.ActivityScannerResultBinding
import com.google.gson.Gson
import decoration.ItemSpacingDecoration
import extension.getObjectExtra
import scannerresult.ItemNavigationAdapter
import scannerresult.ScannerResultViewModel
import scannerresult.deleteResultItem
import scannerresult.reloadData
import scannerresult.saveChangeFavoriteAction
import scannerresult.showNoteDialog
import scannerresult.updateView
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumFragmentType
import rentatra.co.qrscanner.model.EnumScreens
import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.ui.review.ReviewActivity

/**
 * Shows one scanned or saved result taken from the intent extra and keeps its favorite and note
 * state across recreation.
 */
class ScannerResultActivity : BaseActivity2(), ItemNavigationAdapter.OnItemActionListener {
    lateinit var viewModel: ScannerResultViewModel
    lateinit var binding: ActivityScannerResultBinding
    private lateinit var ads: AdsContainerManager
    lateinit var generalModel: GeneralModel
    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both must match.
     */
    private val keyFav = "FAV"
    private val keyNoted = "NOTED"
    // Set after the first resume, so later resumes reload the data
    private var isShowInterstitial = false
    private var rawValue: String? = null

    private lateinit var itemAdapter: ItemNavigationAdapter
    /**
     * Registered as a field initializer because registration must happen before the activity is
     * started. The data reloads whatever result code comes back.
     */
    private val requestData: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            AppUtils.log(tag, "Update data from review activity")
            reloadData()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScannerResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only the small screen's counter is reset here, but pause and resume handle both sizes.
        QRScannerApplication.instance.resetScreenAdCounter(EnumScreens.SCANNER_RESULT_SMALL, this)
        tag = ScannerResultActivity::class.java.name
        setSupportActionBar(binding.toolbar)
        supportActionBar?.p(true)
        binding.scrollView.u()
        itemAdapter = ItemNavigationAdapter(layoutInflater, this, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(this))
        // Removes every item decoration again, the one just added included
        val recyclerView = binding.recyclerView
        if (recyclerView.itemDecorationCount > 0) {
            // Removes from the last index down so each removal leaves the lower indices unchanged.
            for (index in recyclerView.itemDecorationCount - 1 downTo 0) {
                recyclerView.removeItemDecorationAt(index)
            }
        }
        binding.recyclerView.adapter = itemAdapter
        viewModel = ViewModelProvider(this, AppHelpers()).get(ScannerResultViewModel::class.java)
        // The Boolean argument is ignored.
        val onDataReady: (Boolean) -> Unit = { getSavedObjectSnackBarResult() }
        val model = intent?.getObjectExtra(
            QRScannerApplication.instance.getString(R.string.key_data),
            GeneralModel::class.java
        )
        viewModel.result = model
        viewModel.isFavorite = model?.favorite ?: false
        viewModel.noted = viewModel.result?.noted.toString()
        AppUtils.log(viewModel.TAG, Gson().toJson(viewModel.result))
        AppUtils.log(viewModel.TAG, "Restore data 2")
        // The snackbar check runs before the first reload.
        onDataReady(true)
        reloadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_result, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUtils.log(tag, "onDestroy")
        // Only a landing-page item notifies the shared callback holder on close; other types do
        // nothing.
        when (generalModel.fragmentType) {
            EnumFragmentType.ITEM_LANDING_PAGE -> {
                ResultCallbackHolder.getInstance()?.listener?.onResultClosed()
            }
            else -> {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_copy -> {
                showCopyItemsDialog()
                return true
            }
            R.id.menu_item_view_code -> {
                val intent = Intent(this, ReviewActivity::class.java)
                val bundle = Bundle()
                d_2.e(QRScannerApplication, R.string.key_data, bundle, viewModel.result)
                intent.putExtras(bundle)
                requestData.launch(intent)
                return true
            }
            R.id.menu_item_add_to_favorites -> {
                saveChangeFavoriteAction()
                return true
            }
            R.id.menu_item_notes -> {
                showNoteDialog()
                return true
            }
            R.id.menu_item_txt_export -> {
                // With no raw value, nothing is shared, yet the item still counts as handled.
                rawValue?.let { str ->
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, str)
                    startActivity(
                        Intent.createChooser(
                            intent,
                            QRScannerApplication.instance.getString(R.string.share)
                        )
                    )
                }
                return true
            }
            R.id.menu_item_delete -> {
                deleteResultItem()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPause() {
        // Runs before super.onPause and pairs with the assertScreen calls in onResume for the same
        // two screens.
        with(QRScannerApplication.instance) {
            this.checkScreen(EnumScreens.SCANNER_RESULT_SMALL)
            this.checkScreen(EnumScreens.SCANNER_RESULT_LARGE)
        }
        super.onPause()
        AppUtils.log(tag, "onPause")
    }

    /**
     * This runs after onCreate, so the saved favorite and note replace the values read from the
     * intent. A missing note becomes an empty string.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        viewModel.isFavorite = savedInstanceState.getBoolean(keyFav)
        viewModel.noted = savedInstanceState.getString(keyNoted) ?: ""
        updateView()
        AppUtils.log(tag, "onRestoreInstanceState")
        AppUtils.log(tag, "restore ${viewModel.isFavorite}")
        AppUtils.log(tag, "restore ${viewModel.noted}")
    }

    override fun onResume() {
        super.onResume()
        // The first resume skips reloading because onCreate has just loaded the data.
        if (isShowInterstitial) {
            reloadData()
        }
        isShowInterstitial = true
        with(QRScannerApplication.instance) {
            this.assertScreen(EnumScreens.SCANNER_RESULT_SMALL)
            this.assertScreen(EnumScreens.SCANNER_RESULT_LARGE)
        }
        AppUtils.log(tag, "onResume")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(keyFav, viewModel.isFavorite)
        outState.putString(keyNoted, viewModel.noted)
        AppUtils.log(tag, "onSaveInstanceState")
        AppUtils.log(tag, "saved ${viewModel.isFavorite}")
        AppUtils.log(tag, "saved ${viewModel.noted}")
    }

    override fun onStart() {
        super.onStart()
        AppUtils.log(tag, "onStart")
    }

    override fun onStop() {
        super.onStop()
        AppUtils.log(tag, "onStop")
    }
}
