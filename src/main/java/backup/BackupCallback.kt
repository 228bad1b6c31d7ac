package backup

import rentatra.co.qrscanner.common.services.QRScannerApplication
import rentatra.co.qrscanner.ui.backup.BackupActivity

/** Fills the backup screen's ad slots with its banners, or the offline "go Pro" blocks. */
class BackupCallback(private val activity: BackupActivity) : (Boolean) -> Unit {
    override fun invoke(trigger: Boolean) {
        if (!trigger) return
        val application = QRScannerApplication.getInstance()
        activity.adsContainerManager?.fill(application.backupSmallBanner, application.backupLargeBanner)
    }
}
