/*
 * Asks the shared ServiceManager's view model for Drive About data and passes a successful result
 * on unchanged. Any other status, or any thrown exception other than cancellation, becomes an
 * ERROR result.
 */
package app.drive

import app.auth.Utils
import resource.Resource
import resource.Status
import kotlinx.coroutines.CancellationException

class DriveAboutTask(private val serviceManager: ServiceManager) {
    suspend fun getDriveAbout() : Resource<*> {
        return try {
            val data = serviceManager.driveViewModel.getDriveAbout();
            when (data.status) {
                Status.SUCCESS -> {
                    Utils.log("Success")
                    return data;
                }
                else -> {
                    Utils.log("Fail or Error")
                    // Keeps the failed result's message and code, using an empty message or code
                    // 1111 when either is null; the data is always dropped.
                    return  Resource<Any>(Status.ERROR, null, data.message ?: "", data.code ?: 1111)
                }
            }
        }
        catch (e: CancellationException){
            // A cancelled caller is told so, not handed an error result.
            throw e
        }
        catch (e: Exception){
            Resource<Any>(Status.ERROR, null, e.message ?: "", 1111)
        }
    }

}
