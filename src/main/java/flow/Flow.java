package flow;

/**
 * A stream of values that is delivered to a {@link FlowCollector}.
 *
 * @param <T> the type of the values of this flow.
 */
public interface Flow<T> {
    /**
     * Delivers the values of this flow to the given collector.
     */
    Object collect(FlowCollector<? super T> collector, z5.d_2<? super v5.m_2> continuation);
}
