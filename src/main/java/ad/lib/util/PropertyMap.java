/*
 * Stores every value as a plain object in one map and converts only on read, so the typed getters
 * parse or stringify whatever was put; every map access holds the instance's own lock.
 */
package ad.lib.util;

import java.util.HashMap;
import java.util.Map;

/**
 * One key-value map behind every put and get name, so a value written one way ("st" as an extra,
 * "sid" as a string) is read back the other way.
 */
public class PropertyMap implements IAdapter {
    private final Map<String, Object> values = new HashMap<>();

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    @Override
    public void putExtra(String key, String value) {
        put(key, value);
    }

    public void putExtra(String key, long value) {
        put(key, value);
    }

    public synchronized String getString(String key) {
        Object value = values.get(key);
        // Non-string values come back as their text, e.g. putLong("st", 42) reads as "42".
        return value == null ? null : String.valueOf(value);
    }

    public String getExtra(String key) {
        return getString(key);
    }

    public String getParam(String key) {
        return getString(key);
    }

    public synchronized long getLong(String key, long def) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // Text values are parsed, and text that is not a number yields -1, not def; def applies
        // only to a missing key.
        return value == null ? def : LongParser.parse(value.toString());
    }

    public long getLongExtra(String key, long def) {
        return getLong(key, def);
    }

    public synchronized boolean getBoolean(String key, boolean def) {
        Object value = values.get(key);
        // Only "true", in any case, reads as true; any other stored value, such as "yes", gives
        // false rather than def.
        return value == null ? def : Boolean.parseBoolean(value.toString());
    }

    public void copyFrom(PropertyMap other) {
        Map<String, Object> copy;
        // Snapshots the other map under its lock, then writes under this one, so neither lock is
        // held with the other and two maps copying each other cannot deadlock; equal keys take the
        // other's values.
        synchronized (other) {
            copy = new HashMap<>(other.values);
        }
        synchronized (this) {
            values.putAll(copy);
        }
    }

    @Override
    public synchronized String toString() {
        return values.toString();
    }
}
