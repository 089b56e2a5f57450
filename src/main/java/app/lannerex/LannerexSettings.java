/*
 * Stores the last broadcast time as a long under "last_broadcast_time" in the "lannerex_settings"
 * storage, read and written through static accessors.
 */
package app.lannerex;

import android.content.Context;

import app.assertion.KeyValueStorage;
import app.context.AppContext;

public class LannerexSettings extends KeyValueStorage {
    public LannerexSettings(Context context) {
        super(context, "lannerex_settings");
    }

    /**
     * Each call opens the "lannerex_settings" storage through the app-wide context.
     */
    public static void setLastBroadcastTime(long lastBroadcastTime) {
        new LannerexSettings(AppContext.getContext()).putLong("last_broadcast_time", lastBroadcastTime);
    }

    public static long getLastBroadcastTime() {
        // Returns 0 when no time has been stored yet.
        return new LannerexSettings(AppContext.getContext()).getLong("last_broadcast_time", 0L);
    }
}
