/*
 * Implements ValueFirstDataStore's get and put methods over the shared PrefsHolder.encryptedPrefs
 * writer, so every key lives in that one preferences file. Each method rejects a null key, then
 * requires encryptedPrefs and its prefs to be set, throwing through NullChecks otherwise, so
 * PrefsHolder must be populated before first use. Reads go straight to SharedPreferences with the
 * caller's default. Writes of ints, strings and booleans delegate to PrefsWriter's
 * commit-then-apply save. Null string and set arguments become an empty string or EmptySets.EMPTY
 * before reaching storage.
 */
package app.prefs;

import android.content.SharedPreferences;

import storage.PrefsHolder;

import checks.NullChecks;

import java.util.Set;

import collection.EmptySets;

public final class SecurePreferences extends ValueFirstDataStore {
    public static final Companion companion = new Companion();
    /**
     * volatile makes an assignment from one thread visible to readers on other threads without
     * locking.
     */
    public static volatile SecurePreferences instance;

    public static final class Companion {}

    @Override
    public final boolean getBoolean(String key, boolean defaultValue) {
        NullChecks.checkNotNullParameter("key", key);
        // Read from PrefsHolder on every call rather than cached, so a writer installed there
        // later is picked up.
        PrefsWriter prefsWriter = PrefsHolder.encryptedPrefs;
        if (prefsWriter != null) {
            SharedPreferences sharedPreferences = prefsWriter.prefs;
            if (sharedPreferences != null) {
                // Returns defaultValue when the key is absent; a key stored with another type
                // makes SharedPreferences throw ClassCastException.
                return sharedPreferences.getBoolean(key, defaultValue);
            }
            NullChecks.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        NullChecks.throwUninitializedPropertyAccessException("encryptedPrefs");
        throw null;
    }

    @Override
    public final int getInt(String key, int defaultValue) {
        NullChecks.checkNotNullParameter("key", key);
        PrefsWriter prefsWriter = PrefsHolder.encryptedPrefs;
        if (prefsWriter != null) {
            SharedPreferences sharedPreferences = prefsWriter.prefs;
            if (sharedPreferences != null) {
                return sharedPreferences.getInt(key, defaultValue);
            }
            NullChecks.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        NullChecks.throwUninitializedPropertyAccessException("encryptedPrefs");
        throw null;
    }

    @Override
    public final String getString(String key, String defaultValue) {
        NullChecks.checkNotNullParameter("key", key);
        PrefsWriter prefsWriter = PrefsHolder.encryptedPrefs;
        if (prefsWriter != null) {
            // A null default becomes "", so getString("k", null) on a file without "k" returns ""
            // rather than null.
            String stringOrDefault = defaultValue != null ? defaultValue : "";
            SharedPreferences sharedPreferences = prefsWriter.prefs;
            if (sharedPreferences != null) {
                return sharedPreferences.getString(key, stringOrDefault);
            }
            NullChecks.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        NullChecks.throwUninitializedPropertyAccessException("encryptedPrefs");
        throw null;
    }

    @Override
    public final Set<String> getStringSet(String key, Set<String> defaultValue) {
        NullChecks.checkNotNullParameter("key", key);
        PrefsWriter prefsWriter = PrefsHolder.encryptedPrefs;
        if (prefsWriter != null) {
            // Same substitution for sets: a missing key with a null default yields
            // EmptySets.EMPTY.
            Set<String> setOrDefault = defaultValue != null ? defaultValue : EmptySets.EMPTY;
            SharedPreferences sharedPreferences = prefsWriter.prefs;
            if (sharedPreferences != null) {
                return sharedPreferences.getStringSet(key, setOrDefault);
            }
            NullChecks.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        NullChecks.throwUninitializedPropertyAccessException("encryptedPrefs");
        throw null;
    }

    @Override
    public final void putBoolean(String key, boolean value) {
        NullChecks.checkNotNullParameter("key", key);
        PrefsWriter prefsWriter = PrefsHolder.encryptedPrefs;
        if (prefsWriter != null) {
            prefsWriter.saveBoolean(key, value);
        } else {
            NullChecks.throwUninitializedPropertyAccessException("encryptedPrefs");
            throw null;
        }
    }

    @Override
    public final void putInt(int value, String key) {
        // Takes value before key, matching PrefsWriter.saveInt.
        NullChecks.checkNotNullParameter("key", key);
        PrefsWriter prefsWriter = PrefsHolder.encryptedPrefs;
        if (prefsWriter != null) {
            prefsWriter.saveInt(value, key);
        } else {
            NullChecks.throwUninitializedPropertyAccessException("encryptedPrefs");
            throw null;
        }
    }

    @Override
    public final void putString(String key, String value) {
        NullChecks.checkNotNullParameter("key", key);
        PrefsWriter prefsWriter = PrefsHolder.encryptedPrefs;
        if (prefsWriter != null) {
            // Null is stored as "", so a later getString cannot tell a null write from an empty
            // one.
            if (value == null) {
                value = "";
            }
            prefsWriter.saveString(key, value);
        } else {
            NullChecks.throwUninitializedPropertyAccessException("encryptedPrefs");
            throw null;
        }
    }

    @Override
    public final void putStringSet(String key, Set<String> value) {
        NullChecks.checkNotNullParameter("key", key);
        PrefsWriter prefsWriter = PrefsHolder.encryptedPrefs;
        if (prefsWriter == null) {
            NullChecks.throwUninitializedPropertyAccessException("encryptedPrefs");
            throw null;
        }
        // A null set is stored as empty, mirroring the default getStringSet substitutes.
        if (value == null) {
            value = EmptySets.EMPTY;
        }
        // Writes through prefs directly with the same commit-then-apply sequence PrefsWriter uses,
        // since PrefsWriter has no set save method.
        SharedPreferences sharedPreferences = prefsWriter.prefs;
        if (sharedPreferences == null) {
            NullChecks.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        if (sharedPreferences.edit().putStringSet(key, value).commit()) {
            return;
        }
        // The synchronous commit failed; retry with an asynchronous write.
        SharedPreferences sharedPreferences2 = prefsWriter.prefs;
        // prefs is read from the writer again, so a null here throws just as the first check does.
        if (sharedPreferences2 != null) {
            sharedPreferences2.edit().putStringSet(key, value).apply();
        } else {
            NullChecks.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }
}
