package i6;

/**
 * The Kotlin runtime's Lambda under its own name: it knows its arity.
 */
public abstract class Lambda extends kotlin.jvm.internal.Lambda<Object> {
    public Lambda(int arity) {
        super(arity);
    }
}
