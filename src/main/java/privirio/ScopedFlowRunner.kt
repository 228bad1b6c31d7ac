/*
 * Calls the block with the receiving scope and the collector, and discards its result.
 */
package privirio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun CoroutineScope.ScopedFlowRunner(
    block: suspend (CoroutineScope, FlowCollector<Any?>) -> Any?,
    channel: FlowCollector<Any?>,
) {
    block(this, channel)
}
