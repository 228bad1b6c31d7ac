package z;

import android.util.Log;

/**
 * The camera library's logger: c logs an error.
 */
public final class u0_2 {
    private u0_2() {
    }

    public static void c(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
