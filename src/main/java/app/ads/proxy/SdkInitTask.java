/*
 * A named task that starts the location provider with a null argument and then the ad SDK
 * initializer, in that order. Any Throwable is logged and not rethrown, so a failure in the
 * location step also skips AdSdkInitializer.init.
 */
package app.ads.proxy;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

import app.location.LocationProvider;
import app.ads.sdk.AdSdkInitializer;

final class SdkInitTask extends TaskHelper.NamedTask {

  SdkInitTask(String name) {
    super(name);
  }

  @Override
  public void execute() {
    try {
      // Initialize LocationProvider
      LocationProvider.getInstance().init(null);
      AdSdkInitializer.init();
    } catch (Throwable e) {
      Logger.error("AD.ShareItAdProxy", String.format("init: e = %s", e));
    }
  }
}
