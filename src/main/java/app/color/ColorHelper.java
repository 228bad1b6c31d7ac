package app.color;

import androidx.core.content.ContextCompat;

import rentatra.co.qrscanner.common.services.QRScannerApplication;

/**
 * Colour resources as hex strings.
 */
public final class ColorHelper {
    private ColorHelper() {
    }

    /** The colour resource as #RRGGBB. */
    public static String getColor(int id) {
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(QRScannerApplication.Companion.getInstance(), id));
    }
}
