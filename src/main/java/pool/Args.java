package pool;

/**
 * Argument checks of the HTTP pool classes.
 */
public final class Args {
    private Args() {}

    /** Throws when value is not positive; name goes into the message. */
    public static int positive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " may not be negative or zero");
        }
        return value;
    }
}
