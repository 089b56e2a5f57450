/*
 * Maps known Android broadcast actions to short event names and returns any other action string
 * unchanged, so callers can switch on a single value in both cases.
 */
package app.receiver;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

public class IntentActionMapper {

  /**
   * The action must not be null, because a switch on a null string throws NullPointerException;
   * GlobalReceiver checks for null before calling.
   */
  public static String toEventName(String action) {

    switch (action) {
      case Intent.ACTION_SCREEN_ON:
        return "ScreenOn";
      case Intent.ACTION_SCREEN_OFF:
        return "ScreenOff";
      case Intent.ACTION_POWER_CONNECTED:
        return "PowerConnected";
      case Intent.ACTION_MEDIA_MOUNTED:
        return "Mounted";
      case Intent.ACTION_MEDIA_UNMOUNTED:
        return "Unmounted";
      case Intent.ACTION_USER_PRESENT:
        return "UserPresent";
      case ConnectivityManager.CONNECTIVITY_ACTION:
        return "Connectivity";
      case WifiManager.NETWORK_STATE_CHANGED_ACTION:
        return "NetWorkStateChanged";
      case WifiManager.WIFI_STATE_CHANGED_ACTION:
        return "WifiStateChanged";
      case Intent.ACTION_PACKAGE_ADDED:
        return "PackageAdded";
      case Intent.ACTION_PACKAGE_REMOVED:
        return "PackageRemoved";
      case Intent.ACTION_PACKAGE_REPLACED:
        return "PackageReplaced";
    }
    return action;
  }
}
