/*
 * A named task that reads one stored config value and passes it to ConfigManager. An empty or null
 * value goes to onEmptyConfig together with the listener, and any other value goes to
 * onConfigLoaded.
 */
package app.ads.proxy;

import android.text.TextUtils;
import android.util.Log;

import ad.lib.util.ConfigCallback;
import ad.lib.util.TaskHelper;

class ConfigFetchTask extends TaskHelper.NamedTask {

  final ConfigManager configManager;
  final ConfigCallback listener;

  ConfigFetchTask(ConfigManager configManager, String name, ConfigCallback listener) {
    super(name);
    this.configManager = configManager;
    this.listener = listener;
  }

  @Override
  public void execute() {
    ConfigManager.fetchRunning.set(true);
    // The lookup key is the first six characters of the fixed literal.
    String key = "3b4659df5e461c5e625a2c19a9797afc".substring(0, 6);
    String config = configManager.readValue(key);
    Log.i("wdr", "config = " + config);
    if (TextUtils.isEmpty(config)) {
      ConfigManager.onEmptyConfig(configManager, listener);
    } else {
      ConfigManager.onConfigLoaded(configManager, config);
    }
    // An exception thrown by readValue or by either handler would skip this reset and leave
    // fetchRunning true.
    ConfigManager.fetchRunning.set(false);
  }

}
