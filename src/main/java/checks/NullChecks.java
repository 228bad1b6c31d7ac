package checks;

/**
 * Null checks of the Kotlin runtime's Intrinsics, name first.
 */
public final class NullChecks {
    private NullChecks() {}

    /** A Java value read into a non-null Kotlin type. */
    public static void checkNotNullExpressionValue(String expression, Object value) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    /** A non-null parameter. */
    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    /** A value that must not be null here. */
    public static void checkNotNull(String name, Object value) {
        if (value == null) throw new NullPointerException(name + " must not be null");
    }

    /** A value asserted non-null (!!). */
    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    /** A lateinit property read before it was set. */
    public static void throwUninitializedPropertyAccessException(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    /** Equality where two nulls are equal. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
