package app.review

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.util.DeviceUtils
import app.ads.ProVersionBannerListener
import app.auth.AppUtils
import app.util.ViewInflater
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.common.view.CircleImageView
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.ui.review.ReviewActivity

/**
 * Fills the small and large ad containers of [ReviewActivity].
 *
 * Scenarios:
 *  - **Check passes and [AppUtils.adsFree] is false** → the application's loaded
 *    ad view is moved into the container (nothing happens if it is missing).
 *  - **Otherwise** → an offline placeholder with a click handler is inflated. */
class AdsVisibilityHandler(
    private val activity: ReviewActivity
) : (Boolean) -> Unit {
    /**
     * A false trigger leaves both containers untouched.
     */
    override fun invoke(trigger: Boolean) {
        if (!trigger) return
        val application = QRScannerApplication.getInstance()
        // ── Small (inline) banner ad ──────────────────────────────────
        val smallAds = activity.adsContainer?.smallAds
        if (DeviceUtils.isOnline(application) && !AppUtils.isProVersion()) {
            // If the check passes but no ad view is loaded, the container stays empty and gets no
            // placeholder.
            if (application.reviewSmallBanner != null) {
                // Remove the ad view from its old parent before appending
                if (application.reviewSmallBanner!!.parent != null) {
                    (application.reviewSmallBanner?.parent as ViewGroup)
                        .removeView(application.reviewSmallBanner)
                }
                smallAds?.addView(application.reviewSmallBanner)
            }
        } else {
            // Show the offline placeholder with a click shortcut
            val view = smallAds?.let { ViewInflater.inflate(it, R.layout.layout_content_small_offline) }
            // The placeholder is appended, not swapped in, so each call adds another one.
            smallAds?.addView(view)
            val circleImageView =
                view?.findViewById<CircleImageView>(R.id.imgCircleAds)
            circleImageView?.setImageResource(R.color.colorAccent)
            val rlNext =
                view?.findViewById<RelativeLayout>(R.id.rlNext)
            rlNext?.setOnClickListener(
                ProVersionBannerListener(application)
            )
        }
        // ── Large banner ad ─────────────────────────────────
        val app1 = QRScannerApplication.getInstance()
        val largeAds = activity.adsContainer?.largeAds
        // The check is evaluated again for the large container, independently of the small one.
        if (DeviceUtils.isOnline(app1) && !AppUtils.isProVersion()) {
            if (app1.reviewLargeBanner != null) {
                if (app1.reviewLargeBanner!!.parent != null) {
                    (app1.reviewLargeBanner?.parent as ViewGroup)
                        .removeView(app1.reviewLargeBanner)
                }
                largeAds?.addView(app1.reviewLargeBanner)
            }
        } else {
            // Show the offline placeholder with a click shortcut
            val removeView1 = largeAds?.let { ViewInflater.inflate(it, R.layout.layout_content_large_offline) }
            largeAds?.addView(removeView1)
            val linearLayout =
                removeView1?.findViewById<LinearLayout>(R.id.rlProVersion)
            linearLayout?.setOnClickListener(
                ProVersionBannerListener(app1)
            )
        }
    }
}
