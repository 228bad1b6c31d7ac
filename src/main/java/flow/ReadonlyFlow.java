package flow;

public interface ReadonlyFlow<T> extends Flow<T> {
    /**
     * Redeclares Flow.collect unchanged, so one implementation satisfies both interfaces.
     */
    @Override
    Object collect(FlowCollector<? super T> flowCollector, z5.d_2<? super v5.m_2> continuation);
}
