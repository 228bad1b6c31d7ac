/*
 * Takes an image that was shared to the app or passed as intent data, copies it into a temporary
 * file named after the source, and starts ProcessImageCoroutine on that copy while a loading
 * dialog is shown. handleScanResult turns a decoded zxing Result into a GeneralModel through
 * modelOf, shows its category and, when auto-open is on, calls sendResultAndFinish. A separate
 * crop path runs from loadCallback to cropCallback, which hands the cropped bitmap to
 * CropBitmapCoroutine on the IO dispatcher. fromShare, set in onCreate, decides whether finishing
 * also opens ScannerResultActivity, and onDestroy deletes the working files.
 */
package rentatra.co.qrscanner.ui.cropimage

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import arrays.StringArrayUtils
import extensions.BarcodeFormatChecker
import app.activity.BaseActivity2
import databinding.CropImageBinding
import launcher.CoroutineLauncher
import app.ads.ActionBarClickListener
import app.ads.ShareDesignClickListener
import processing.ProcessImageCoroutine
import util.ResourceStrings
import app.auth.AppUtils
import app.parser.AddressBookMapper

import com.google.gson.Gson
import com.google.zxing.Result
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.CalendarParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.GeoParsedResult
import com.google.zxing.client.result.ISBNParsedResult
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.client.result.ParsedResultType
import com.google.zxing.client.result.ProductParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.TelParsedResult
import com.google.zxing.client.result.TextParsedResult
import com.google.zxing.client.result.URIParsedResult
import com.google.zxing.client.result.WifiParsedResult
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.LoadCallback
import com.zxingcpp.BarcodeReader

import java.io.File
import java.io.FileOutputStream

import kotlin.jvm.internal.ClassReference

import kotlinx.coroutines.Dispatchers

import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumFragmentType
import rentatra.co.qrscanner.model.EnumImplement
import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.ui.scannerresult.ScannerResultActivity

class CropImageActivity : BaseActivity2()
{
    /**
     * True only when onCreate sees an ACTION_SEND intent with a MIME type; sendResultAndFinish
     * opens the result screen only in that case.
     */
    private var fromShare = false
    /**
     * Read from the "key_type" extra only on the non-share path, so a shared image always leaves
     * it false; it enables the second action-bar frame and sets the crop guide text.
     */
    @JvmField var keyTypeEnabled = false
    /**
     * Built once in onCreate as a non-cancelable dialog, and shown just before image processing is
     * launched.
     */
    var loadingDialog: Dialog? = null
    /**
     * The local copy of the incoming content made in onCreate; onDestroy deletes it.
     */
    var imageFile: File? = null
    /**
     * Its URI is the target of the crop started in loadCallback; the same-named local in onCreate
     * does not assign it.
     */
    var tempFile: File? = null
    lateinit var binding: CropImageBinding
    /**
     * Private and never reassigned here, so the auto-finish gate in handleScanResult rests only on
     * AppUtils.isAutoOpenResult().
     */
    private var autoFinish = true
    /**
     * Replaced in onCreate by cache/images/qrcode_processing.png once an imported copy exists, and
     * deleted in onDestroy.
     */
    var processingFile: File = File("")
    @JvmField var croppedBitmap: Bitmap? = null
    /**
     * Holds the model from the last handleScanResult call; sendResultAndFinish serializes it into
     * the result intent.
     */
    var generalModel: GeneralModel? = null
    val barcodeReader = BarcodeReader()
    /**
     * Registered in a property initializer, which runs before the activity is started, as the
     * Activity Result API requires; the returned result is ignored.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback {

    })

    /**
     * After the crop view finishes loading, crops into tempFile's URI and passes the outcome to
     * cropCallback; a failure while starting the crop is only printed.
     */
    val loadCallback: LoadCallback = object : LoadCallback {
        override fun onSuccess() {
            try {
                // With tempFile unset the crop is handed a null URI.
                val uri: Uri? = tempFile?.let { Uri.fromFile(it) }
                binding.cropImageView.crop(uri).execute(this@CropImageActivity.cropCallback)
            }catch (e: Exception)
            {
                e.printStackTrace()
            }
        }

        override fun onError(e: Throwable) {
        }
    }

