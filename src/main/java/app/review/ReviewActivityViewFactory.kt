/*
 * Drives the review screen of ReviewActivity. Setup reads the launching intent: either a
 * GeneralModel extra, or content shared in with ACTION_SEND, where shared text and vCards become a
 * stored record and shared images go to a cropper. saveHistory stamps that record, inserts it
 * through SQLiteHelper, asks the view model to load it by uuId and hands the encoded payload to
 * render. convertModel is the shared converter: its reified target class picks a SaveModel, a
 * HistoryModel with clipboard map and action rows, a GeneralModel parsed from a ZXing Result, the
 * payload string or a text map. loadAds and handleBackPress share banners and the scannerAdReady
 * flag through the QRScannerApplication instance.
 */
package app.review

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.util.Patterns
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.print.PrintHelper
import app.ads.AdDismissCallback
import app.ads.ColorListClickListener
import app.ads.DesignClickListener
import app.ads.PopupAdListener
import app.ads.ScanResultAdListener
import app.auth.AppUtils
import ads.AdsContainerManager
import app.support.AppHelpers
import app.common.HistoryFieldSetter
import app.cropimage.CropIntentBuilder
import app.drive.PreferenceHelper
import app.parser.AddressBookMapper
import extensions.BarcodeFormatChecker
import app.support.ClickHintHelper
import app.support.IntentHelper
import app.utils.copyGeneralToHistory
import app.utils.copyGeneralToSave
import util.ResourceStrings as StringBuilderUtil
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.review.GenerateQrCodeCoroutine
import app.review.GenerateReviewCodeTask
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.helper.SQLiteHelper
import rentatra.co.qrscanner.model.EnumAction
import rentatra.co.qrscanner.model.EnumActivity
import rentatra.co.qrscanner.model.EnumImplement
import rentatra.co.qrscanner.model.EnumScreens
import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.model.ResultRows
import rentatra.co.qrscanner.model.HistoryModel
import rentatra.co.qrscanner.model.ItemNavigation
import rentatra.co.qrscanner.model.SaveModel
import rentatra.co.qrscanner.ui.review.ReviewActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * viewModel is assigned at the very start because the extra-reading block, saveHistory and the
 * closing QR-hint check all read it later in this same call.
 */
fun ReviewActivity.setupReviewActivity() {
        setTagName("ReviewActivity")
        // AppHelpers is passed as the ViewModelProvider factory; the provider is scoped to this
        // activity, so it hands back the same ReviewViewModel across configuration changes.
        viewModel = ViewModelProvider(this, AppHelpers())[ReviewViewModel::class.java]
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.floatingButton.hide()

        // The result image starts as a flat accent colour.
        binding.imgResult.setImageResource(R.color.colorAccent)

        val viewModel = this.viewModel
        val backPressCallback = BackPressCallback(this)

        val bundle = intent?.extras
        // A GeneralModel extra is read only when the launch is not a share; shares are handled in
        // the try block further down, after ads and listeners are in place.
        if (intent?.action != Intent.ACTION_SEND) {
            bundle.toString()
            val model = intent?.let { intent ->
                val key = QRScannerApplication.instanceHolder.instance.getString(R.string.key_data)
                IntentHelper.getExtra(intent, key, GeneralModel::class.java)
            }
            // BackPressCallback is run only when an extra arrived, and only after viewModel.model
            // already holds it.
            if (model != null) {
                viewModel.model = model
                Gson().toJson(viewModel.model)
                backPressCallback.invoke(true)
            }
        }
        // Ads load before any shared content is processed and outside the try block, so a failing
        // import below does not stop the banners.
        loadAds()
        // The callback is registered with this activity as lifecycle owner, so the dispatcher
        // drops it when the activity is destroyed; until then every back press goes to
        // handleBackPress.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@setupReviewActivity.handleBackPress()
                }
            },
        )
        // Both row listeners get the same argument 2; the design row is also the anchor of the QR
        // hint shown at the end of setup.
        binding.llGarraVia.setOnClickListener(DesignClickListener(this, 2))
        binding.llChangeColor.setOnClickListener(ColorListClickListener(this, 2))
        // All share branches run inside one try, so a bad extra, a stream that is not a Uri or a
        // failing reader ends in the import-error message instead of a crash.
        try {
            val action = intent?.action
            val type = intent?.type
            // Plain-text shares become a VIEW_CODE record; the text extra is the content and the
            // subject extra the display name.
            if (Intent.ACTION_SEND == action && type == "text/plain") {
                val content = intent?.getStringExtra(Intent.EXTRA_TEXT)
                val name = intent?.getStringExtra(Intent.EXTRA_SUBJECT)
                this.saveHistory(EnumAction.VIEW_CODE, content.toString(), name, null)
            } else if (Intent.ACTION_SEND == action && type == "text/x-vcard") {
                val uri: Uri? =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent?.getParcelableExtra(
                            Intent.EXTRA_STREAM,
                            Parcelable::class.java,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        intent?.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
                    }) as Uri?
                uri?.let {
                    val model = BarcodeFormatChecker.readVcard(AppUtils, uri)
                    this.saveHistory(
                        EnumAction.VIEW_FILE,
                        model?.code,
                        this.getString(R.string.contact),
                        model,
                    )
                    Gson().toJson(model)
                } ?: kotlin.run {
                    AppUtils.showMessage(this, this.getString(R.string.can_not_support_this_format))
                }
            } else if (Intent.ACTION_SEND == action) {
                val uri: Uri? =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent?.getParcelableExtra(
                            Intent.EXTRA_STREAM,
                            Parcelable::class.java,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        intent?.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
                    }) as Uri?
                uri?.let {
                    val destination: Uri = Uri.fromFile(File(cacheDir, "cropped"))
                    cropLauncher.launch(CropIntentBuilder(uri, destination).setSquareAspectRatio().buildIntent(this, false))
                }
            }
        } catch (e: Exception) {
            val error = this.getString(R.string.error_occurred_importing)
            AppUtils.showMessage(this, error)
            e.printStackTrace()
        }
        // The design hint appears only when viewModel.model's format counts as a QR code, and it
        // is anchored on the llGarraVia row whose click opens DesignClickListener.
        if (BarcodeFormatChecker.isQRCode(AppUtils, this.viewModel.model.barcodeFormat)) {
            val view: LinearLayout = binding.llGarraVia
            ClickHintHelper.showHint(
                context = this,
                targetView = view,
                description = StringBuilderUtil.getString(R.string.click_to_change_design_qr_code),
                screen = EnumActivity.REVIEW_ACTIVITY,
                resource = R.drawable.ic_skype_template,
            )
        }
}

