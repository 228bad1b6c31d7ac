package rentatra.co.qrscanner.ui.changedesigntext

import androidx.activity.result.ActivityResult
import app.activity.BaseActivity

/** The design text screen. */
class GarraViaTextActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun handleResult(activity: GarraViaTextActivity, result: ActivityResult) {
            TODO("the design text comes with the design editor job")
        }
    }
}
