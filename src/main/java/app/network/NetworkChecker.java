/*
 * Reduces NetworkStatus's single network type to two flags, so at most one of them is true. Any
 * type other than mobile or wifi gives (false, false), and the other four methods only delegate to
 * checkNetwork.
 */
package app.network;

import android.content.Context;
import android.util.Pair;

/** The connection state as (mobile connected, wifi connected), under each name the code calls. */
public class NetworkChecker {

    public static Pair<Boolean, Boolean> checkNetwork(Context context) {
        NetworkStatus.NetworkType type = NetworkStatus.queryNetworkType(context);
        // For example, WIFI gives (false, true).
        return new Pair<>(type == NetworkStatus.NetworkType.MOBILE, type == NetworkStatus.NetworkType.WIFI);
    }

    public static Pair<Boolean, Boolean> getNetworkStatus(Context context) {
        return checkNetwork(context);
    }

    public static Pair<Boolean, Boolean> checkAvailability(Context context) {
        return checkNetwork(context);
    }

    public static Pair<Boolean, Boolean> getConnectivity(Context context) {
        return checkNetwork(context);
    }

    public static Pair<Boolean, Boolean> getNetworkState(Context context) {
        return checkNetwork(context);
    }
}
