package rentatra.co.qrscanner.ui.changedesigntext

import androidx.activity.result.ActivityResult
import app.activity.BaseActivity

/** The design text screen. */
class GarraViaTextActivity : BaseActivity() {
    fun refreshText(): Unit = TODO("the design text comes with the design editor job")

    fun reloadDesign(): Unit = TODO("the design text comes with the design editor job")

    companion object {
        @JvmStatic
        fun handleResult(activity: GarraViaTextActivity, result: ActivityResult) {
            TODO("the design text comes with the design editor job")
        }
    }
}
