package privirio

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

internal suspend fun CoroutineScope.ChannelFlowCollect(
    channel: FlowCollector<Any?>,
    flow: ChannelFlow<Any?>,
) {
    // ATOMIC start means the producer still runs collectToFun even if cancelled before starting.
    // emitAll then forwards every produced value.
    val produced = produce(
        context = flow.context,
        // a capacity of -3 is produced with -2 instead
        capacity = flow.capacity.let { if (it == -3) -2 else it },
        onBufferOverflow = flow.onBufferOverflow,
        start = CoroutineStart.ATOMIC,
        onCompletion = null
    ) { flow.collectToFun(this) }
    // Now collect from this channel
    channel.emitAll(produced)
}
