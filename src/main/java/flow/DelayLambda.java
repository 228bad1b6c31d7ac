package flow;

public final class DelayLambda extends i6.k_2 implements h6.l_2 {
    public final long delay;

    public DelayLambda() {
        super(1);
        this.delay = 200L;
    }

    /**
     * Ignores its argument and always returns 200, boxed as a Long.
     */
    @Override
    public final Object invoke(Object value) {
        return this.delay;
    }
}
