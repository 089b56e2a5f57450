/*
 * Background task, submitted by CloudManager.init, that loads all cached values into the manager's
 * cache store and logs completion.
 */
package app.cloud.config;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

/**
 * Init Task
 */
class InitTask extends TaskHelper.NamedTask {

    final CloudManager manager;

    InitTask(CloudManager manager, String id) {
        super(id);
        this.manager = manager;
    }

    @Override
    public void execute() {
        manager.cache.loadAll();
        Logger.debug("Cloud.Manager", "init finish");
    }
}
