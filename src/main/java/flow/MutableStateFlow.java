package flow;

/**
 * A {@link StateFlow} whose current value can be read and replaced.
 */
public interface MutableStateFlow<T> extends StateFlow<T>, ReadonlyFlow<T>, FlowCollector {

    void setValue(T value);

    T getValue();

    /**
     * Declared only here; what the boolean result means depends on the implementation.
     */
    boolean d(Object expect, String update);

}
