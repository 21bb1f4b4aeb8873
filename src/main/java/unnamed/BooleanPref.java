/*
 * Wraps one boolean SharedPreferences key that has a stored default. getValue reads the key and
 * falls back to that default, and setValue writes through an editor that
 * SharedPrefsCompat.applyEditor applies.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPref extends PreferenceBase {
    private final boolean defaultValue;

    BooleanPref(SharedPreferences preferences, String key, boolean defValue) {
        super(preferences, key);
        this.defaultValue = defValue;
    }

    public boolean get(boolean fallbackValue) {
        return this.preferences.getBoolean(this.key, fallbackValue);
    }

    public void setValue(boolean flag) {
        SharedPrefsCompat.applyEditor(this.edit().putBoolean(this.key, flag));
    }

    public boolean getValue() {
        return get(this.defaultValue);
    }
}
