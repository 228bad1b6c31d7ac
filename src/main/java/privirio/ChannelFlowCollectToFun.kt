package privirio

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow

/**
 * Sends every value of this flow into the given producer scope.
 */
internal suspend fun ChannelFlow<Any?>.collectToFun(scope: ProducerScope<Any?>) {
    collectTo(scope)
}
