package rentatra.co.qrscanner.common.api.requester

import app.auth.Utils
import resource.Resource
import resource.Status
import retrofit2.HttpException
import rentatra.co.qrscanner.common.api.RetrofitBuilder
import rentatra.co.qrscanner.common.api.RootAPI
import rentatra.co.qrscanner.common.api.response.DriveResponse
import rentatra.co.qrscanner.model.Author
import rentatra.co.qrscanner.model.EnumTypeServices

/**
 * Calls to the app's backend, and to Drive with the access token of the signed-in author. Each answers SUCCESS with its
 * data, or ERROR with the server's message and code (1111 when no answer came).
 */
class DriveService {
    private fun drive(): RootAPI = RetrofitBuilder.getService(RetrofitBuilder.driveUrl(), EnumTypeServices.GOOGLE_DRIVE)

    private fun token(): String? = Author.getInstance().getAuthorInfo().access_token

    suspend fun checkVersion(): Resource<Any?> = call { RetrofitBuilder.getService(typeService = EnumTypeServices.SYSTEM).version() }

    suspend fun about(): Resource<Any?> = call { drive().about(token()) }

    suspend fun listFiles(): Resource<Any?> = call { drive().listFiles(token()).files ?: emptyList<DriveResponse>() }

    /** Uploads every code and design; the uploaded codes then count as backed up. */
    suspend fun upload(): Resource<Any?> = call {
        val data = Utils.exportSyncData()
        drive().upload(token(), data).also { Utils.markSynced(data) }
    }

    suspend fun download(id: String): Resource<Any?> = call { drive().download(token(), id) }

    suspend fun delete(files: List<DriveResponse>): Resource<Any?> = call {
        val (api, token) = drive() to token()
        files.forEach { file -> api.delete(token, file.id ?: "").let { if (!it.isSuccessful) throw HttpException(it) } }
    }

    private suspend fun call(request: suspend () -> Any?): Resource<Any?> = try {
        Resource(Status.SUCCESS, request(), null, 200)
    } catch (e: HttpException) {
        Resource(Status.ERROR, null, e.message(), e.code())
    } catch (e: Exception) {
        Resource(Status.ERROR, null, e.message, 1111)
    }
}
