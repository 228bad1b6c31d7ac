package flow;

import block.ProducerBlock;

/**
 * A channel flow that runs a stored producer block, using the context, capacity and overflow
 * settings given to the base class.
 */
public class ChannelFlowBlock<T> extends u6.e_2<T> {
    public final h6.p_2<s6.p_2<? super T>, z5.d_2<? super v5.m_2>, Object> block;

    public ChannelFlowBlock(ProducerBlock block, z5.f_2 context, int capacity, int onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        // The cast goes through the raw type so the generic cast compiles. A block that is not an
        // h6.p_2 throws ClassCastException here.
        this.block = (h6.p_2<s6.p_2<? super T>, z5.d_2<? super v5.m_2>, Object>) (h6.p_2) block;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.a_2.f("block[").append(block).append("] -> ").append(super.toString()).toString();
    }
}