    /**
     * Helpers that need no activity instance, so a background task can call them directly.
     */
    companion object{
        // Turns the image into pure black and white by thresholding the luminance of each pixel
        fun binarize(bitmap: Bitmap): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val pixels = IntArray(width * height)
            val newPixels = IntArray(width * height)

            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

            for (i in pixels.indices) {
                // Weights each channel by the Rec. 709 luma factors and scales it to 0..1; for
                // example pure red (255, 0, 0) gives 0.2126 and becomes black, while mid grey 128
                // gives about 0.502 and becomes white.
                val r = 0.2126f * Color.red(pixels[i]) / 255.0f
                val g = 0.7152f * Color.green(pixels[i]) / 255.0f
                val b = 0.0722f * Color.blue(pixels[i]) / 255.0f
                val l = r + g + b
                // Alpha is not read, so every output pixel is opaque white or opaque black.
                if (l > 0.4) {
                    newPixels[i] = Color.WHITE
                } else {
                    newPixels[i] = Color.BLACK
                }
            }

            result.setPixels(newPixels, 0, width, 0, 0, width, height)
            return result
        }

        /** The code a decoded result holds, by its type (TEXT when no other fits), as the scanner read it. */
        fun modelOf(result: Result): GeneralModel {
            val model = GeneralModel()
            // zxing classifies the raw text; each branch below casts to the parsed class that
            // matches that type.
            val tempResult: ParsedResult = ResultParser.parseResult(result)
            val code: String = result.text
            model.code = code

            when (tempResult.type) {
                ParsedResultType.ADDRESSBOOK -> {
                    // Custom-format contact codes and standard ones use different loaders; either
                    // way only the contact field is copied into the model.
                    if (BarcodeFormatChecker.isCustomCode(AppUtils,code)) {
                        val vCards = BarcodeFormatChecker.loadCustomModel(AppUtils,code)
                        Gson().toJson(vCards)
                        model.contact = vCards?.contact
                    } else {
                        val miCards = BarcodeFormatChecker.loadModel(AppUtils,code)
                        model.contact = miCards?.contact
                        Gson().toJson(miCards)
                    }
                    model.createType = ParsedResultType.ADDRESSBOOK
                    val addressBookParsedResultObj: AddressBookParsedResult = ResultParser.parseResult(result) as AddressBookParsedResult
                    // AddressBookMapper fills the model's contact fields from the zxing
                    // address-book result.
                    AddressBookMapper.setContactInfo(model,addressBookParsedResultObj)
                    val result = Gson().toJson(tempResult)
                    AppUtils.log(ClassReference::class.java, "Result address $result")
                }
                ParsedResultType.EMAIL_ADDRESS -> {
                    model.createType = ParsedResultType.EMAIL_ADDRESS
                    val emailAddressResultParser: EmailAddressParsedResult = tempResult as EmailAddressParsedResult
                    // Multiple recipients are merged into one string by StringArrayUtils.join.
                    model.email = StringArrayUtils.join(emailAddressResultParser.tos)
                    val subject: String? = emailAddressResultParser.subject
                    // A missing subject or body is stored as an empty string, not null.
                    model.subject = subject ?: ""
                    val body: String? = emailAddressResultParser.body
                    model.message = body ?: ""
                    val result = Gson().toJson(emailAddressResultParser)
                    AppUtils.log(ClassReference::class.java, "Result address $result")
                }
                ParsedResultType.PRODUCT -> {
                    model.createType = ParsedResultType.PRODUCT
                    val productResultParser: ProductParsedResult = tempResult as ProductParsedResult
                    model.textProductIdISNB = productResultParser.productID ?: ""
                    val result = Gson().toJson(productResultParser)
                    AppUtils.log(ClassReference::class.java, "Product $result")
                }
                ParsedResultType.URI -> {
                    model.createType = ParsedResultType.URI
                    val urlTResultParser: URIParsedResult = tempResult as URIParsedResult
                    model.url = urlTResultParser.uri ?: ""
                }
                ParsedResultType.WIFI -> {
                    model.createType = ParsedResultType.WIFI
                    val wifiParsedResultObj: WifiParsedResult = tempResult as WifiParsedResult
                    val hidden: Boolean = wifiParsedResultObj.isHidden
                    model.hidden = hidden
                    model.ssId = wifiParsedResultObj.ssid ?: ""
                    model.networkEncryption = wifiParsedResultObj.networkEncryption ?: ""
                    model.password = wifiParsedResultObj.password ?: ""
                    AppUtils.log(ClassReference::class.java, "method : " + wifiParsedResultObj.networkEncryption + " :" + wifiParsedResultObj.ssid)
                }
                ParsedResultType.GEO -> {
                    model.createType = ParsedResultType.GEO
                    // On any exception here, the model keeps GEO as its type with default
                    // coordinates.
                    try {
                        val geoTParsedResultObj: GeoParsedResult = tempResult as GeoParsedResult
                        model.lat = geoTParsedResultObj.latitude
                        model.lon = geoTParsedResultObj.longitude
                        model.query = geoTParsedResultObj.query
                        // Removes every "q=" in the query, so "q=Main St" is stored as "Main St".
                        model.query = model.query?.replace("q=", "")
                    } catch (e: Exception) {
                    }
                }
                ParsedResultType.TEL -> {
                    model.createType = ParsedResultType.TEL
                    val telParsedResultParser: TelParsedResult = tempResult as TelParsedResult
                    model.phone = telParsedResultParser.number
                }
                ParsedResultType.SMS -> {
                    model.createType = ParsedResultType.SMS
                    val sms: SMSParsedResult = tempResult as SMSParsedResult
                    // When the SMS result has no numbers the phone field stays null.
                    model.phone = sms.numbers?.let { StringArrayUtils.join(it) }
                    val smsBody: String? = sms.body
                    model.message = smsBody ?: ""
                }
                ParsedResultType.CALENDAR -> {
                    model.createType = ParsedResultType.CALENDAR
                    val calendarParsedResult: CalendarParsedResult = tempResult as CalendarParsedResult
                    // Each time is kept both as text formatted by AppUtils and as raw
                    // milliseconds.
                    val startTime = AppUtils.formatDateTime(calendarParsedResult.startTimestamp)
                    val endTime = AppUtils.formatDateTime(calendarParsedResult.endTimestamp)
                    model.title = calendarParsedResult.summary ?: ""
                    model.description = calendarParsedResult.description ?: ""
                    model.location = calendarParsedResult.location ?: ""
                    model.startEvent = startTime
                    model.endEvent = endTime
                    model.startEventMilliseconds = calendarParsedResult.startTimestamp
                    model.endEventMilliseconds = calendarParsedResult.endTimestamp
                    AppUtils.log(ClassReference::class.java, "$startTime : $endTime")

                }
                ParsedResultType.ISBN -> {
                    model.createType = ParsedResultType.ISBN
                    val isbnParsedResult: ISBNParsedResult = tempResult as ISBNParsedResult
                    model.textProductIdISNB = isbnParsedResult.isbn ?: ""
                    val result = Gson().toJson(isbnParsedResult)
                    AppUtils.log(ClassReference::class.java, "Result filter $result")
                }
                else -> {
                    // Any type without its own branch is stored as TEXT; if the parsed result is
                    // not a TextParsedResult the cast throws, the trace is printed, and the model
                    // keeps TEXT with no text field set.
                    try {
                        AppUtils.log(ClassReference::class.java, "Default value")
                        model.createType = ParsedResultType.TEXT
                        val textParsedResult: TextParsedResult = tempResult as TextParsedResult
                        model.textProductIdISNB = textParsedResult.text ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            model.enumImplement = EnumImplement.VIEW
            model.fragmentType = EnumFragmentType.SCANNER
            // Starts from "QR_CODE" and takes the result's own format name when present, for
            // example "EAN_13".
            model.barcodeFormat = "QR_CODE"
            result.barcodeFormat?.let {
                model.barcodeFormat = it.name
            }
            return model
        }
    }

    /**
     * Reads EXTRA_STREAM with the typed overload on API 33 and later, otherwise with the
     * deprecated one. A missing extra shows the unsupported-format message; a non-Uri parcelable
     * makes the cast throw, which shows the import-error message. Both cases return null.
     */
    private fun getStreamUri(): Uri?
    {
        try {
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(Intent.EXTRA_STREAM, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
            }
            val uriMaster = parcelable as Uri?
            return if (uriMaster != null) {
                uriMaster
            } else {
                val mesg: String = getString(R.string.can_not_support_this_format)
                AppUtils.showMessage(this, mesg)
                null
            }
        }catch (e: Exception)
        {
            val mesg: String = getString(R.string.error_occurred_importing)
            AppUtils.showMessage(this, mesg)
            e.printStackTrace()
        }
        return null
    }

    /**
     * Calls finish on every path; only a shared image also opens ScannerResultActivity, with
     * generalModel stored under the key_data string, so the launcher's result never reaches this
     * activity.
     */
    fun sendResultAndFinish()
    {
        if (fromShare)
        {
            val intent = Intent(this@CropImageActivity, ScannerResultActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable(QRScannerApplication.getInstance().getString(R.string.key_data), generalModel)
            intent.putExtras(bundle)
            resultLauncher.launch(intent)
        }
        finish()
    }

    /**
     * Moves the cropped bitmap off the main thread: CropBitmapCoroutine runs on Dispatchers.IO in
     * the activity's scope. A crop error is dropped.
     */
    private val cropCallback = object : CropCallback {
        override fun onSuccess(cropped: Bitmap) {
            CoroutineLauncher.launch(CoroutineLauncher.scopeOf(this@CropImageActivity), Dispatchers.IO, CropBitmapCoroutine(this@CropImageActivity,  cropped))
        }

        override fun onError(e: Throwable) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val loadingText: String  = ResourceStrings.getString(R.string.loading)
        // The loading dialog uses the custom dialog layout with a transparent window background,
        // so only the layout's own view is drawn.
        val dialog = Dialog(this)
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog, null)
        val title: TextView = inflate.findViewById(R.id.tvTitle)!!
        title.text = loadingText
        dialog.setContentView(inflate)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog = dialog
        this.binding = CropImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.doneCancelBar.firstFrame.setOnClickListener(ActionBarClickListener(this@CropImageActivity, 1))
        binding.doneCancelBar.secondFrame.setOnClickListener(ShareDesignClickListener(this@CropImageActivity, 1))
        var uri:Uri? = null
        try {
            // A share is an ACTION_SEND with a MIME type and gives its URI through EXTRA_STREAM;
            // any other launch gives it as intent data.
            if (Intent.ACTION_SEND == intent?.action && intent?.type != null) {
                fromShare = true
                uri = getStreamUri()
            } else {
                fromShare = false
                uri = intent.data
                keyTypeEnabled = intent.getExtras()?.getBoolean("key_type", false)?:false
            }
        }catch (e: Exception)
        {
            val mesg: String = getString(R.string.error_occurred_importing)
            AppUtils.showMessage(this, mesg)
            e.printStackTrace()
        }
        // Enables the second frame in the primary color with the crop guide text, or disables it
        // in the accent color.
        if (keyTypeEnabled)
        {
            this@CropImageActivity.binding.doneCancelBar.secondFrame.isEnabled = true
            this@CropImageActivity.binding.doneCancelBar.secondFrame.setBackgroundColor(ContextCompat.getColor(this@CropImageActivity, R.color.colorPrimary))
            this@CropImageActivity.binding.tvGuide.text = getString(R.string.drag_the_orange_markers_to_crop_picture)
        }
        else
        {
            this@CropImageActivity.binding.doneCancelBar.secondFrame.isEnabled = false
            this@CropImageActivity.binding.doneCancelBar.secondFrame.setBackgroundColor(ContextCompat.getColor(this@CropImageActivity, R.color.colorAccent))
        }
        if (uri != null)
        {
            // An item that cannot be read (gone, or its permission withdrawn) copies nothing and
            // ends in the import message.
            var inputStream = try { contentResolver?.openInputStream(uri) } catch (e: Exception) { null }
            var fileName: String? = null
            // For content URIs the provider's DISPLAY_NAME is used; if that column is missing,
            // getColumnIndex returns -1, the read throws, and the name stays null for the fallback
            // below.
            if (uri.scheme.equals("content", false)) {
                val cursor = contentResolver?.query(uri, null, null, null, null)
                if (cursor != null)
                {
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        }
                    } catch (e: Exception)
                    {
                        e.printStackTrace()
                    }
                    finally {
                        cursor.close()
                    }
                }
            }
            // Falls back to the URI path, cut after its first separator:
            // "/storage/emulated/0/a.png" becomes "storage/emulated/0/a.png", which the
            // last-segment step below turns into "a.png".
            if (fileName == null) {
                fileName = uri.path
                val cut = fileName?.indexOf(File.separator)
                if (fileName != null)
                {
                    if (cut != null && cut != -1) {
                        fileName = fileName!!.substring(cut + 1)
                    }
                }
            }
            if (fileName == null) {
                fileName = "None"
            }
            // Keeps only the last path segment, so the copy is created directly in the temp
            // directory; names that reduce to empty, "." or ".." become "None".
            fileName = File(fileName!!).name
            if (fileName.isEmpty() || fileName == "." || fileName == "..") {
                fileName = "None"
            }
            var name = fileName
            var extension = "";
            // Splits at the first dot, so "photo.backup.jpg" gives "photo" and ".backup.jpg", and
            // "None" gives an empty extension.
            val i = fileName!!.indexOf(".");
            if (i != -1) {
                name = fileName!!.substring(0, i);
                extension = fileName!!.substring(i);
            }

            // Copy the shared content into a temporary file that keeps the original file name
            var outputStream:FileOutputStream? = null;
            var retFile:File? = null;
            try {
                // createTempFile rejects a prefix shorter than three characters, so a name like
                // "ab.png" is padded for it; the rename below gives back the name. This local
                // shadows the tempFile property, which this method leaves as it was.
                var tempFile =File.createTempFile(name.padEnd(3, '_'), extension);
                retFile = tempFile

                // The file with the original name sits beside the temp file; any older file of
                // that name is deleted before the temp file is renamed onto it.
                var retFile1 = File(tempFile.parent, fileName);

                if (tempFile != retFile1) {
                    if (retFile1.exists())
                        retFile1.delete();
                    tempFile.renameTo(retFile1);
                }
                retFile = retFile1

                // Also marked for deletion when the JVM exits, besides the explicit delete in
                // onDestroy.
                retFile1.deleteOnExit();

                outputStream = FileOutputStream(retFile1);
            } catch (e:Exception)
            {
                // When creating the file fails, outputStream stays null, so nothing is copied
                // below; retFile stays null if createTempFile itself failed, and then the import
                // message is shown.
                e.printStackTrace()
                val cacheDir = this.cacheDir
                cacheDir.mkdirs();
            }
            // Copies in 4 KB chunks only when both streams are open; the input stream is closed
            // even when there is no output.
            if (inputStream != null) {
                if (outputStream != null) {
                    val buffer = ByteArray(4096);
                    var len: Int;
                    while (-1 != (inputStream.read(buffer).also { len = it })) {
                        outputStream.write(buffer, 0, len);
                    }
                }
                inputStream.close();
                inputStream = null;
            }
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
            // Processing starts only if the copied file exists on disk.
            this.imageFile = retFile;
            if (this.imageFile != null && this.imageFile!!.exists()) {
                val file = this.imageFile
                if (file != null) {
                    this.loadingDialog?.show();
                    val cacheDir = this.cacheDir
                    val imagesDir = File(cacheDir, "images")
                    imagesDir.mkdirs()
                    processingFile = File(imagesDir, "qrcode_processing.png")

                    // The else branch yields Unit rather than null, so a missing file shows the
                    // toast once; a null from CoroutineLauncher.launch is treated as a failed
                    // start and shows it.
                    val coroutineLauncher: Any? = if (file.exists()) {
                        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(this), block = ProcessImageCoroutine(this@CropImageActivity, file))
                    } else {
                        val mesg: String = getString(R.string.error_occurred_importing)
                        Toast.makeText(this, mesg, Toast.LENGTH_SHORT).show()
                        Unit
                    }
                    if (coroutineLauncher == null)
                    {
                        val mesg: String = getString(R.string.error_occurred_importing)
                        Toast.makeText(this, mesg, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else {
                val mesg: String = getString(R.string.error_occurred_importing)
                Toast.makeText(this, mesg, Toast.LENGTH_SHORT).show()
            }
        }
        // Back reports RESULT_CANCELED and closes the activity.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                setResult(RESULT_CANCELED)
                finish()
            }
        })
    }

    // Converts the decoded barcode into a GeneralModel and shows its type
    fun handleScanResult(result: Result?)
    {
        // A null result does nothing and leaves the previous model in place.
        result ?: return
        try {
            // Parsed again only to get the type for the category label; modelOf parses the same
            // result itself.
            val parsedResult: ParsedResult = ResultParser.parseResult(result)
            val model = modelOf(result)
            // Stored before the label is set, so a later exception still leaves the new model for
            // sendResultAndFinish; if modelOf throws, the previous model stays.
            generalModel = model
            binding.tvFormatType.text = BarcodeFormatChecker.getCategoryLabel(AppUtils,parsedResult.type)
            if (autoFinish)
            {
                if (AppUtils.isAutoOpenResult())
                {
                    sendResultAndFinish()
                }
            }
        }catch (e: Exception)
        {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the processing image, the imported copy and the crop target; a file that was
        // never created is skipped by delete.
        processingFile.delete()
        imageFile?.delete()
        tempFile?.delete()
        // Sets the application-wide adsFlag back to true as this screen goes away.
        QRScannerApplication.getInstance().adsFlag = true
    }

}
