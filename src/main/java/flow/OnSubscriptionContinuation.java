package flow;

@b6.e_2(c = "kotlinx.coroutines.flow.SubscribedFlowCollector", f = "Share.kt", l = {419, 423}, m = "onSubscription")
public final class OnSubscriptionContinuation extends b6.c_2 {
    public OnSubscriptionContinuation(SubscribedFlowCollector<Object> collector, z5.d_2<? super OnSubscriptionContinuation> continuation) {
        super((z5.d_2) continuation);
        // flowOwner is final, so it must be set here, after super, for invokeSuspend to use.
        this.flowOwner = collector;
    }

    public final SubscribedFlowCollector<Object> flowOwner;
    public u6.m_2 subscriber;
    public SubscribedFlowCollector owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters onSubscription with this same object, so it resumes at the step held in label.
        return flowOwner.onSubscription(this);
    }
}
