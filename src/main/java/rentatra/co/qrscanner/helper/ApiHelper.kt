package rentatra.co.qrscanner.helper

import rentatra.co.qrscanner.common.api.RetrofitBuilder
import rentatra.co.qrscanner.common.api.request.CheckoutRequest
import rentatra.co.qrscanner.common.api.response.RootResponse
import rentatra.co.qrscanner.model.EnumTypeServices

/** The app's backend calls. */
class ApiHelper {
    /** The backend confirms a purchase, or refuses it (an HTTP error). */
    suspend fun onCheckout(request: CheckoutRequest): RootResponse =
        RetrofitBuilder.getService(typeService = EnumTypeServices.SYSTEM).checkout(request)

    companion object {
        @JvmStatic
        val instance: ApiHelper? = ApiHelper()
    }
}
