/*
 * Wraps one named private SharedPreferences file and writes single int, string or boolean entries
 * to it. The constructor opens the file and stores it in prefs. Each save method reads prefs and
 * throws through NullChecks if it is still null. It then writes the key with a synchronous commit,
 * and only when commit reports failure repeats the same write with apply.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import checks.NullChecks;

import java.util.Collections;

public final class PrefsWriter {
    /**
     * No code in this class assigns alias, so it is null when the constructor tests it.
     */
    public String alias;
    /**
     * Set only by the constructor; each save method checks it for null before writing.
     */
    public SharedPreferences prefs;

    static {
        NullChecks.checkNotNullExpressionValue("singleton(element)", Collections.singleton("INVALID_STRING"));
    }

    public PrefsWriter(Context ctx, String prefsName) {
        NullChecks.checkNotNullParameter("prefsName", prefsName);
        // alias has no initializer, so this branch runs on every construction and the file is
        // opened.
        if (this.alias == null) {
            // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app; ctx itself is not
            // null-checked.
            SharedPreferences sharedPreferences = ctx.getSharedPreferences(prefsName, 0);
            NullChecks.checkNotNullExpressionValue("context.getSharedPrefere\u2026ATE\n                    )", sharedPreferences);
            this.prefs = sharedPreferences;
        }
    }

    // Each save tries a synchronous commit first and falls back to an asynchronous apply.
    public final void saveInt(int value, String key) {
        // Takes value before key, the reverse of saveString and saveBoolean.
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            NullChecks.throwUninitializedPropertyAccessException("prefs");
            // The throw null marks this path as ending, so code below can assume prefs is set.
            throw null;
        }
        // commit blocks until the write finishes and returns false on failure; only then does the
        // method fall back to apply, whose outcome is not reported.
        if (sharedPreferences.edit().putInt(key, value).commit()) {
            return;
        }
        // prefs is read from the field again instead of reusing the local, so the null check
        // repeats.
        SharedPreferences sharedPreferences2 = this.prefs;
        if (sharedPreferences2 != null) {
            sharedPreferences2.edit().putInt(key, value).apply();
        } else {
            NullChecks.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }

    public final void saveString(String key, String value) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            NullChecks.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        if (sharedPreferences.edit().putString(key, value).commit()) {
            return;
        }
        SharedPreferences sharedPreferences2 = this.prefs;
        if (sharedPreferences2 != null) {
            sharedPreferences2.edit().putString(key, value).apply();
        } else {
            NullChecks.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }

    public final void saveBoolean(String key, boolean value) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null) {
            NullChecks.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        if (sharedPreferences.edit().putBoolean(key, value).commit()) {
            return;
        }
        SharedPreferences sharedPreferences2 = this.prefs;
        if (sharedPreferences2 != null) {
            sharedPreferences2.edit().putBoolean(key, value).apply();
        } else {
            NullChecks.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
    }
}
