/*
 * Runs the checkout request on the IO dispatcher and returns its outcome as a Resource, either
 * success or error.
 */
package rentatra.co.qrscanner.common.api.requester

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import rentatra.co.qrscanner.common.api.request.CheckoutRequest
import rentatra.co.qrscanner.common.api.response.RootResponse
import rentatra.co.qrscanner.helper.ApiHelper
import resource.Resource

class UserService {

    suspend fun checkout(request: CheckoutRequest): Resource<RootResponse> = withContext(Dispatchers.IO) {
        try {
            val requester = ApiHelper.instance?.onCheckout(request)
            // If the ApiHelper instance or its result is null, this cast throws, and the catch
            // below returns that as an error.
            Resource.success(requester as RootResponse)
        } catch (ex: Exception) {
            Resource.error(ex)
        }
    }

}
