/*
 * Concurrent string-keyed map of cached values; rejects null keys and values.
 */
package app.cache;

import java.util.concurrent.ConcurrentHashMap;

public class CacheMap extends ConcurrentHashMap<String, Object> {
}
