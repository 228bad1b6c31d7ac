package flow;

// Every emit fails with a NullPointerException.
public final class ThrowingCollector implements FlowCollector<Object> {
    /**
     * The first emitted value ends collection, because the exception reaches the caller.
     */
    @Override
    public final Object emit(Object value, z5.d_2<? super v5.m_2> continuation) {
        throw null;
    }
}
