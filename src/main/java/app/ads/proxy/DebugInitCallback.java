/*
 * Switches one ad network's SDK into test mode on the main thread and signals a waiting thread
 * through the latch.
 */
package app.ads.proxy;

import android.content.Context;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

import java.util.concurrent.CountDownLatch;

/**
 * Runs the source's static setTestingMode(Context) by reflection on the main thread, then counts
 * the latch down.
 */
final class DebugInitCallback extends TaskHelper.MainThreadTask {
  final AdSource adSource;
  final Context context;
  final CountDownLatch latch;

  DebugInitCallback(AdSource adSource, Context context, CountDownLatch latch) {
    this.adSource = adSource;
    this.context = context;
    this.latch = latch;
  }

  @Override
  public void callback(Exception e) {
    try {
      // A null receiver needs the method to be static; any failure is caught and logged.
      Class.forName(adSource.className).getMethod("setTestingMode", Context.class).invoke(null, context);
      Logger.info("AD.InitHelper", adSource.sourceName + " setTestingMode succeed");
    } catch (Exception e2) {
      Logger.error("AD.InitHelper", adSource.sourceName + " setTestingMode error " + e2);
    }
    // Counted down after the catch, so a missing class or method still releases whoever waits on
    // the latch.
    latch.countDown();
  }
}
