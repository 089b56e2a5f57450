/*
 * Holds one process-wide map, created on the first getInstance call through the nested holder
 * class, which the JVM initializes lazily and thread-safely. getStorage hands out the live map, so
 * all callers, including the global storage action, read and write the same entries.
 */
package com.talnero.paysdk.web;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SingletonStorage {

    private Map<String, Object> instance = new HashMap<>();

    private static class SingletonHolder {
        private static SingletonStorage INSTANCE = new SingletonStorage();
    }

    public static SingletonStorage getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Map<String, Object> getStorage() {
        return instance;
    }

    public Object get(String key) {
        // A null or empty key returns null without touching the map.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return instance.get(key);
    }
}
