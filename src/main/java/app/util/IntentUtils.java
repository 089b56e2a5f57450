/*
 * Lists the activities that can handle an ACTION_VIEW intent for a given URL and MIME type, and
 * returns null if building or querying the intent throws.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class IntentUtils {

    public static List<ResolveInfo> queryViewActivities(Context context, String url, String mimeType, int flags) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A null url leaves both data and type unset, so mimeType is ignored.
            if (url != null) {
                intent.setDataAndType(Uri.parse(url), mimeType);
            }

            PackageManager pm = context.getPackageManager();
            return pm.queryIntentActivities(intent, flags);
        } catch (Exception e) {
        }

        return null;
    }
}
