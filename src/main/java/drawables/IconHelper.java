package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Loads the drawables of the design editor's options.
 */
public final class IconHelper {
    public static final IconHelper instance = new IconHelper();

    private IconHelper() {
    }

    public static final class DrawableCompat {
        private DrawableCompat() {
        }

        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }

    public static final class IconLoader {
        private IconLoader() {
        }

        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
