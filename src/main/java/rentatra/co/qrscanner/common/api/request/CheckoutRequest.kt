package rentatra.co.qrscanner.common.api.request

/** A purchase for the backend to confirm: the product, the store's token and the app. */
data class CheckoutRequest(val productId: String, val purchaseToken: String?, val packageName: String)
