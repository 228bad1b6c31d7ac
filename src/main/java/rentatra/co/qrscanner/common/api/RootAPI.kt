package rentatra.co.qrscanner.common.api

import rentatra.co.qrscanner.common.api.request.CheckoutRequest
import rentatra.co.qrscanner.common.api.response.RootResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app's HTTP API, one Retrofit service per base URL.
 */
interface RootAPI {
    @POST("checkout")
    suspend fun checkout(@Body request: CheckoutRequest): RootResponse
}
