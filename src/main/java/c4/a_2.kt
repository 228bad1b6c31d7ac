package c4

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Coroutine builders called from Java. */
object a_2 {
    /** The owner's lifecycle scope. */
    @JvmStatic
    fun g(owner: androidx.lifecycle.LifecycleOwner): CoroutineScope = owner.lifecycleScope

    /** Launches [block] in [scope], in [context] when one is given; [mask] marks the defaults taken. */
    @JvmStatic
    fun i(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)
}
