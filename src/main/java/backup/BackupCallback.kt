package backup

import android.view.ViewGroup
import androidx.activity.o_2
import app.ads.ProVersionBannerListener
import app.auth.AppUtils
import mapper.HistoryMapper
import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.ui.backup.BackupActivity

/**
 * Fills the backup screen's ad slots: online and not pro, the loaded banners move in; else the
 * offline "go Pro" blocks show.
 */
class BackupCallback(private val activity: BackupActivity) : (Boolean) -> Unit {
    override fun invoke(trigger: Boolean) {
        if (!trigger) return
        val application = QRScannerApplication.getInstance()
        val online = o_2.k(application) && !AppUtils.isProVersion()
        val small = activity.adsContainerManager?.smallAds ?: return
        val large = activity.adsContainerManager?.largeAds ?: return
        if (online) {
            application.backupSmallBanner?.let { (it.parent as? ViewGroup)?.removeView(it); small.addView(it) }
            application.backupLargeBanner?.let { (it.parent as? ViewGroup)?.removeView(it); large.addView(it) }
        } else {
            small.addView(HistoryMapper.inflate(small, R.layout.layout_content_small_offline).apply {
                findViewById<android.view.View>(R.id.rlNext)!!.setOnClickListener(ProVersionBannerListener(application))
            })
            large.addView(HistoryMapper.inflate(large, R.layout.layout_content_large_offline).apply {
                findViewById<android.view.View>(R.id.rlProVersion)!!.setOnClickListener(ProVersionBannerListener(application))
            })
        }
    }
}
