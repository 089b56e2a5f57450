/*
 * A main-thread task that initializes one ad source by reflection. It loads the source's class,
 * calls its static initialize(Application), and stores the outcome in adSource.initSucceeded. It
 * then counts down the shared latch so that the wait in AdConfigReader can end.
 */
package app.ads.proxy;

import android.app.Application;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

final class SdkInitCallback extends TaskHelper.MainThreadTask {
  final AdSource adSource;
  final Application application;
  final CountDownLatch latch;

  SdkInitCallback(AdSource adSource, Application application, CountDownLatch latch) {
    super();
    this.adSource = adSource;
    this.application = application;
    this.latch = latch;
  }

  @Override
  public void callback(Exception e) {
    try {
      String className = adSource.className;
      Method method =
          Class.forName(className).getMethod("initialize",
              Application.class);
      // The null receiver is used because initialize is static. A missing class or method, or an
      // exception thrown inside initialize, is caught below and marks the source as failed.
      method.invoke(null, application);
      adSource.initSucceeded = true;
      Logger.info("AD.InitHelper", adSource.sourceName + " initialize succeed");
    } catch (Exception e2) {
      Logger.error("AD.InitHelper", adSource.sourceName + " initialize error " + e2);
      adSource.initSucceeded = false;
    }
    // This sits outside the try, so it runs on success and on any caught Exception alike.
    latch.countDown();
  }
}
