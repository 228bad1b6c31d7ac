package a1;

/**
 * Argument checks of the HTTP pool classes.
 */
public final class a_2 {
    private a_2() {}

    /** Throws when value is not positive; name goes into the message. */
    public static int p(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " may not be negative or zero");
        }
        return value;
    }
}
