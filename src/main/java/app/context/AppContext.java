package app.context;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the application context for the whole SDK, and a few process-wide values. The other
 * AppContext names in the tree are subclasses of this one, so they all see one state.
 */
public class AppContext {
    /**
     * Volatile, so a context set on one thread is seen on others; null until set() runs.
     */
    private static volatile Context context;
    private static final Map<String, Object> values = new ConcurrentHashMap<>();

    public static void set(Context ctx) {
        context = ctx;
    }

    public static Context get() {
        return context;
    }

    /**
     * get, getContext and getInstance all return this one field.
     */
    public static Context getContext() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }

    public static void put(String key, Object value) {
        values.put(key, value);
    }
}
