/*
 * Runs UserService checkout on the IO dispatcher and turns every result into a Resource with a
 * status, data, message and code.
 */
package rentatra.co.qrscanner.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.Resource
import resource.Status
import rentatra.co.qrscanner.common.api.request.CheckoutRequest
import rentatra.co.qrscanner.common.api.requester.UserService
import rentatra.co.qrscanner.common.api.response.RootResponse
import rentatra.co.qrscanner.model.EmptyModel

class UserViewModel(private val userService: UserService) : BaseViewModel<EmptyModel>() {

    suspend fun checkout(request: CheckoutRequest): Resource<RootResponse> = withContext(Dispatchers.IO) {
        try {
            val response = userService.checkout(request)
            when (response.status) {
                // Success gives code 0, and any other status gives ERROR with the service message
                // (or an empty string) and its code (or 1111).
                Status.SUCCESS -> Resource(Status.SUCCESS, response.data, null, 0)
                else -> Resource(Status.ERROR, null, response.message ?: "", response.code ?: 1111)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // An Exception from the service comes back as the same ERROR shape with code 1111
            // instead of propagating.
            Resource(Status.ERROR, null, ex.message ?: "", 1111)
        }
    }
}
