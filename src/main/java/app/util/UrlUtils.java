/*
 * URL string helpers that append a query parameter, open a URL in a viewing activity and cut off
 * the query string.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class UrlUtils {

    /**
     * Name and value are appended without encoding, for example ("a?x=1", "b", "2") gives
     * "a?x=1&b=2". A null or empty url is returned as it is.
     */
    public static String appendQueryParam(String url, String name, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        if (url.contains("?")) {
            url = url + "&";
        } else {
            url = url + "?";
        }

        url = url + name + "=" + value;
        return url;
    }

    /**
     * Does nothing for a null context or an empty URL, and launch failures are swallowed. A
     * non-activity context needs isNewTask set for startActivity to work.
     */
    public static void openUrl(Context context, String openUrl, boolean isNewTask) {
        if (context != null && !TextUtils.isEmpty(openUrl)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl));
                if (isNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Null or empty input gives "", not the input itself; for example "a/b?c=1" gives "a/b".
     */
    public static String stripQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        int index = url.indexOf("?");
        if (index != -1) {
            url = url.substring(0, index);
        }

        return url;
    }
}
