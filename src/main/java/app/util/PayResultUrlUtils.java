/*
 * Checks network availability through NetworkChecker and recognises pay result URLs by substrings
 * in their host and path.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.context.AppContext;
import app.network.NetworkChecker;

import java.net.URL;

public class PayResultUrlUtils {
    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(AppContext.get());
    }

    /**
     * A null context counts as available. The result is true if either flag from the check is
     * set.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return true;
        }

        Pair<Boolean, Boolean> result = NetworkChecker.checkNetwork(context);
        return result.first || result.second;
    }

    public static boolean isPayResultUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            URL u = new URL(url);
            // Both checks are substring matches, so any host containing "checkout.example" and any
            // path containing "paySDK/payResult" count; a URL that fails to parse gives false.
            return !TextUtils.isEmpty(u.getHost()) && u.getHost().indexOf("checkout.example") != -1
                    && u.getPath().indexOf("paySDK/payResult") != -1;
        } catch (Exception e) {
        }

        return false;
    }
}