/**
 * Fills or hides two inline ad slots, builds fresh banner views on the application instance when
 * allowed, may request an interstitial and ends with AdsVisibilityHandler. Pro users get no new
 * AdsContainerManager, so adsContainer keeps whatever value it already had.
 */
fun ReviewActivity.loadAds() {
        if (!AppUtils.isProVersion()) this.adsContainer = AdsContainerManager(this)
        // A hidden slot is collapsed with GONE so it takes no layout space; otherwise the
        // container's root view for that slot is added to it.
        if (AppUtils.isHiddenAds(EnumScreens.REVIEW_SMALL)) binding.llSmallAds.visibility = View.GONE
        else binding.llSmallAds.addView(adsContainer?.getRootSmallAds())
        if (AppUtils.isHiddenAds(EnumScreens.REVIEW_LARGE)) binding.llLargeAds.visibility = View.GONE
        else binding.llLargeAds.addView(adsContainer?.getRootLargeAds())

        // The banner views are stored on the shared application instance, so each call replaces
        // the previous reviewSmallBanner and reviewLargeBanner with new ones created for this
        // activity.
        val app = QRScannerApplication.instanceHolder
        // Three gates apply to each banner: the ready flag on the application, the slot not being
        // hidden and the user not being pro; a banner is built only when all three hold.
        if (app.instance.reviewSmallReady) {
            if (!AppUtils.isHiddenAds(EnumScreens.REVIEW_SMALL) &&
                !AppUtils.isProVersion()
            ) {
                app.instance.reviewSmallBanner = AdView(this)
                // The small banner takes its size from the application's createAdSize, while the
                // large one below uses a fixed size.
                val adSize: AdSize = app.instance.createAdSize()
                app.instance.reviewSmallBanner?.setAdSize(adSize)
                // isInnovation only decides which string resource supplies the ad unit ID; the
                // rest of the setup is identical for both.
                if (AppUtils.isInnovation()) {
                    app.instance.reviewSmallBanner
                        ?.setAdUnitId(app.instance.getString(R.string.innovation_banner_review_small))
                } else {
                    app.instance.reviewSmallBanner?.setAdUnitId(app.instance.getString(R.string.banner_review_small))
                }
                val adRequest = AdRequest.Builder().build()
                // ScanResultAdListener receives both the application and this activity; this
                // method itself never adds the AdView to any layout.
                app.instance.reviewSmallBanner?.setAdListener(
                    ScanResultAdListener(
                        app.instance,
                        this,
                    ),
                )
                // loadAd comes last because an AdView needs its size and ad unit ID set before a
                // request starts; the listener is also in place before any callback can fire.
                app.instance.reviewSmallBanner?.loadAd(adRequest)
            }
        }
        if (app.instance.reviewLargeReady) {
            if (!AppUtils.isHiddenAds(EnumScreens.REVIEW_LARGE) &&
                !AppUtils.isProVersion()
            ) {
                app.instance.reviewLargeBanner = AdView(this)
                // MEDIUM_RECTANGLE is the fixed 300 by 250 dp banner size.
                app.instance.reviewLargeBanner?.setAdSize(AdSize.MEDIUM_RECTANGLE)
                if (AppUtils.isInnovation()) {
                    app.instance.reviewLargeBanner
                        ?.setAdUnitId(app.instance.getString(R.string.innovation_banner_review_large))
                } else {
                    app.instance.reviewLargeBanner?.setAdUnitId(app.instance.getString(R.string.banner_review_large))
                }
                val adRequest = AdRequest.Builder().build()
                // The large banner reports to PopupAdListener rather than ScanResultAdListener.
                app.instance.reviewLargeBanner?.setAdListener(
                    PopupAdListener(
                        app.instance,
                        this,
                    ),
                )
                app.instance.reviewLargeBanner?.loadAd(adRequest)
            }
        }

        // scannerAdReady is also read and set by handleBackPress; an interstitial is requested
        // here only while that flag is true.
        if (app.instance.scannerAdReady) {
            app.instance.loadInterstitialAd(this, true)
        }
        // AdsVisibilityHandler runs last, after both slots have been filled or hidden.
        val adsVisibilityHandler = AdsVisibilityHandler(this)
        adsVisibilityHandler.invoke(true)
}

/**
 * Prints the current bitmap instead of saving it: the bitmap goes to PrintHelper, fitted to the
 * page, and the current date is the print job name.
 */
