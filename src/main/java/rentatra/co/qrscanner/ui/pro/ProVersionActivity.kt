/*
 * Shows the offer with an up arrow and starts the store purchase from the buy button. The store's
 * token goes to the backend with the product id and package name. Pro is switched on in
 * preferences only when both the call and the answer's own status succeed.
 */
package rentatra.co.qrscanner.ui.pro

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.activity.BaseActivity2
import app.auth.AppUtils
import billing.PlayBilling
import kotlinx.coroutines.launch
import rentatra.co.qrscanner.common.api.request.CheckoutRequest
import rentatra.co.qrscanner.common.api.requester.UserService
import rentatra.co.qrscanner.free.innovation.R
import rentatra.co.qrscanner.viewmodel.UserViewModel
import resource.Status

/**
 * The pro version: the offer, and the purchase, which the store answers and the backend confirms
 * before pro turns on.
 */
class ProVersionActivity : BaseActivity2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_version)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.pro_version)
        findViewById<Button>(R.id.btnBuy)!!.setOnClickListener { buy() }
    }

    private fun buy() {
        PlayBilling.purchase(this, PRODUCT) { _, token ->
            lifecycleScope.launch {
                // Runs in lifecycleScope, so leaving the screen cancels a pending confirmation and
                // nothing is stored.
                val answer = UserViewModel(UserService()).checkout(CheckoutRequest(PRODUCT, token, packageName))
                if (answer.status == Status.SUCCESS && answer.data?.status == true) {
                    app.drive.PreferenceHelper.putBoolean(getString(R.string.key_pro_version), true)
                } else {
                    AppUtils.showMessage(this@ProVersionActivity, getString(R.string.purchase_not_completed))
                }
            }
        }
    }

    companion object {
        /**
         * The same id is asked of the store and sent to the backend.
         */
        const val PRODUCT = "pro_version"
    }
}
