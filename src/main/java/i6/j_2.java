package i6;

/**
 * Checks of the Kotlin runtime's Intrinsics, name first, under this package's names: they hand on
 * to checks.NullChecks.
 */
public class j_2 {
    protected j_2() {
    }

    /** A non-null parameter. */
    public static void g(String name, Object value) {
        checks.NullChecks.g(name, value);
    }

    /** A Java value read into a non-null Kotlin type. */
    public static void f(String expression, Object value) {
        checks.NullChecks.f(expression, value);
    }

    /** A value asserted non-null (!!). */
    public static void d(Object value) {
        checks.NullChecks.checkNotNull(value);
    }

    /** Equality where two nulls are equal. */
    public static boolean b(Object a, Object b) {
        return checks.NullChecks.areEqual(a, b);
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
        checks.NullChecks.n(name);
    }
}
