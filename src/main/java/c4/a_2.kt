package c4

import launcher.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** Coroutine builders called from Java. */
object a_2 {
    /** The owner's lifecycle scope. */
    @JvmStatic
    fun g(owner: androidx.lifecycle.LifecycleOwner): CoroutineScope = CoroutineLauncher.scopeOf(owner)

    /** Launches [block] in [scope], in [context] when one is given; [mask] marks the defaults taken. */
    @JvmStatic
    fun i(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, block)
}
