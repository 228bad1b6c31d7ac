package content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Resources of a context, as the platform versions give them. */
public final class ContextHelper {
    private ContextHelper() {}

    public static final class ColorApi {
        private ColorApi() {}

        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
