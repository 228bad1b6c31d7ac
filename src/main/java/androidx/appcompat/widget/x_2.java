package androidx.appcompat.widget;

/**
 * Helpers merged by R8: d joins a text and a number.
 */
public final class x_2 {
    private x_2() {
    }

    public static String d(String text, int number) {
        return text + number;
    }
}
