package strings;

/** String helpers. */
public final class StringOps {
    private StringOps() {}

    /** [text] with every [target] replaced by [replacement]. */
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
