/*
 * Wraps one private SharedPreferences file, named "settings" unless another name is given; each
 * put is one edit committed through apply().
 */
package app.assertion;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings over one SharedPreferences file. Any name the code opens a file under
 * (KeyValueStorage, Prefs, PrefsStore) reaches the same file.
 */
public class KeyValueStorage {
    protected final SharedPreferences prefs;

    public KeyValueStorage(Context context) {
        this(context, "settings");
    }

    public KeyValueStorage(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key is absent.
     */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes the file in the background, so a read right
        // after sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    /**
     * int and long values are stored as different types. Reading an int key with getLong, or the
     * other way round, throws ClassCastException from SharedPreferences.
     */
    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
