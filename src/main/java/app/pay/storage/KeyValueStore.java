/*
 * Key-value store contract: get, put, and removal of all keys, one key or a key prefix.
 */
package app.pay.storage;

public interface KeyValueStore {
    Object get(String key);

    void put(String key, Object value);

    boolean clear();

    boolean remove(String key);

    boolean contains(String key);

    boolean removeStartsWith(String prefix);
}
