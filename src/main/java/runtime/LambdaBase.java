package runtime;

/**
 * Base of the lambdas written as classes, as the Kotlin runtime's Lambda: it knows its arity.
 */
public abstract class LambdaBase<R> extends kotlin.jvm.internal.Lambda<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
