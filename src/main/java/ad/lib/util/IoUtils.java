/*
 * Byte-stream and connectivity helpers: readString drains a stream into UTF-8 text, closeQuietly
 * closes without raising, and the network checks reduce NetworkChecker's (mobile, wifi) pair to
 * one boolean.
 */
package ad.lib.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import app.network.NetworkChecker;

/** Stream and network helpers of the ads and cloud code. */
public class IoUtils {

    /**
     * Closes the stream only when close is true, and then even if reading throws; otherwise the
     * caller still owns it.
     */
    public static String readString(InputStream in, boolean close) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decodes all bytes at once after the loop, so a multi-byte character split across two
            // 4096-byte reads still decodes whole.
            return out.toString("UTF-8");
        } finally {
            if (close) {
                closeQuietly(in);
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /** (mobile connected, wifi connected). */
    public static Pair<Boolean, Boolean> getNetworkType(Context context) {
        return NetworkChecker.checkNetwork(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        Pair<Boolean, Boolean> state = getNetworkType(context);
        // True when either member of the pair is true, e.g. (false, true) for wifi only.
        return state.first || state.second;
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
