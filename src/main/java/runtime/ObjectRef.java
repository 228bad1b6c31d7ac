package runtime;

/**
 * A local variable that a lambda writes, as the Kotlin runtime's Ref.ObjectRef.
 */
public final class ObjectRef<T> {
    public T value;
}
