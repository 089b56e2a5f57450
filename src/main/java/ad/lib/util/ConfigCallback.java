package ad.lib.util;

/** Hears that the remote config held nothing to apply. */
public interface ConfigCallback {
    /**
     * Called when the fetched config had no entries to apply.
     */
    void onEmptyConfig();
}
