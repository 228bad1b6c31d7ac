package flow;

/**
 * Read-only view that forwards collection to another state flow.
 */
public final class DelegatingFlow<T> implements StateFlow<T>, Flow<T> {
    public final StateFlow<T> delegate;

    /**
     * Takes a mutable flow but stores it as StateFlow, so this view exposes no setter.
     */
    public DelegatingFlow(MutableStateFlow delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object collect(FlowCollector collector, z5.d_2 continuation) {
        return this.delegate.collect(collector, continuation);
    }
}
