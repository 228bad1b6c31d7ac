package checks;

/**
 * Null checks of the Kotlin runtime, name first.
 */
public final class NullChecks {
    private NullChecks() {}

    /** A Java value read into a non-null Kotlin type. */
    public static void f(String expression, Object value) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    /** A non-null parameter. */
    public static void g(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    /** A value that must not be null here. */
    public static void checkNotNull(String name, Object value) {
        if (value == null) throw new NullPointerException(name + " must not be null");
    }

    /** A lateinit property read before it was set. */
    public static void n(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    public static void checkParameter(String name, Object value) {
        g(name, value);
    }

    public static void checkExpression(String expression, Object value) {
        f(expression, value);
    }

    /** Equality where two nulls are equal. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void checkNotNullParameter(String name, Object value) {
        g(name, value);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        f(expression, value);
    }

    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        n(name);
    }
}
