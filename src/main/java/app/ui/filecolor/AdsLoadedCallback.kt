package app.ui.filecolor

import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.ui.filecolor.ChangeFileColorActivity

/** Fills the file colour screen's ad slots with its banners, or the offline "go Pro" blocks. */
class AdsLoadedCallback(private val activity: ChangeFileColorActivity) : (Boolean) -> Unit {
    override fun invoke(trigger: Boolean) {
        if (!trigger) return
        val application = QRScannerApplication.getInstance()
        activity.adsContainer?.fill(application.changeColorSmallBanner, application.changeColorLargeBanner)
    }
}
