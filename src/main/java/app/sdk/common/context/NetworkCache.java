/*
 * Holds one value together with the elapsed-realtime moment of its last update. The constructor
 * counts as the first update.
 */
package app.sdk.common.context;

import android.os.SystemClock;

/** A value that expires a fixed time after it was last set. */
public class NetworkCache {
    private final long ttlMillis;
    private final boolean enabled;
    private Object value;
    private long updatedAt;

    public NetworkCache(Object value, boolean enabled, long ttlMillis) {
        this.enabled = enabled;
        this.ttlMillis = ttlMillis;
        update(value);
    }

    public synchronized boolean isExpired() {
        // A disabled cache is always expired. Because the test is >=, a ttl of 60000 with an
        // update exactly 60 s ago is expired. Elapsed realtime ignores wall-clock changes.
        return !enabled || SystemClock.elapsedRealtime() - updatedAt >= ttlMillis;
    }

    public synchronized void update(Object newValue) {
        value = newValue;
        updatedAt = SystemClock.elapsedRealtime();
    }

    public synchronized Object get() {
        return value;
    }
}
