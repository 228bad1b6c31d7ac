package app.garravia

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun executeAsyncTask(
    onPreExecute: () -> Unit,
    onPostExecute: (Any?) -> Unit,
    doInBackground: () -> Any?
) {
    // Runs on the caller's context before the IO work; onPostExecute also resumes there.
    onPreExecute.invoke()
    val result = withContext(Dispatchers.IO) { // runs in background thread without blocking the Main Thread
        val factorialResult = doInBackground.invoke()
        factorialResult
    }
    onPostExecute.invoke(result)
}

/** The load of TemplateAdapter as a coroutine body: pre, then the background work, then post. */
class ExecuteAsyncTaskContinuation(
    private val onPreExecute: () -> Any?,
    private val onPostExecute: (Any?) -> Any?,
    private val doInBackground: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        executeAsyncTask({ onPreExecute() }, { onPostExecute(it) }, doInBackground)
}
