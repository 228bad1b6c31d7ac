package rentatra.co.qrscanner.model;

/**
 * The fonts a design's text takes, each a family the system has.
 */
public enum EnumFont {
    SANS_SERIF("sans-serif"),
    SERIF("serif"),
    MONOSPACE("monospace"),
    CURSIVE("cursive");

    public final String family;

    EnumFont(String family) {
        this.family = family;
    }
}
