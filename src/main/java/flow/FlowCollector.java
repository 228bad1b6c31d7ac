package flow;

/**
 * Receives the values of a {@link Flow}.
 *
 * @param <T> the value type
 */
public interface FlowCollector<T> {
    /**
     * Receives one value.
     *
     * @param value the value to receive
     */
    Object emit(T value, z5.d_2<? super v5.m_2> continuation);
}
