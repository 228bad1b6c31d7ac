package flow;

import c0.c0_2;

@b6.e_2(c = "kotlinx.coroutines.flow.FlowKt__ChannelsKt", f = "Channels.kt", l = {51, 62}, m = "emitAllImpl$FlowKt__ChannelsKt")
public final class EmitAllContinuation<T> extends b6.c_2 {
    public FlowCollector collector;
    public s6.r_2 flow;
    public boolean consume;
    public Object result;
    public int label;

    public EmitAllContinuation(z5.d_2<? super EmitAllContinuation> continuation) {
        super((z5.d_2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, and the lower bits keep the step reached. result must
        // be stored before re-entering.
        this.label |= Integer.MIN_VALUE;
        return c0_2.g(null, null, false, this);
    }
}
