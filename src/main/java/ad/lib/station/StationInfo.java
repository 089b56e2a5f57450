package ad.lib.station;

import android.content.Context;
import android.telephony.TelephonyManager;

import ad.lib.util.AppContext;

/** The cell network the device is registered on, as its operator code (MCC+MNC); "" when unknown. */
public class StationInfo {
    public static String getStation() {
        Context context = AppContext.getContext();
        // With no context or no telephony service, the result is "" instead of a failed lookup.
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperator();
    }
}
