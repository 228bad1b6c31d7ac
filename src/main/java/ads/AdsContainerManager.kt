package ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util.DeviceUtils
import app.ads.ProVersionBannerListener
import app.auth.AppUtils
import com.google.android.gms.ads.AdView
import app.util.ViewInflater
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R

/**
 * The ad slots of a screen: a small and a large container that the screen places in its layout
 * and the ad code fills with a banner or the offline "go Pro" block.
 */
class AdsContainerManager(activity: Activity) {
    val smallAds = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    val largeAds = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }

    fun getRootSmallAds(): LinearLayout = smallAds

    fun getRootLargeAds(): LinearLayout = largeAds

    /** Online and not pro, the loaded banners move in; else the offline "go Pro" blocks show. */
    fun fill(smallBanner: AdView?, largeBanner: AdView?) {
        val application = QRScannerApplication.getInstance()
        if (DeviceUtils.isOnline(application) && !AppUtils.isProVersion()) {
            smallBanner?.let { (it.parent as? ViewGroup)?.removeView(it); smallAds.addView(it) }
            largeBanner?.let { (it.parent as? ViewGroup)?.removeView(it); largeAds.addView(it) }
        } else {
            smallAds.addView(ViewInflater.inflate(smallAds, R.layout.layout_content_small_offline).apply {
                findViewById<View>(R.id.rlNext)!!.setOnClickListener(ProVersionBannerListener(application))
            })
            largeAds.addView(ViewInflater.inflate(largeAds, R.layout.layout_content_large_offline).apply {
                findViewById<View>(R.id.rlProVersion)!!.setOnClickListener(ProVersionBannerListener(application))
            })
        }
    }
}
