package rentatra.co.qrscanner.ui.review

import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import ads.AdsContainerManager
import app.activity.BaseActivity
import app.auth.AppUtils
import app.cropimage.CropIntentBuilder
import app.review.DrawTextOnBitmapTask
import app.review.GenerateQrCodeCoroutine
import app.review.GenerateReviewCodeTask
import app.review.ReviewCompleteListener
import app.review.ReviewViewModel
import app.review.SaveShareImageTask
import app.review.convertModel
import app.review.saveBitmapWithDate
import app.review.saveHistory
import app.review.setupReviewActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.zxing.BarcodeFormat
import extensions.BarcodeFormatChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.helper.SQLiteHelper
import rentatra.co.qrscanner.model.EnumAction
import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.model.SaveModel

/**
 * The review screen: the code of a [GeneralModel] (handed in under key_data, or made from what
 * another app shares), drawn with ZXing, with save, share, print and the design editor.
 */
class ReviewActivity : BaseActivity() {
    class Binding(view: View) {
        @JvmField val toolbar: Toolbar = view.findViewById(R.id.toolbar)!!
        @JvmField val floatingButton: FloatingActionButton = view.findViewById(R.id.floatingButton)!!
        @JvmField val imgResult: ImageView = view.findViewById(R.id.imgResult)!!
        @JvmField val qrImage: AppCompatImageView = view.findViewById(R.id.qrImage)!!
        @JvmField val llGarraVia: LinearLayout = view.findViewById(R.id.llGarraVia)!!
        @JvmField val llChangeColor: LinearLayout = view.findViewById(R.id.llChangeColor)!!
        @JvmField val llSmallAds: LinearLayout = view.findViewById(R.id.llSmallAds)!!
        @JvmField val llLargeAds: LinearLayout = view.findViewById(R.id.llLargeAds)!!
        @JvmField val txtSubject: TextView = view.findViewById(R.id.txtSubject)!!
        @JvmField val txtContent: TextView = view.findViewById(R.id.txtContent)!!
        @JvmField val txtFormat: TextView = view.findViewById(R.id.txtFormat)!!
    }

    lateinit var binding: Binding
    lateinit var viewModel: ReviewViewModel
    @JvmField var generalModel: GeneralModel? = null
    @JvmField var bitmap: Bitmap? = null
    @JvmField var imageUri: Uri? = null
    /** The captioned bitmap is drawn; a print waits for it. */
    @JvmField var bitmapReady = false
    /** A print is asked for (saveBitmapWithDate prints). */
    @JvmField var saveRequested = false
    /** A share is asked for; it goes once the image file is written. */
    @JvmField var shareRequested = false
    @JvmField var isRefresh = false
    @JvmField var isUpdate = false
    /** Shown while a share or print waits for the image. */
    @JvmField var dialog: Dialog? = null
    /** The content the code encodes. */
    @JvmField var textCode: String = ""
    @JvmField var adsContainer: AdsContainerManager? = null
    private var format: String? = null

    /** A shared image comes back cropped from CropImageActivity, then is decoded there. */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    /** The design editor; a design saved there is drawn here in place of the plain code. */
    @JvmField val designLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) render(binding.txtSubject.text.toString(), textCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review)
        binding = Binding(findViewById(android.R.id.content)!!)
        setupReviewActivity()
    }

    fun setTagName(name: String) {
        tag = name
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_review, menu)
        menu.findItem(R.id.menu_share).setOnMenuItemClickListener {
            shareRequested = true
            showProgress()
            val image = bitmap
            lifecycleScope.launch(Dispatchers.IO) {
                SaveShareImageTask(this@ReviewActivity, image, null).invokeSuspend(Unit)
            }
            true
        }
        menu.findItem(R.id.menu_print).setOnMenuItemClickListener {
            saveRequested = true
            showProgress()
            if (bitmapReady) saveBitmapWithDate()
            true
        }
        return true
    }

    /** Shows the model handed in: its texts, then the code drawn on screen and at full size. */
    fun performAction() {
        val model = viewModel.model
        generalModel = model
        val content = convertModel<String>(model)
        setCode(content)
        setFormat(model.barcodeFormat ?: BarcodeFormat.QR_CODE.name)
        val name = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
        binding.txtSubject.text = name
        binding.txtContent.text = content
        binding.txtFormat.text = getDisplayFormat()
        render(name, content)
    }

    /** The code of [textCode] on screen, then at full size, then its caption: [name] and [caption]. */
    fun render(name: String, caption: String) {
        val content = textCode
        lifecycleScope.launch(Dispatchers.Main) {
            GenerateReviewCodeTask(this@ReviewActivity, content, null).invokeSuspend(Unit)
            withContext(Dispatchers.IO) {
                GenerateQrCodeCoroutine(this@ReviewActivity, content).invokeSuspend()
                val barcodeFormat = BarcodeFormat.valueOf(format ?: BarcodeFormat.QR_CODE.name)
                DrawTextOnBitmapTask(barcodeFormat, name, caption, null, this@ReviewActivity).invokeSuspend(Unit)
            }
        }
    }

    /** The in-app review prompt; the store may answer with an error, which ends it. */
    private fun askForReview() {
        val manager = ReviewManagerFactory.create(this)
        manager.requestReviewFlow().addOnCompleteListener(ReviewCompleteListener(manager, this) as OnCompleteListener<ReviewInfo>)
    }

    fun showProgress() {
        if ((saveRequested || shareRequested) && dialog?.isShowing != true) {
            dialog = Dialog(this).apply {
                setContentView(ProgressBar(this@ReviewActivity))
                show()
            }
        }
    }

    /** A wide barcode: the image keeps its proportions. */
    fun prepareBarcodeLayout() {
        runOnUiThread { binding.qrImage.adjustViewBounds = true }
    }

    fun onStartGenerating() {
        bitmapReady = false
    }

    fun onBitmapGenerated(bitmap: Bitmap?) {
        this.bitmap = bitmap
        isRefresh = false
        isUpdate = false
    }

    fun isCustomBarcode(): Boolean = (generalModel?.barcodeFormat ?: BarcodeFormat.QR_CODE.name) != BarcodeFormat.QR_CODE.name

    fun setCode(code: String?) {
        textCode = code ?: ""
    }

    fun setFormat(format: String?) {
        this.format = format
    }

    fun setUuId(uuId: String?) {
        generalModel?.uuId = uuId
    }

    fun getDisplayFormat(): String = (format ?: BarcodeFormat.QR_CODE.name).replace('_', ' ')

    /** True once the code has its row in the saved list. */
    fun isSaved(): Boolean {
        val uuId = generalModel?.uuId ?: return false
        return SQLiteHelper.getSaveList().any { it.uuId == uuId }
    }

    /** Puts the code into the saved list; saving it again updates its row. */
    fun save() {
        val model = generalModel ?: return
        val row = convertModel<SaveModel>(model).apply {
            id = model.id
            model.uuId?.let { uuId = it }
            favorite = model.favorite
            noted = model.noted
            createDatetime = AppUtils.getCurrentDateTime()
        }
        SQLiteHelper.onInsert(row)
        model.uuId = row.uuId
        model.id = SQLiteHelper.getSaveList().firstOrNull { it.uuId == row.uuId }?.id ?: 0
        AppUtils.showMessage(this, getString(R.string.saved))
        askForReview()
    }

    companion object {
        const val REQUEST_CODE = 1003

        /** The code is on screen: the progress goes, the image shows. */
        @JvmStatic
        fun refreshImage(activity: ReviewActivity) {
            activity.binding.qrImage.visibility = View.VISIBLE
            activity.isRefresh = false
        }
    }
}
