// Stand-in for Google Play Billing (a store service, not rebuilt): every purchase answers unpaid.
package billing

import android.app.Activity

object PlayBilling {
    /** The store's answer to buying [productId]: never paid here, and no purchase token. */
    fun purchase(activity: Activity, productId: String, answer: (paid: Boolean, purchaseToken: String?) -> Unit) {
        activity.runOnUiThread { answer(false, null) }
    }
}
