package i6;

/**
 * Checks of the Kotlin runtime's Intrinsics, name first.
 */
public class j_2 {
    protected j_2() {
    }

    /** A non-null parameter. */
    public static void g(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    /** A Java value read into a non-null Kotlin type. */
    public static void f(String expression, Object value) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    /** A value asserted non-null (!!). */
    public static void d(Object value) {
        if (value == null) throw new NullPointerException();
    }

    /** Equality where two nulls are equal. */
    public static boolean b(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void checkNotNullParameter(String name, Object value) {
        g(name, value);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        f(expression, value);
    }

    public static void checkNotNull(Object value) {
        d(value);
    }

    /** A lateinit property read before it was set. */
    public static void n(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
