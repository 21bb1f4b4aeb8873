/*
 * Gives subclasses typed keys over one SharedPreferences file. Each call builds a new BooleanPref
 * or LongPref, so two calls with the same key give separate objects over one stored value.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Hands out typed keys of one preferences file.
 */
public abstract class BasePreferences {
    private final SharedPreferences preferences;

    protected BasePreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    protected BooleanPref booleanPref(String key, boolean defaultValue) {
        return new BooleanPref(preferences, key, defaultValue);
    }

    protected LongPref longPref(String key, long defaultValue) {
        return new LongPref(preferences, key, defaultValue);
    }
}
