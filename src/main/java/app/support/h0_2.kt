package app.support

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher of blocking work (b). */
object h0_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
