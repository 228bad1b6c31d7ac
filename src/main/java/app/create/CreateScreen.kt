package app.create

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import ads.AdsContainerManager
import app.activity.BaseActivity2
import app.auth.AppUtils
import app.support.IntentHelper
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.google.zxing.BarcodeFormat
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.model.EnumImplement
import rentatra.co.qrscanner.model.GeneralModel
import rentatra.co.qrscanner.ui.review.ReviewActivity

/**
 * A create screen: its toolbar and ad slots, the code handed in to be edited (key_data), the
 * rules its fields keep, and Create, which builds the code and opens the review screen with it.
 */
abstract class CreateScreen : BaseActivity2() {
    @JvmField val validation = AwesomeValidation(ValidationStyle.BASIC)
    @JvmField var adsContainer: AdsContainerManager? = null

    /** The code handed in to be edited, whose row the new code keeps; null for a new code. */
    protected var edited: GeneralModel? = null

    protected abstract val layout: Int

    /** The field rules, checked on Create. */
    protected abstract fun addRules()

    /** The code the fields hold. */
    protected abstract fun buildModel(): GeneralModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        edited = IntentHelper.getExtra(intent, getString(R.string.key_data), GeneralModel::class.java)
        addRules()
        if (findViewById<LinearLayout>(R.id.llSmallAds) != null) {
            placeAds()
            showAds()
        }
    }

    /** The create banners, or offline and for a pro user the "go Pro" blocks, in the ad slots. */
    protected open fun showAds() {
        val application = QRScannerApplication.getInstance()
        application.inflateSmallAdBanner(adsContainer?.smallAds)
        application.inflateProVersionBanner(adsContainer?.largeAds)
    }

    /** The ad slots, filled with the container's small and large roots, after the create banners are loaded (none for a pro user). */
    private fun placeAds() {
        val application = QRScannerApplication.getInstance()
        if (!AppUtils.isProVersion()) {
            if (application.createSmallReady) application.loadCreateSmallBanner(this)
            if (application.createLargeReady) application.loadCreateLargeBanner(this)
        }
        adsContainer = AdsContainerManager(this)
        findViewById<LinearLayout>(R.id.llSmallAds)!!.addView(adsContainer!!.getRootSmallAds())
        findViewById<LinearLayout>(R.id.llLargeAds)!!.addView(adsContainer!!.getRootLargeAds())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create, menu)
        menu.findItem(R.id.menu_item_create).setOnMenuItemClickListener {
            create()
            true
        }
        return true
    }

    /** Checks the fields; when they hold, opens the review screen with the code they make. */
    fun create() {
        hideKeyboard()
        if (!validation.validate()) return
        val model = buildModel()
        model.barcodeFormat = model.barcodeFormat ?: BarcodeFormat.QR_CODE.name
        model.enumImplement = EnumImplement.VIEW
        edited?.let {
            model.id = it.id
            model.uuId = it.uuId
            model.favorite = it.favorite
            model.noted = it.noted
        }
        val bundle = Bundle()
        bundle.putSerializable(getString(R.string.key_data), model)
        startActivity(Intent(this, ReviewActivity::class.java).putExtras(bundle))
    }

    /** A field's text, trimmed. */
    protected fun text(id: Int): String = findViewById<android.widget.TextView>(id)!!.text.toString().trim()

    protected companion object {
        /** Text that is not blank. */
        const val NOT_BLANK = "(?s)\\s*\\S.*"
    }
}
