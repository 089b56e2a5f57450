package app.lannerex;

import android.text.TextUtils;

import java.util.UUID;

import app.context.AppContext;

/** The SDK's own install id, made once and kept in the lannerex settings; every name reads the same id. */
public class LannerexIds {
    private static String id;

    /**
     * Synchronized, so concurrent first calls make and store only one id.
     */
    public static synchronized String getLannerexId() {
        if (id == null) {
            LannerexSettings settings = new LannerexSettings(AppContext.getContext());
            id = settings.getString("lannerex_id");
            if (TextUtils.isEmpty(id)) {
                // A UUID without dashes: 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                settings.putString("lannerex_id", id);
            }
        }
        return id;
    }

    /**
     * getId and getNdId return this same id.
     */
    public static String getId() {
        return getLannerexId();
    }

    public static String getNdId() {
        return getLannerexId();
    }
}
