/*
 * Static getters and putters for strings, booleans, ints and longs in the single SharedPreferences
 * held in the public field preferences. Every accessor goes through prefs(), which throws a
 * RuntimeException while that field is still null, so it must be assigned before the first read or
 * write. INSTANCE and instance are the same object.
 */
package app.drive;

import android.content.SharedPreferences;

/**
 * The app's plain preferences, opened by QRScannerApplication.onCreate.
 */
public final class PreferenceHelper {
    public static final String DEFAULT_SUFFIX = "_preferences";
    public static SharedPreferences preferences;

    public static final PreferenceHelper INSTANCE = new PreferenceHelper();
    public static final PreferenceHelper instance = INSTANCE;

    private PreferenceHelper() {}

    private static SharedPreferences prefs() {
        if (preferences == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call Builder.setContext().build() in the Application class onCreate.");
        }
        return preferences;
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get sees the new value, but no write failure is reported to the caller.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    /**
     * A missing key reads as 0, and getLong likewise gives 0L.
     */
    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
