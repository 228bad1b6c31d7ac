package rentatra.co.qrscanner.common.api.requester

import resource.Resource
import rentatra.co.qrscanner.common.api.response.DriveResponse

/**
 * Calls to the app's backend and to Drive. The calls themselves come with the backup job.
 */
class DriveService {
    suspend fun checkVersion(): Resource<Any?> = TODO("backend calls come with the backup job")
    suspend fun about(): Resource<Any?> = TODO("Drive calls come with the backup job")
    suspend fun listFiles(): Resource<Any?> = TODO("Drive calls come with the backup job")
    suspend fun upload(): Resource<Any?> = TODO("Drive calls come with the backup job")
    suspend fun download(id: String): Resource<Any?> = TODO("Drive calls come with the backup job")
    suspend fun delete(files: List<DriveResponse>): Resource<Any?> = TODO("Drive calls come with the backup job")
}
