package app.task;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

import app.assertion.KeyValueStorage;

/** Device identifiers and SIM counts. */
public class DeviceInfo {

    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Never null: empty when absent or on error, so getDeviceId can test for empty.
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The Android id, or a random id kept in the settings when the device gives none. */
    public static String getDeviceId(Context context) {
        String id = getAndroidId(context);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The fallback id is made once, then read back from the default storage.
        KeyValueStorage storage = new KeyValueStorage(context);
        id = storage.getString("device_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            storage.putString("device_id", id);
        }
        return id;
    }

    /** The advertising id needs Google Play services, which the SDK does not ship: empty. */
    public static String getGaid(Context context) {
        return "";
    }

    public static int getSimCount(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getPhoneCount counts SIM slots, not inserted cards.
            return tm == null ? 0 : tm.getPhoneCount();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The active SIM count, or -1 when it can't be read (no permission). */
    public static int getActiveSimCount(Context context) {
        try {
            SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            // Throws without the phone-state permission; -1 keeps that apart from 0 active SIMs.
            return sm == null ? -1 : sm.getActiveSubscriptionInfoCount();
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getBuildNum() {
        return Build.DISPLAY;
    }

    /** The hardware serial, which only privileged apps may read: empty otherwise. */
    public static String getCidSn() {
        try {
            String serial = Build.getSerial();
            // Build.UNKNOWN means the serial is hidden; it is returned as empty, the same as no
            // serial.
            return Build.UNKNOWN.equals(serial) ? "" : serial;
        } catch (Exception e) {
            return "";
        }
    }
}
