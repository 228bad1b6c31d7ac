package app.color;

import androidx.core.content.ContextCompat;

import qrcode.util.QrUtils;
import rentatra.co.qrscanner.common.services.QRScannerApplication;

/**
 * Colour resources as hex strings.
 */
public final class ColorHelper {
    private ColorHelper() {
    }

    /** The colour resource as #RRGGBB. */
    public static String getColor(int id) {
        return QrUtils.toHexString(ContextCompat.getColor(QRScannerApplication.Companion.getInstance(), id));
    }
}
