package rentatra.co.qrscanner.ui.backup

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import ads.AdsContainerManager
import app.activity.BaseActivity
import app.drive.DriveViewModel
import qrcode.util.QrUtils
import rentatra.co.qrscanner.free.innovation.R

/** Backup to Drive: the screen and its ad slots. */
class BackupActivity : BaseActivity() {
    class Binding(view: View) {
        @JvmField val smallAdsContainer: LinearLayout = view.findViewById(R.id.smallAdsContainer)!!
        @JvmField val largeAdsContainer: LinearLayout = view.findViewById(R.id.largeAdsContainer)!!
    }

    lateinit var binding: Binding
    @JvmField var adsContainerManager: AdsContainerManager? = null
    @JvmField var viewModel: DriveViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_backup)
        binding = Binding(findViewById(android.R.id.content)!!)
        QrUtils.loadBackupAds(this)
    }
}
