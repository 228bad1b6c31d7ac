package i6;

/**
 * The Kotlin runtime's Intrinsics under its own name: h checks a parameter, c an expression.
 */
public final class Intrinsics extends j_2 {
    private Intrinsics() {
    }

    public static void h(String name, Object value) {
        g(name, value);
    }

    public static void c(String expression, Object value) {
        f(expression, value);
    }
}
