/*
 * Adapts a plain Map to KeyValueStore for StorageAction. The map is attached later through
 * withMap, and every operation degrades gracefully while none is set: removals and clear return
 * false, get returns null, and put is ignored.
 */
package com.talnero.paysdk.web;

import app.pay.storage.KeyValueStore;

import java.util.Iterator;
import java.util.Map;

class MapStorage implements KeyValueStore {

    /**
     * Raw type: any keys and values go in, but removeStartsWith reads the keys as String.
     */
    private Map map;
    final HybridServiceHelper.StorageAction owner;
    final HybridServiceHelper outer;

    MapStorage(HybridServiceHelper.StorageAction owner, HybridServiceHelper outer) {
        this.owner = owner;
        this.outer = outer;
    }

    /**
     * Returns this so construction and attachment read as one expression. The map is used by
     * reference, not copied.
     */
    public KeyValueStore withMap(Map map) {
        this.map = map;
        return this;
    }

    @Override
    public boolean remove(String key) {
        if (map == null) {
            return false;
        }
        map.remove(key);
        // Returns true whenever a map is present, whether or not the key existed.
        return true;
    }

    @Override
    public boolean removeStartsWith(String key) {
        if (map == null) {
            return false;
        }
        // Removing through the iterator lets entries be deleted during traversal without a
        // ConcurrentModificationException. With the prefix "order_", the keys "order_id" and
        // "order_amt" are removed and "user" is kept.
        for (Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Object> entry = iterator.next();
            if (entry.getKey().startsWith(key)) {
                iterator.remove();
            }
        }
        return true;
    }

    @Override
    public Object get(String key) {
        Object result = null;
        // A missing key and a key mapped to null both give null.
        if (map != null && map.containsKey(key)) {
            result = map.get(key);
        }
        return result;
    }

    @Override
    public void put(String key, Object value) {
        if (map != null) {
            map.put(key, value);
        }
    }

    @Override
    public boolean contains(String key) {
        return map != null && map.containsKey(key);
    }

    @Override
    public boolean clear() {
        if (map == null) {
            return false;
        }
        map.clear();
        return true;
    }
}
