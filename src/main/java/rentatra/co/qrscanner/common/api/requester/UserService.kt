package rentatra.co.qrscanner.common.api.requester

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import r8.b_2
import rentatra.co.qrscanner.common.api.request.CheckoutRequest
import rentatra.co.qrscanner.common.api.response.RootResponse
import rentatra.co.qrscanner.helper.ApiHelper
import resource.Resource as a_2

class UserService {

    /**
     * The cast below throws when ApiHelper.instance or onCheckout gives null, so that case ends in
     * the catch branch rather than the success wrapper.
     */
    suspend fun checkout(request: CheckoutRequest): a_2<RootResponse> = withContext(Dispatchers.IO) {
        try {
            val requester = ApiHelper.instance?.onCheckout(request)
            b_2.c(requester as RootResponse)
        } catch (ex: Exception) {
            b_2.b(ex)
        }
    }

}