fun ReviewActivity.saveBitmapWithDate() {
        try {
            // Printing needs both a bitmap and a finished render. If either is missing the method
            // returns early, leaving saveRequested set and the dialog open.
            if (this.bitmap == null) return
            if (!this.bitmapReady) return
            val printHelper = PrintHelper(this)
            // SCALE_MODE_FIT scales the whole bitmap down to fit the page, keeping its aspect
            // ratio, so nothing is cropped.
            printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
            val date: Date = Date()
            @SuppressLint("SimpleDateFormat")
            val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("EE dd MMM, yyyy", Locale.getDefault())
            val dateString: String = simpleDateFormat.format(date)
            dateString?.let {
                // The bitmap is read into a local so that the null check and the print call use
                // the same value.
                val bitmap: Bitmap? = this.bitmap
                if (bitmap != null) {
                    printHelper.printBitmap(dateString, bitmap)
                }
            }
            // Reached only after printing has started, so the request flag is cleared and the
            // dialog closed; an exception thrown earlier skips both and leaves them as they were.
            this.saveRequested = false
            this.dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
}

/**
 * Builds a HistoryModel for the given action and rebuilds generalModel and the three text views to
 * match. Then, on every path, it stamps, stores and renders the record. VIEW_CODE and VIEW_FILE
 * take their values from the arguments, while VIEW_CROP uses only the passed model.
 */
fun ReviewActivity.saveHistory(
        action: EnumAction,
        content: String?,
        name: String?,
        model: GeneralModel?,
    ) {
        var historyModel: HistoryModel = HistoryModel()
        when (action) {
            // Shared text is always stored as a QR_CODE record; its category depends only on
            // whether the whole string is a web address.
            EnumAction.VIEW_CODE -> {
                this.generalModel = GeneralModel()
                this.generalModel?.enumImplement = EnumImplement.VIEW
                this.generalModel?.barcodeFormat = "QR_CODE"
                this.setCode(content)
                // matches() needs the entire content to match Patterns.WEB_URL: "example.com"
                // becomes URI, while "see example.com" has a space and becomes TEXT.
                if (Patterns.WEB_URL.matcher(content).matches()) {
                    this.generalModel?.createType = ParsedResultType.URI
                    historyModel.url = content
                    historyModel.code = content
                    historyModel.createType = "URI"
                } else {
                    this.generalModel?.createType = ParsedResultType.TEXT
                    // Non-URL text goes into textProductIdISNB, the field the String branch of
                    // convertModel reads back as the TEXT payload.
                    historyModel.textProductIdISNB = content
                    historyModel.code = content
                    historyModel.createType = "TEXT"
                }
                historyModel.barcodeFormat = "QR_CODE"
                this.setFormat("QR_CODE")
                // The subject, content and format views are filled from the arguments and the
                // current format, not read back from historyModel.
                this@saveHistory.binding.txtSubject.text = name
                this@saveHistory.binding.txtContent.text = content
                this@saveHistory.binding.txtFormat.text = this@saveHistory.getDisplayFormat()
            }

            // A vCard share always becomes an ADDRESSBOOK QR record on generalModel. With a null
            // model no contact field is copied, and historyModel.code and createType stay unset.
            EnumAction.VIEW_FILE -> {
                this.generalModel = GeneralModel()
                this.generalModel?.enumImplement = EnumImplement.VIEW
                this.generalModel?.barcodeFormat = "QR_CODE"
                this.generalModel?.createType = ParsedResultType.ADDRESSBOOK
                model?.let {
                    this.setCode(model.code)
                    historyModel.fullName = model.fullName
                    historyModel.phone = model.phone
                    historyModel.email = model.email
                    historyModel.address = model.address
                    historyModel.code = model.code
                    historyModel.createType = ParsedResultType.ADDRESSBOOK.name
                }
                historyModel.barcodeFormat = "QR_CODE"
                this.setFormat("QR_CODE")
                this@saveHistory.binding.txtSubject.text = name
                // content here is the code that setup passed in, which is model?.code for a vCard
                // share.
                this@saveHistory.binding.txtContent.text = content
                this@saveHistory.binding.txtFormat.text = this@saveHistory.getDisplayFormat()
            }

            // A crop result is handled only with a non-null model; with null, generalModel and the
            // views stay untouched and an empty record still goes through the steps below.
            EnumAction.VIEW_CROP -> {
                model?.let { model ->
                    this.generalModel = GeneralModel()
                    this.generalModel?.enumImplement = EnumImplement.VIEW
                    this.generalModel?.barcodeFormat = model.barcodeFormat
                    this.generalModel?.createType = model.createType
                    this.setCode(model.code)
                    // Builds the stored record in the shape requested by the target class
                    historyModel =
                        convertModel<HistoryModel>(model)
                    // convertModel builds the navigation rows and clipboard map; code and
                    // barcodeFormat are written afterwards so the record carries the model's
                    // values whichever type branch ran.
                    historyModel.code = model.code
                    historyModel.barcodeFormat = model.barcodeFormat
                    this.setFormat(model.barcodeFormat)
                    // The subject shows historyModel.type, which this function never assigns
                    // itself; the value comes from the converted record.
                    this@saveHistory.binding.txtSubject.text = historyModel.type
                    this@saveHistory.binding.txtContent.text = historyModel.code
                    this@saveHistory.binding.txtFormat.text = this@saveHistory.getDisplayFormat()
                }
            }

            else -> {
            }
        }
        // Every path, including the empty else branch and a crop with no model, reaches this
        // point, so a record is always stamped, inserted and rendered.
        historyModel.favorite = false
        // One timestamp is used for both fields, so createDatetime and updatedDateTime start out
        // equal.
        val currentDateTime = AppUtils.getCurrentDateTime()
        historyModel.createDatetime = currentDateTime
        historyModel.updatedDateTime = currentDateTime
        // The activity keeps the new record's uuId, the same id used for the insert and the load
        // below.
        this.setUuId(historyModel.uuId)

        // The row is inserted before loadHistoryItem is asked for the same uuId.
        SQLiteHelper.onInsertSave(historyModel)
        this.viewModel.loadHistoryItem(historyModel.uuId)

        // The payload is rebuilt from the stored record wrapped in a GeneralModel and encoded by
        // the String branch of convertModel; for a URI record it is just the url, for TEXT the
        // text itself.
        val data = convertModel<String>(GeneralModel(historyModel))
        // createType must hold a ParsedResultType constant name; an empty one falls back to TEXT.
        val name = BarcodeFormatChecker.getCategoryLabel(AppUtils, ParsedResultType.valueOf((historyModel.createType ?: "").ifEmpty { "TEXT" }))
        // The code on screen, the full-size code, then the caption, one after another.
        this.render(name, data)
}

/**
 * The record of the target class [T] built from a code: a created code's save row, a scanned
 * code's history row with its clipboard map and action rows, a code read from a raw ZXing result,
 * its content text, or its clipboard map.
 */
inline fun <reified T : Any> convertModel(model: GeneralModel): T =
        when (T::class) {
            // Builds a SaveModel whose code is the encoded payload for the type and whose type is
            // the category label; each branch also copies that type's own fields onto the saved
            // row.
            SaveModel::class -> {
                val saveModel = SaveModel()
                // model.createType is a ParsedResultType; a null or unlisted type takes the else
                // branch and is saved as plain text from textProductIdISNB.
                when (model.createType) {
                    ParsedResultType.ADDRESSBOOK -> {
                        // An address book model that already has a non-empty code keeps it
                        // unchanged; only an empty code is replaced by one built through
                        // BarcodeFormatChecker.
                        if (model.code.isNullOrEmpty()) {
                            if (!BarcodeFormatChecker.isCustomCode(AppUtils, model.code)) {
                                saveModel.code =
                                    if (!model.code.isNullOrEmpty()) BarcodeFormatChecker.toVcard(AppUtils, model) else
                                        BarcodeFormatChecker.toMecard(
                                            AppUtils,
                                            model,
                                        )
                            } else {
                                saveModel.code = BarcodeFormatChecker.toMecard(AppUtils, model)
                            }
                        } else {
                            saveModel.code = model.code
                        }
                        saveModel.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        saveModel.createType = model.createType?.name
                        saveModel.barcodeFormat = model.barcodeFormat
                        // copyGeneralToSave runs last in this branch, after code, type, createType
                        // and barcodeFormat are already set.
                        saveModel.copyGeneralToSave(model)
                    }

                    ParsedResultType.EMAIL_ADDRESS -> {
                        saveModel.code = "MATMSG:TO:${model.email};SUB:${model.subject};BODY:${model.message};"
                        saveModel.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        saveModel.email = model.email
                        saveModel.subject = model.subject
                        saveModel.message = model.message
                        // HistoryFieldSetter receives the createType name and the model; the
                        // CALENDAR, ISBN and ADDRESSBOOK branches assign createType and
                        // barcodeFormat inline instead.
                        HistoryFieldSetter.setCreateTypeAndFormat(saveModel, model.createType?.name, model)
                    }

                    ParsedResultType.PRODUCT -> {
                        // Products and ISBNs use the bare identifier as the code, with no scheme
                        // prefix.
                        saveModel.code = model.textProductIdISNB
                        saveModel.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        saveModel.textProductIdISNB = model.textProductIdISNB
                        HistoryFieldSetter.setCreateTypeAndFormat(saveModel, model.createType?.name, model)
                    }

                    ParsedResultType.URI -> {
                        // The URL itself is the code.
                        saveModel.code = model.url
                        saveModel.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        saveModel.url = model.url
                        HistoryFieldSetter.setCreateTypeAndFormat(saveModel, model.createType?.name, model)
                    }

                    ParsedResultType.WIFI -> {
                        // SSID Home, encryption WPA, password pw and hidden false give
                        // "WIFI:S:Home;T:WPA;P:pw;H:false;"; hidden is written as the Boolean's
                        // text.
                        saveModel.code = "WIFI:S:${model.ssId};T:${model.networkEncryption};P:${model.password};H:${model.hidden};"
                        saveModel.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        saveModel.ssId = model.ssId
                        saveModel.password = model.password
                        saveModel.networkEncryption = model.networkEncryption
                        saveModel.hidden = model.hidden
                        HistoryFieldSetter.setCreateTypeAndFormat(saveModel, model.createType?.name, model)
                    }

                    ParsedResultType.GEO -> {
                        // Latitude 1.5, longitude 2.5 and query cafe give "geo:1.5,2.5?q=cafe".
                        saveModel.code = "geo:" + model.lat + "," + model.lon + "?q=" + model.query
                        saveModel.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        saveModel.lat = model.lat
                        saveModel.lon = model.lon
                        saveModel.query = model.query
                        HistoryFieldSetter.setCreateTypeAndFormat(saveModel, model.createType?.name, model)
                    }

                    ParsedResultType.TEL -> {
                        // Number 555 gives "tel:555".
                        saveModel.code = "tel:" + model.phone
                        saveModel.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        saveModel.phone = model.phone
                        HistoryFieldSetter.setCreateTypeAndFormat(saveModel, model.createType?.name, model)
                    }

                    ParsedResultType.SMS -> {
                        // Number 555 and message hi give "smsto:555:hi".
                        saveModel.code = "smsto:" + model.phone + ":" + model.message
                        saveModel.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        saveModel.phone = model.phone
                        saveModel.message = model.message
                        HistoryFieldSetter.setCreateTypeAndFormat(saveModel, model.createType?.name, model)
                    }

                    ParsedResultType.CALENDAR -> {
                        // The event is written as one VEVENT block with one property per line
                        // joined by "\n"; DTSTART and DTEND take the already formatted startEvent
                        // and endEvent strings, while the millisecond fields are only copied
                        // alongside.
                        val builder =
                            StringBuilder("BEGIN:VEVENT")
                                .append("\n")
                                .append("SUMMARY:" + model.title)
                                .append("\n")
                                .append("DTSTART:" + model.startEvent)
                                .append("\n")
                                .append("DTEND:" + model.endEvent)
                                .append("\n")
                                .append("LOCATION:" + model.location)
                                .append("\n")
                                .append("DESCRIPTION:" + model.description)
                                .append("\n")
                                .append("END:VEVENT")
                        saveModel.title = model.title
                        saveModel.startEvent = model.startEvent
                        saveModel.endEvent = model.endEvent
                        saveModel.startEventMilliseconds = model.startEventMilliseconds
                        saveModel.endEventMilliseconds = model.endEventMilliseconds
                        saveModel.location = model.location
                        saveModel.description = model.description
                        saveModel.createType = model.createType?.name
                        saveModel.barcodeFormat = model.barcodeFormat
                        saveModel.code = builder.toString()
                        saveModel.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                    }

                    // ISBN copies the identifier like PRODUCT, but assigns createType and
                    // barcodeFormat itself.
                    ParsedResultType.ISBN -> {
                        saveModel.code = model.textProductIdISNB
                        saveModel.createType = model.createType?.name
                        saveModel.barcodeFormat = model.barcodeFormat
                        saveModel.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        saveModel.textProductIdISNB = model.textProductIdISNB
                    }

                    else -> {
                        // Fallback for TEXT and every other type: the text is both the code and
                        // the stored text field.
                        saveModel.code = model.textProductIdISNB
                        saveModel.type = BarcodeFormatChecker.getCategoryLabel(AppUtils, model.createType)
                        saveModel.textProductIdISNB = model.textProductIdISNB
                        HistoryFieldSetter.setCreateTypeAndFormat(saveModel, model.createType?.name, model)
                    }
                }
                // The cast to the reified T succeeds because T is SaveModel in this branch.
                saveModel as T
            }

            // Builds a HistoryModel for display: an ADVANCE row first, then the rows for the type,
            // then a copy row last, with hashClipboard holding labelled values.
            HistoryModel::class -> {
                val historyModel = HistoryModel()
                // navigationList and hashClipboard are used through ?., so if HistoryModel leaves
                // either one null, rows and entries are not added.
                historyModel.navigationList?.add(
                    ItemNavigation(
                        model.createType,
                        "None",
                        "None",
                        model.barcodeFormat,
                        model.fragmentType,
                        EnumAction.DO_ADVANCE,
                        R.drawable.ic_note,
                        "ADVANCE",
                        model.favorite,
                    ),
                )
                when (model.createType) {
                    ParsedResultType.ADDRESSBOOK -> {
                        // Repeated contact fields are keyed as a prefix joined with the map key,
                        // so a phone under key k is stored as "phone" followed by k, and two
                        // phones keep separate entries.
                        historyModel.hashClipboard?.put("fullName", model.names)
                        model.contact?.addresses?.forEach {
                            // An address whose addressValue is empty falls back to its address
                            // text; the direction rows below make the same choice.
                            if (it.value.addressValue.isEmpty()) {
                                historyModel.hashClipboard?.put("address" + it.key, it.value.address)
                            } else {
                                historyModel.hashClipboard?.put("address" + it.key, it.value.addressValue)
                            }
                        }
                        model.contact?.phones?.forEach {
                            historyModel.hashClipboard?.put("phone" + it.key, it.value)
                        }
                        model.contact?.emails?.forEach {
                            historyModel.hashClipboard?.put("email" + it.key, it.value)
                        }
                        model.contact?.urls?.forEach {
                            // URLs come as a plain list, so each URL is its own key suffix after
                            // "url".
                            historyModel.hashClipboard?.put("url" + it, it)
                        }
                        if (!model.note.isNullOrEmpty()) {
                            // Note and birthday are keyed by their own text and are added only
                            // when non-empty.
                            historyModel.hashClipboard?.put("note" + model.note, model.note)
                        }
                        if (!model.birthday.isNullOrEmpty()) {
                            historyModel.hashClipboard?.put("birthday" + model.birthday, model.birthday)
                        }
                        // One PHONE_ADDRESS_BOOK row per phone, carrying the map key and the
                        // number; email, URL and address rows follow in that order.
                        model.contact?.phones?.forEach {
                            historyModel.navigationList?.add(
                                ItemNavigation(
                                    model.createType,
                                    it.key,
                                    it.value,
                                    model.barcodeFormat,
                                    model.fragmentType,
                                    EnumAction.PHONE_ADDRESS_BOOK,
                                    R.drawable.ic_phone,
                                    it.value,
                                    model.favorite,
                                ),
                            )
                        }
                        model.contact?.emails?.forEach {
                            historyModel.navigationList?.add(
                                ItemNavigation(
                                    model.createType,
                                    it.key,
                                    it.value,
                                    model.barcodeFormat,
                                    model.fragmentType,
                                    EnumAction.EMAIL_ADDRESS_BOOK,
                                    R.drawable.ic_email,
                                    it.value,
                                    model.favorite,
                                ),
                            )
                        }
                        model.contact?.urls?.forEach {
                            historyModel.navigationList?.add(
                                ItemNavigation(
                                    model.createType,
                                    "None",
                                    it,
                                    model.barcodeFormat,
                                    model.fragmentType,
                                    EnumAction.URL_ADDRESS_BOOK,
                                    R.drawable.ic_network,
                                    it,
                                    model.favorite,
                                ),
                            )
                        }
                        // Each address adds a GEO_ADDRESS_BOOK direction row with addressValue
                        // when set and the raw address otherwise; a null raw address becomes "" in
                        // the value slot.
                        model.contact?.addresses?.forEach { address ->
                            if (address.value.addressValue.isEmpty()) {
                                historyModel.navigationList?.add(
                                    ItemNavigation(
                                        model.createType,
                                        "None",
                                        address.value.address ?: "",
                                        model.barcodeFormat,
                                        model.fragmentType,
                                        EnumAction.GEO_ADDRESS_BOOK,
                                        R.drawable.ic_direction,
                                        address.value.address,
                                        model.favorite,
                                    ),
                                )
                            } else {
                                historyModel.navigationList?.add(
                                    ItemNavigation(
                                        model.createType,
                                        "None",
                                        address.value.addressValue,
                                        model.barcodeFormat,
                                        model.fragmentType,
                                        EnumAction.GEO_ADDRESS_BOOK,
                                        R.drawable.ic_direction,
                                        address.value.addressValue,
                                        model.favorite,
                                    ),
                                )
                            }
                        }
                        // createType is written after copyGeneralToHistory, so the ADDRESSBOOK
                        // name is the value that stays, whatever the copy wrote.
                        historyModel.copyGeneralToHistory(model)
                        historyModel.createType = model.createType?.name
                        // The contact summary row is added after all per-field rows, just before
                        // the shared copy row.
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_contact,
                                QRScannerApplication.instanceHolder.instance.getString(R.string.contact),
                                model.favorite,
                            ),
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.contact, historyModel)
                    }

                    // Email uses the fixed keys email, subject and message, and its title is the
                    // literal Email rather than a string resource.
                    ParsedResultType.EMAIL_ADDRESS -> {
                        historyModel.hashClipboard?.put("email", model.email)
                        historyModel.hashClipboard?.put("subject", model.subject)
                        historyModel.hashClipboard?.put("message", model.message)
                        historyModel.email = model.email
                        historyModel.subject = model.subject
                        historyModel.message = model.message
                        historyModel.createType = model.createType?.name
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_email,
                                model.email,
                                model.favorite,
                            ),
                        )
                        historyModel.titleDisplay = "Email"
                    }

                    ParsedResultType.PRODUCT -> {
                        historyModel.hashClipboard?.put("productId", model.textProductIdISNB)
                        // createType comes from the type ResultRows.copyProductId returns; a null
                        // return leaves it null, which saveHistory later turns into TEXT for the
                        // label.
                        historyModel.createType = ResultRows.copyProductId(model, historyModel)?.name
                        historyModel.barcodeFormat = model.barcodeFormat
                        // Three search rows carry the product ID as their value, one web search
                        // and two store searches; a null ID is passed as "".
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_WEB,
                                R.drawable.ic_search,
                                QRScannerApplication.instanceHolder.instance.getString(
                                    R.string.search_product_on_the_web,
                                ),
                                model.favorite,
                            ),
                        )
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_AMAZON,
                                R.drawable.ic_search_ecommerce,
                                QRScannerApplication.instanceHolder.instance.getString(R.string.search_on_amazon_com),
                                model.favorite,
                            ),
                        )
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_EBAY,
                                R.drawable.ic_search_ecommerce,
                                QRScannerApplication.instanceHolder.instance.getString(R.string.search_on_ebay_com),
                                model.favorite,
                            ),
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.product_id, historyModel)
                    }

                    ParsedResultType.URI -> {
                        // The Website title is a literal; isRequestOpenBrowser copies the
                        // auto-navigate preference, which is false when unset.
                        historyModel.hashClipboard?.put("url", model.url)
                        historyModel.url = model.url
                        historyModel.createType = model.createType?.name
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_network,
                                model.url,
                                model.favorite,
                            ),
                        )
                        historyModel.titleDisplay = "Website"
                        historyModel.isRequestOpenBrowser =
                            PreferenceHelper.getBoolean(
                                QRScannerApplication.instanceHolder.instance.getString(R.string.key_auto_navigate_to_browser),
                                false,
                            )
                    }

                    ParsedResultType.WIFI -> {
                        historyModel.hashClipboard?.put("ssId", model.ssId)
                        historyModel.hashClipboard?.put("password", model.password)
                        historyModel.hashClipboard?.put("networkEncryption", model.networkEncryption)
                        // hidden appears as Yes or No in the clipboard map, but stays a Boolean on
                        // the record.
                        historyModel.hashClipboard?.put("hidden", if (model.hidden) "Yes" else "No")
                        historyModel.ssId = model.ssId
                        historyModel.password = model.password
                        historyModel.networkEncryption = model.networkEncryption
                        historyModel.hidden = model.hidden
                        historyModel.createType = model.createType?.name
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_wifi,
                                model.ssId,
                                model.favorite,
                            ),
                        )
                        historyModel.titleDisplay = "Wifi"
                    }

                    ParsedResultType.GEO -> {
                        // Coordinates are turned into text with "" + so that the map holds
                        // strings.
                        historyModel.hashClipboard?.put("lat", "" + model.lat)
                        historyModel.hashClipboard?.put("lon", "" + model.lon)
                        historyModel.hashClipboard?.put("query", model.query)
                        historyModel.lat = model.lat
                        historyModel.lon = model.lon
                        historyModel.query = model.query
                        historyModel.createType = model.createType?.name
                        // Two rows follow: the coordinates as "lat,lon" for display, then a
                        // direction row whose value is the query text.
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_location,
                                model.lat.toString() + "," + model.lon.toString(),
                                model.favorite,
                            ),
                        )
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.query.toString(),
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.GEO_ADDRESS_BOOK,
                                R.drawable.ic_direction,
                                model.query.toString(),
                                model.favorite,
                            ),
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.location, historyModel)
                    }

                    ParsedResultType.TEL -> {
                        historyModel.hashClipboard?.put("phone", model.phone)
                        historyModel.phone = model.phone
                        historyModel.createType = model.createType?.name
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_phone,
                                model.phone,
                                model.favorite,
                            ),
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.telephone, historyModel)
                    }

                    ParsedResultType.SMS -> {
                        historyModel.hashClipboard?.put("phone", model.phone)
                        historyModel.hashClipboard?.put("message", model.message)
                        historyModel.phone = model.phone
                        historyModel.message = model.message
                        historyModel.createType = model.createType?.name
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_message,
                                model.phone,
                                model.favorite,
                            ),
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.message, historyModel)
                    }

                    ParsedResultType.CALENDAR -> {
                        // Clipboard event times are formatted from the millisecond fields through
                        // AppUtils.formatDateTime, while startEvent and endEvent keep their stored
                        // strings.
                        historyModel.hashClipboard?.put("title", model.title)
                        historyModel.hashClipboard?.put("location", model.location)
                        historyModel.hashClipboard?.put("description", model.description)
                        historyModel.hashClipboard?.put(
                            "startEventMilliseconds",
                            AppUtils.formatDateTime(model.startEventMilliseconds),
                        )
                        historyModel.hashClipboard?.put(
                            "endEventMilliseconds",
                            AppUtils.formatDateTime(model.endEventMilliseconds),
                        )
                        historyModel.title = model.title
                        historyModel.location = model.location
                        historyModel.description = model.description
                        historyModel.startEvent = model.startEvent
                        historyModel.endEvent = model.endEvent
                        historyModel.startEventMilliseconds = model.startEventMilliseconds
                        historyModel.endEventMilliseconds = model.endEventMilliseconds
                        historyModel.createType = model.createType?.name
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.Other,
                                R.drawable.ic_calender,
                                QRScannerApplication.instanceHolder.instance.getString(R.string.event),
                                model.favorite,
                            ),
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.event, historyModel)
                    }

                    // ISBN mirrors PRODUCT, including the three search rows, but uses the
                    // clipboard key ISBN and the literal title ISBN.
                    ParsedResultType.ISBN -> {
                        historyModel.hashClipboard?.put("ISBN", model.textProductIdISNB)
                        historyModel.createType = ResultRows.copyProductId(model, historyModel)?.name
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_WEB,
                                R.drawable.ic_search,
                                QRScannerApplication.instanceHolder.instance.getString(
                                    R.string.search_product_on_the_web,
                                ),
                                model.favorite,
                            ),
                        )
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_AMAZON,
                                R.drawable.ic_search_ecommerce,
                                QRScannerApplication.instanceHolder.instance.getString(R.string.search_on_amazon_com),
                                model.favorite,
                            ),
                        )
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                model.textProductIdISNB ?: "",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH_EBAY,
                                R.drawable.ic_search_ecommerce,
                                QRScannerApplication.instanceHolder.instance.getString(R.string.search_on_ebay_com),
                                model.favorite,
                            ),
                        )
                        historyModel.titleDisplay = "ISBN"
                    }

                    else -> {
                        // Unmatched types, TEXT included, get a single generic search row and the
                        // text title.
                        historyModel.hashClipboard?.put("text", model.textProductIdISNB)
                        historyModel.createType = ResultRows.copyProductId(model, historyModel)?.name
                        historyModel.navigationList?.add(
                            ItemNavigation(
                                model.createType,
                                "None",
                                "None",
                                model.barcodeFormat,
                                model.fragmentType,
                                EnumAction.SEARCH,
                                R.drawable.ic_search,
                                QRScannerApplication.instanceHolder.instance.getString(R.string.search),
                                model.favorite,
                            ),
                        )
                        ResultRows.setTitleDisplay(QRScannerApplication.instanceHolder, R.string.text, historyModel)
                    }
                }
                // Every type ends with the CLIPBOARD copy row, so it is always the last entry in
                // navigationList.
                historyModel.navigationList?.add(
                    ItemNavigation(
                        model.createType,
                        "None",
                        "None",
                        model.barcodeFormat,
                        model.fragmentType,
                        EnumAction.CLIPBOARD,
                        R.drawable.ic_copy,
                        QRScannerApplication.instanceHolder.instance.getString(R.string.copy),
                        model.favorite,
                    ),
                )
                // The cast to the reified T succeeds because T is HistoryModel in this branch.
                historyModel as T
            }

            // Reads a raw ZXing Result. code is always the raw text, ResultParser picks the
            // ParsedResultType, and each branch copies that type's fields, in most cases turning
            // null strings into "".
            GeneralModel::class -> {
                val generalModel = GeneralModel()
                val rawResult: Result = model as Result
                val parsedResult: ParsedResult = ResultParser.parseResult(rawResult)
                generalModel.code = rawResult.text
                when (parsedResult.type) {
                    ParsedResultType.ADDRESSBOOK -> {
                        // Custom codes and standard ones load the contact through different
                        // BarcodeFormatChecker loaders; either way AddressBookMapper then fills
                        // the contact info from a fresh parse of the same Result.
                        if (BarcodeFormatChecker.isCustomCode(AppUtils, rawResult.text)) {
                            val resultFoodFilter = BarcodeFormatChecker.loadCustomModel(AppUtils, rawResult.text)
                            Gson().toJson(resultFoodFilter)
                            generalModel.contact = resultFoodFilter?.contact
                        } else {
                            val resultFilter = BarcodeFormatChecker.loadModel(AppUtils, rawResult.text)
                            generalModel.contact = resultFilter?.contact
                            Gson().toJson(resultFilter)
                        }
                        generalModel.createType = ParsedResultType.ADDRESSBOOK
                        AddressBookMapper.setContactInfo(generalModel, ResultParser.parseResult(rawResult) as AddressBookParsedResult)
                        AppUtils.log(
                            (HistoryModel::class)::class.java,
                            "Result address ${Gson().toJson(parsedResult)}",
                        )
                    }

                    ParsedResultType.EMAIL_ADDRESS -> {
                        generalModel.createType = ParsedResultType.EMAIL_ADDRESS
                        val emailAddressParsedResult: EmailAddressParsedResult = parsedResult as EmailAddressParsedResult
                        // Recipients are joined with joinToString's default ", " separator: a@x
                        // and b@x become "a@x, b@x".
                        generalModel.email =
                            emailAddressParsedResult.tos.joinToString()
                        generalModel.subject = emailAddressParsedResult.subject ?: ""
                        generalModel.message = emailAddressParsedResult.body ?: ""
                        AppUtils.log(
                            (HistoryModel::class)::class.java,
                            "Result address ${Gson().toJson(emailAddressParsedResult)}",
                        )
                    }

                    ParsedResultType.PRODUCT -> {
                        generalModel.createType = ParsedResultType.PRODUCT
                        val productParsedResult: ProductParsedResult = parsedResult as ProductParsedResult
                        generalModel.textProductIdISNB = productParsedResult.productID ?: ""
                        AppUtils.log(
                            (HistoryModel::class)::class.java,
                            "Product ${Gson().toJson(productParsedResult)}",
                        )
                    }

                    ParsedResultType.URI -> {
                        generalModel.createType = ParsedResultType.URI
                        val uriParsedResult: URIParsedResult = parsedResult as URIParsedResult
                        generalModel.url = uriParsedResult.uri ?: ""
                    }

                    ParsedResultType.WIFI -> {
                        generalModel.createType = ParsedResultType.WIFI
                        val wifiParsedResult: WifiParsedResult = parsedResult as WifiParsedResult
                        generalModel.hidden = wifiParsedResult.isHidden
                        generalModel.ssId = wifiParsedResult.ssid ?: ""
                        generalModel.networkEncryption = wifiParsedResult.networkEncryption ?: ""
                        generalModel.password = wifiParsedResult.password ?: ""

                        val displayWifi =
                            "method : " + wifiParsedResult.networkEncryption +
                                " :" + wifiParsedResult.ssid + " :" + wifiParsedResult.password
                        AppUtils.log((HistoryModel::class)::class.java, displayWifi)
                    }

                    ParsedResultType.GEO -> {
                        generalModel.createType = ParsedResultType.GEO
                        // Any exception while reading the geo fields is swallowed, leaving
                        // createType GEO with whichever fields were set before it.
                        try {
                            val geoParsedResult: GeoParsedResult = parsedResult as GeoParsedResult
                            generalModel.lat = geoParsedResult.latitude
                            generalModel.lon = geoParsedResult.longitude
                            generalModel.query = geoParsedResult.query
                            // Every "q=" is removed from the query, so "q=cafe" becomes "cafe".
                            generalModel.query = generalModel.query?.replace("q=", "")
                        } catch (e: Exception) {
                        }
                    }

                    ParsedResultType.TEL -> {
                        generalModel.createType = ParsedResultType.TEL
                        val telParsedResult = parsedResult as TelParsedResult
                        generalModel.phone = telParsedResult.number
                    }

                    ParsedResultType.SMS -> {
                        generalModel.createType = ParsedResultType.SMS
                        val smsParsedResultDefaultValue: SMSParsedResult = parsedResult as SMSParsedResult
                        // Several SMS numbers are joined with ", "; a null array leaves phone
                        // null.
                        generalModel.phone = smsParsedResultDefaultValue.numbers?.joinToString()
                        generalModel.message = smsParsedResultDefaultValue.body ?: ""
                    }

                    ParsedResultType.CALENDAR -> {
                        generalModel.createType = ParsedResultType.CALENDAR
                        val calendarParsedResult: CalendarParsedResult = parsedResult as CalendarParsedResult
                        // The start and end are kept twice: as formatted text and as the raw
                        // timestamps.
                        val startEvent: String = AppUtils.formatDateTime(calendarParsedResult.startTimestamp)
                        val endEvent: String = AppUtils.formatDateTime(calendarParsedResult.endTimestamp)

                        generalModel.title = calendarParsedResult.summary ?: ""
                        generalModel.description = calendarParsedResult.description ?: ""
                        generalModel.location = calendarParsedResult.location ?: ""
                        generalModel.startEvent = startEvent
                        generalModel.endEvent = endEvent
                        generalModel.startEventMilliseconds = calendarParsedResult.startTimestamp
                        generalModel.endEventMilliseconds = calendarParsedResult.endTimestamp

                        AppUtils.log((HistoryModel::class)::class.java, "$startEvent : $endEvent")
                    }

                    ParsedResultType.ISBN -> {
                        generalModel.createType = ParsedResultType.ISBN
                        val isbnParsedResult: ISBNParsedResult = parsedResult as ISBNParsedResult
                        generalModel.textProductIdISNB = isbnParsedResult.isbn ?: ""
                        AppUtils.log(
                            (HistoryModel::class)::class.java,
                            "Result filter ${Gson().toJson(isbnParsedResult)}",
                        )
                    }

                    else -> {
                        // createType is set to TEXT before the cast; if parsedResult is not a
                        // TextParsedResult the cast throws, the exception is printed and the model
                        // stays TEXT with the raw text only in code.
                        try {
                            AppUtils.log((HistoryModel::class)::class.java, "Default value")
                            generalModel.createType = ParsedResultType.TEXT
                            val textParsedResultDefaultValue: TextParsedResult = parsedResult as TextParsedResult
                            generalModel.textProductIdISNB = textParsedResultDefaultValue.text ?: ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                generalModel as T
            }

            // Encodes the model into the string a code is generated from; the formats match the
            // SaveModel branch, except that ADDRESSBOOK here always goes through toMecard instead
            // of keeping an existing code.
            String::class -> {
                // A null source field, such as a missing url for URI, yields null data, which is
                // returned as "".
                val data =
                    when (model.createType) {
                        ParsedResultType.ADDRESSBOOK -> BarcodeFormatChecker.toMecard(AppUtils, model)
                        ParsedResultType.EMAIL_ADDRESS -> "MATMSG:TO:${model.email};SUB:${model.subject};BODY:${model.message};"
                        ParsedResultType.PRODUCT -> model.textProductIdISNB
                        ParsedResultType.URI -> model.url
                        ParsedResultType.WIFI -> "WIFI:S:${model.ssId};T:${model.networkEncryption};P:${model.password};H:${model.hidden};"
                        ParsedResultType.GEO -> "geo:" + model.lat + "," + model.lon + "?q=" + model.query
                        ParsedResultType.TEL -> "tel:" + model.phone
                        ParsedResultType.SMS -> "smsto:" + model.phone + ":" + model.message
                        ParsedResultType.CALENDAR -> {
                            StringBuilder("BEGIN:VEVENT").append("\n")
                                .append("SUMMARY:" + model.title)
                                .append("\n")
                                .append("DTSTART:" + model.startEvent)
                                .append("\n")
                                .append("DTEND:" + model.endEvent)
                                .append("\n")
                                .append("LOCATION:" + model.location)
                                .append("\n")
                                .append("DESCRIPTION:" + model.description)
                                .append("\n")
                                .append("END:VEVENT").toString()
                        }

                        ParsedResultType.ISBN -> model.textProductIdISNB
                        else -> model.textProductIdISNB
                    }
                (data ?: "") as T
            }

            // Builds display text under "content", one field per line, and stores whatever
            // ResultRows.putFormat returns under "created_datetime"; putFormat also receives the
            // map and the "barcode_format" key.
            HashMap::class -> {
                val data = HashMap<String, String>()
                val builder = StringBuilder()
                when (model.createType) {
                    ParsedResultType.ADDRESSBOOK -> {
                        // Address book parts are appended only when non-empty, and each later part
                        // starts with "\n": names Ann and phones "1, 2" with nothing else give
                        // "Ann\n1, 2" with no blank lines.
                        if (model.names.length > 0) {
                            builder.append(model.names)
                        }
                        if (model.getPhones(", ").length > 0) {
                            builder.append("\n")
                            builder.append(model.getPhones(", "))
                        }
                        if (model.getEmails(", ").length > 0) {
                            builder.append("\n")
                            builder.append(model.getEmails(", "))
                        }
                        if (model.getAddresses(", ").length > 0) {
                            builder.append("\n")
                            builder.append(model.getAddresses(", "))
                        }
                        if (model.getUrls(", ").length > 0) {
                            builder.append("\n")
                            builder.append(model.getUrls(", "))
                        }
                        if (!model.note.isNullOrEmpty()) {
                            builder.append("\n")
                            builder.append(model.note)
                        }
                        if (!model.birthday.isNullOrEmpty()) {
                            builder.append("\n")
                            builder.append(model.birthday)
                        }
                        data["content"] = builder.toString()
                        // A null barcodeFormat is passed on as QR_CODE.
                        data["created_datetime"] = ResultRows.putFormat(data, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils)
                    }

                    ParsedResultType.EMAIL_ADDRESS -> {
                        // Fields of the other types are appended without checks, and StringBuilder
                        // writes a null field as the text null.
                        data["content"] = builder.append(model.email).append("\n").append(model.subject).append("\n").append(model.message).toString()
                        data["created_datetime"] = ResultRows.putFormat(data, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils)
                    }

                    ParsedResultType.PRODUCT -> {
                        // PRODUCT, ISBN and the fallback let ResultRows.putContent fill content
                        // and use the format it returns, with QR_CODE when that is null.
                        val barcodeFormat = ResultRows.putContent(model, builder, data, "content")
                        data["created_datetime"] = ResultRows.putFormat(data, "barcode_format", barcodeFormat ?: "QR_CODE", model, AppUtils)
                    }

                    ParsedResultType.URI -> {
                        data["content"] = builder.append(model.url).toString()
                        data["created_datetime"] = ResultRows.putFormat(data, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils)
                    }

                    ParsedResultType.WIFI -> {
                        data["content"] = builder.append(model.ssId).append("\n").append(model.password).append("\n").append(model.networkEncryption).append("\n").append(model.hidden).toString()
                        data["created_datetime"] = ResultRows.putFormat(data, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils)
                    }

                    ParsedResultType.GEO -> {
                        data["content"] = builder.append(model.lat).append("\n").append(model.lon).append("\n").append(model.query).toString()
                        data["created_datetime"] = ResultRows.putFormat(data, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils)
                    }

                    ParsedResultType.TEL -> {
                        data["content"] = builder.append(model.phone).toString()
                        data["created_datetime"] = ResultRows.putFormat(data, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils)
                    }

                    ParsedResultType.SMS -> {
                        data["content"] = builder.append(model.phone).append("\n").append(model.message).toString()
                        data["created_datetime"] = ResultRows.putFormat(data, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils)
                    }

                    ParsedResultType.CALENDAR -> {
                        data["content"] = builder.append(model.title).append("\n").append(model.startEvent).append("\n").append(model.endEvent).append("\n").append(model.location).append("\n").append(model.description).toString()
                        data["created_datetime"] = ResultRows.putFormat(data, "barcode_format", model.barcodeFormat ?: "QR_CODE", model, AppUtils)
                    }

                    ParsedResultType.ISBN -> {
                        val barcodeFormat = ResultRows.putContent(model, builder, data, "content")
                        data["created_datetime"] = ResultRows.putFormat(data, "barcode_format", barcodeFormat ?: "QR_CODE", model, AppUtils)
                    }

                    else -> {
                        val barcodeFormat = ResultRows.putContent(model, builder, data, "content")
                        data["created_datetime"] = ResultRows.putFormat(data, "barcode_format", barcodeFormat ?: "QR_CODE", model, AppUtils)
                    }
                }
                data as T
            }

            else -> {
                // Any other target class gets an empty SaveModel; the cast to the reified T is
                // checked, so a T that SaveModel does not extend throws ClassCastException.
                SaveModel() as T
            }
        }

/**
 * Shares imageUri through the system chooser and closes the dialog; with no image it returns at
 * once and leaves shareRequested and the dialog unchanged.
 */
fun ReviewActivity.shareImage() {
        if (this.imageUri == null) return
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        // The URI is also placed in ClipData so the read and write grant flags apply to it for
        // whichever app the user picks in the chooser.
        shareIntent.clipData = ClipData.newRawUri("", imageUri)
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        this.startActivity(Intent.createChooser(shareIntent, "Share"))
        // The flag is cleared as soon as the chooser starts, not when the share finishes.
        this.shareRequested = false
        this.dialog?.dismiss()
}

/**
 * Decides whether a back press leaves at once or first shows the secondary interstitial, using the
 * application-wide scannerAdReady flag.
 */
fun ReviewActivity.handleBackPress() {
        when (QRScannerApplication.instanceHolder.instance.scannerAdReady) {
            // With the flag already set, no ad is shown and the activity finishes.
            true -> {
                finish()
                return
            }
            else -> {
                val app = QRScannerApplication.instanceHolder
                // Shows the interstitial once; the flag is only set when an ad is available
                if (app.instance.interstitialAdSecondary != null) {
                    // AdDismissCallback is attached before show, so it is in place for the ad's
                    // full-screen events; this branch does not call finish itself.
                    app.instance.interstitialAdSecondary?.setFullScreenContentCallback(
                        AdDismissCallback(
                            app.instance,
                            this,
                        ),
                    )
                    app.instance.interstitialAdSecondary?.show(this)
                    // Setting the flag makes the next back press take the first branch and finish
                    // directly; loadAds also reads it to decide on requesting an interstitial.
                    app.instance.scannerAdReady = true
                } else {
                    // No interstitial to show: back leaves at once.
                    finish()
                }
                return
            }
        }
}
