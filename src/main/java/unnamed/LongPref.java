/*
 * Wraps one long SharedPreferences key that has a stored default. It reads the value as a long
 * and, if that throws, as a decimal string; setValue always writes a long.
 */
package unnamed;

import android.content.SharedPreferences;

public final class LongPref extends PreferenceBase {
    private final long defaultValue;

    LongPref(SharedPreferences sharedPreferences, String key, long defValue) {
        super(sharedPreferences, key);
        this.defaultValue = defValue;
    }

    public long get(long innerDefValue) {
        try {
            return this.preferences.getLong(this.key, innerDefValue);
        } catch (Exception e) {
            // The value may have been stored as a string
            try {
                // A value stored as the string "15" is read back as 15.
                return Long.parseLong(this.preferences.getString(this.key, String.valueOf(innerDefValue)));
            } catch (Exception e2) {
                // If parsing the string also fails, the original exception from getLong is
                // rethrown, not the parse error.
                throw e;
            }
        }
    }

    public long getValue() {
        return get(this.defaultValue);
    }

    public void setValue(long val) {
        SharedPrefsCompat.applyEditor(this.edit().putLong(this.key, val));
    }
}
