/*
 * Holds the file and key that a subclass reads and writes. edit returns a new editor on each call,
 * and changes persist only once the caller commits or applies it.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * One key of a preferences file.
 */
public abstract class PreferenceBase {
    protected final SharedPreferences preferences;
    protected final String key;

    protected PreferenceBase(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    protected SharedPreferences.Editor edit() {
        return preferences.edit();
    }
}
