/*
 * Static facade over a single KeyValueStorage for string and long values; string reads default to
 * "" and long reads to 0 unless the two-argument overloads supply another default.
 */
package app.store;

import app.assertion.KeyValueStorage;
import app.core.AppContext;

public class PrefsStore {
    private static KeyValueStorage store;

    /**
     * Created on the first get, put or remove and reused afterwards, so AppContext must be ready
     * before any of these calls.
     */
    private static KeyValueStorage getStore() {
        if (store == null) {
            store = new KeyValueStorage(AppContext.get());
        }
        return store;
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static String getString(String key, String def) {
        return getStore().getString(key, def);
    }

    public static long getLong(String key, long def) {
        return getStore().getLong(key, def);
    }

    public static void remove(String key) {
        getStore().remove(key);
    }

    public static void putString(String key, String value) {
        getStore().putString(key, value);
    }

    public static void putLong(String key, long value) {
        getStore().putLong(key, value);
    }
}
