package app.task;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.context.AppContext;

/** The name of the network operator the device is registered on. */
public class OperatorUtils {
    /**
     * Returns null when there is no telephony service or the lookup throws. Otherwise it returns
     * the name, which can be empty.
     */
    public static String getOperatorName() {
        try {
            TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getNetworkOperatorName();
        } catch (Exception e) {
            return null;
        }
    }
}
