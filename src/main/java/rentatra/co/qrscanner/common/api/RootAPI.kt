package rentatra.co.qrscanner.common.api

import rentatra.co.qrscanner.common.api.request.CheckoutRequest
import rentatra.co.qrscanner.common.api.response.BaseResponse
import rentatra.co.qrscanner.common.api.response.DriveResponse
import rentatra.co.qrscanner.common.api.response.RootResponse
import rentatra.co.qrscanner.model.DriveAbout
import rentatra.co.qrscanner.model.SyncDataModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's HTTP API, one Retrofit service per base URL: the backend's checkout and versions, and Drive's
 * calls of the backup (each with the signed-in account's access token).
 */
interface RootAPI {
    @POST("checkout")
    suspend fun checkout(@Body request: CheckoutRequest): RootResponse

    /** The backend's version settings of each flavour. */
    @GET("version")
    suspend fun version(): BaseResponse

    @GET("drive/v3/about")
    suspend fun about(@Header("Authorization") token: String?, @Query("fields") fields: String = "user,storageQuota"): DriveAbout

    /** The files of the app folder, in a list's `files`. */
    @GET("drive/v3/files")
    suspend fun listFiles(@Header("Authorization") token: String?, @Query("spaces") spaces: String = "appDataFolder"): DriveAbout

    @POST("upload/drive/v3/files")
    suspend fun upload(@Header("Authorization") token: String?, @Body data: SyncDataModel, @Query("uploadType") uploadType: String = "media"): DriveResponse

    @GET("drive/v3/files/{id}")
    suspend fun download(@Header("Authorization") token: String?, @Path("id") id: String, @Query("alt") alt: String = "media"): SyncDataModel

    @DELETE("drive/v3/files/{id}")
    suspend fun delete(@Header("Authorization") token: String?, @Path("id") id: String): Response<Unit>
}
