package i6;

/**
 * The checks of j_2 under the names the design editor calls.
 */
public final class NullChecks extends j_2 {
    private NullChecks() {
    }

    public static void requireParameter(String name, Object value) {
        g(name, value);
    }

    public static void requireValue(String expression, Object value) {
        f(expression, value);
    }

    public static void throwUninitialized(String name) {
        n(name);
    }

    public static boolean areEqual(Object a, Object b) {
        return b(a, b);
    }
}
