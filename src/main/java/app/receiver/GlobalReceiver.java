/*
 * Receives system broadcasts and maps each action to an event name through IntentActionMapper. For
 * nine screen, power, media and package events it dispatches the background lifecycle event.
 * Connectivity, Wi-Fi and unmapped actions are only logged.
 */
package app.receiver;

import app.assertion.Logger;
import app.sdk.lifecycle.AppLifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class GlobalReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {

    if (intent == null || intent.getAction() == null) {
      return;
    }
    String action = intent.getAction();
    Logger.debug("GlobalReceiver", "onReceive:" + action);

    // Catches an empty action, which gets past the null check above.
    if (TextUtils.isEmpty(action)) {
      return;
    }
    String eventName = IntentActionMapper.toEventName(action);

    switch (eventName) {
      case "PackageRemoved":
      case "PackageReplaced":
      case "ScreenOn":
      case "UserPresent":
      case "PackageAdded":
      case "PowerConnected":
      case "ScreenOff":
      case "Mounted":
      case "Unmounted":
        AppLifecycle.getInstance().dispatch("background");
        break;
      default:
        break;
    }
  }
}
