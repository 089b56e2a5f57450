/*
 * Runs the ad start-up sequence: it records the start time in AppContext, registers lifecycle
 * callbacks, and initializes the SDK through ActivityHolder. After that it sets both ready flags,
 * clears the in-progress flag and calls finishInit. Any Throwable is logged and swallowed, so a
 * failure in an early step leaves all the flags unchanged.
 */
package app.ads.proxy;

import android.app.Application;

import ad.lib.util.AppContext;
import ad.lib.util.Logger;

final class AdInitRunnable implements Runnable {

  final Application application;

  AdInitRunnable(Application application) {
    this.application = application;
  }

  @Override
  public void run() {
    try {
      AppContext.put("ad_init_time", Long.valueOf(System.currentTimeMillis()));
      ActivityHolder.registerLifecycle(application);

      ActivityHolder.initAdSdk(application);
      // Set SDK init flags
      ActivityHolder.sdkReady.set(true);
      ActivityHolder.adReady.set(true);

      ActivityHolder.initInProgress.set(false);
      ActivityHolder.finishInit();

      Logger.info("AD.ShareItAdProxy", "ShareAdSDK initialized finished in Thread[%s]",
          Thread.currentThread().getName());
    } catch (Throwable e) {
      Logger.error("AD.ShareItAdProxy", String.format("init: e = %s", e));
    }
  }
}
