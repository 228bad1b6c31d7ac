package utils;

import android.graphics.Color;

/**
 * Fixed values of the code images.
 */
public final class ImageConstants {
    /** The background of a code image and its caption. */
    public static final int COLOR = Color.WHITE;

    private ImageConstants() {
    }
}
