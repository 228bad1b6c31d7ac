package q8;

import android.content.Intent;

import java.io.Serializable;

/**
 * Intent extras read with the type asked for.
 */
public final class IntentHelper {
    private IntentHelper() {
    }

    /** The extra, or null when it is missing or of another type. */
    public static <T extends Serializable> T getExtra(Intent intent, String name, Class<T> type) {
        Serializable extra = intent.getSerializableExtra(name);
        return type.isInstance(extra) ? type.cast(extra) : null;
    }
}
