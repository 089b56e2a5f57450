/*
 * A named task that initializes CloudManager with the application context, syncs the portal with
 * the reason "app_init" and the debug flag, and only then calls ActivityHolder.init with the same
 * flag.
 */
package app.ads.proxy;

import android.app.Application;

import ad.lib.util.AppContext;
import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

import app.cloud.config.CloudManager;

final class CloudConfigInitTask extends TaskHelper.NamedTask {

  final boolean debugMode;
  final Application application;

  CloudConfigInitTask(String name, boolean debugMode, Application application) {
    super(name);
    this.debugMode = debugMode;
    this.application = application;
  }

  @Override
  public void execute() {
    CloudManager.getInstance().init(AppContext.getContext());
    Logger.info("AD.ShareItAdProxy", "initCloudConfig");
    CloudManager.getInstance().syncPortal(AppContext.getContext(), "app_init", debugMode);
    ActivityHolder.init(application, debugMode);
  }

}
