package app.prefs;

import androidx.preference.PreferenceDataStore;

/**
 * A PreferenceDataStore whose int setter takes the value first; the store's own putInt hands on
 * to it.
 */
public abstract class ValueFirstDataStore extends PreferenceDataStore {
    public abstract void putInt(int value, String key);

    @Override
    public void putInt(String key, int value) {
        putInt(value, key);
    }
}
