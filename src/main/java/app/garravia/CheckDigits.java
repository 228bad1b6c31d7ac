package app.garravia;

/**
 * Number helpers of the barcode check digit.
 */
public final class CheckDigits {
    private CheckDigits() {
    }

    /** The value rounded up to a multiple of ten. */
    public static int roundUp(int value) {
        return (value + 9) / 10 * 10;
    }
}
