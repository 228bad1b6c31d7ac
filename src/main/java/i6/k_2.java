package i6;

/**
 * The Kotlin runtime's Lambda under its other name.
 */
public abstract class k_2 extends Lambda {
    public k_2(int arity) {
        super(arity);
    }
}
