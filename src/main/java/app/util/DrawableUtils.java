/*
 * Applies a colour tint to a drawable through AndroidX DrawableCompat; the class holds only static
 * helpers.
 */
package app.util;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawable tints.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    public static void tint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
