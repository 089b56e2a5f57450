/*
 * Adds a putString that collects its writes in one shared editor until apply() commits them.
 * getLong defaults to 0, and putBoolean forwards to the parent's put.
 */
package app.cloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.assertion.KeyValueStorage;

/** The cloud code's KeyValueStorage, with writes that can be batched until apply(). */
public class Prefs extends KeyValueStorage {
    /**
     * The editor shared by every batched putString since the last apply(), or null when nothing is
     * waiting.
     */
    private SharedPreferences.Editor pending;

    public Prefs(Context context) {
        super(context);
    }

    public Prefs(Context context, String name) {
        super(context, name);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public synchronized void putString(String key, String value, boolean applyNow) {
        if (pending == null) {
            pending = prefs.edit();
        }
        pending.putString(key, value);
        if (applyNow) {
            apply();
        }
    }

    /**
     * Does nothing when no write is pending. Clearing the field makes the next putString open a
     * fresh editor.
     */
    public synchronized void apply() {
        if (pending != null) {
            pending.apply();
            pending = null;
        }
    }
}
