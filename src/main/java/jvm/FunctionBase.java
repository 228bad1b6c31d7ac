package jvm;

/**
 * Base of the lambdas written as classes, as the Kotlin runtime's Lambda: it knows its arity.
 */
public abstract class FunctionBase extends kotlin.jvm.internal.Lambda<Object> {
    public FunctionBase(int arity) {
        super(arity);
    }
}
