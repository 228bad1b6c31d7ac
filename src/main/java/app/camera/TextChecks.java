package app.camera;

/**
 * Checks of a code's text.
 */
public final class TextChecks {
    private TextChecks() {
    }

    /** True for a text with nothing but spaces in it. */
    public static boolean isRejected(String text) {
        return text.trim().isEmpty();
    }
}
