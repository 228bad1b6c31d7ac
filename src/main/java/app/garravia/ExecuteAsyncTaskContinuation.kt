package app.garravia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun executeAsyncTask(
    onPreExecute: () -> Unit,
    onPostExecute: (IntArray?) -> Unit,
    doInBackground: () -> IntArray?
) {
    // Runs on the caller's context before the IO work; onPostExecute also resumes there.
    onPreExecute.invoke()
    val result = withContext(Dispatchers.IO) { // runs in background thread without blocking the Main Thread
        val factorialResult = doInBackground.invoke()
        factorialResult
    }
    onPostExecute.invoke(result)
}
