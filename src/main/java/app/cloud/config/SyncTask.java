/*
 * Background task that runs CloudManager.syncPortal for one portal with the app context, without
 * forcing, so the throttle and freshness checks still apply.
 */
package app.cloud.config;

import ad.lib.util.AppContext;
import ad.lib.util.TaskHelper;

class SyncTask extends TaskHelper.NamedTask {

    final CloudManager manager;
    final String portal;

    SyncTask(CloudManager manager, String id, String portal) {
        super(id);
        this.manager = manager;
        this.portal = portal;
    }

    @Override
    public void execute() {
        manager.syncPortal(AppContext.get(), portal);
    }
}
