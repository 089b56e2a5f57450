package ad.lib.core.request;

/** One ad type's request settings from the cloud config: enabled, how many at once, running timeout. */
public class RequestParams {
    public final boolean enable;
    public final int count;
    public final long timeout;

    /**
     * A config entry without a timeout gets a timeout of 0.
     */
    public RequestParams(boolean enable, int count) {
        this(enable, count, 0);
    }

    public RequestParams(boolean enable, int count, long timeout) {
        this.enable = enable;
        this.count = count;
        this.timeout = timeout;
    }
}
