package adapter

import rentatra.co.qrscanner.ui.scannerresult.ScannerResultActivity
import scannerresult.updateView

object NoteFavoriteActions {
    /** The result screen shows its favourite state and note in its rows. */
    @JvmStatic
    fun register(activity: ScannerResultActivity) {
        activity.updateView()
    }
}
