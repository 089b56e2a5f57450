package ad.lib.util;

import android.content.Context;

/** The ads code's name for app.assertion.KeyValueStorage's default file. */
public class PrefsStore extends app.assertion.KeyValueStorage {
    /**
     * Uses the base store's default file for this context.
     */
    public PrefsStore(Context context) {
        super(context);
    }
}
