/*
 * Wraps one ad dispatch as a task named after the portal; when it runs, it hands the stored ad and
 * listener to the shared AdLoader instance.
 */
package ads.request;

import ad.lib.util.TaskHelper;

import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.base.DispatchListener;

final class DispatchAdTask extends TaskHelper.NamedTask {
    final LayerInfo ad;
    final DispatchListener listener;
    DispatchAdTask(String portal, LayerInfo ad, DispatchListener listener) {
        super(portal);
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void execute() {
        AdLoader.getInstance().dispatchAd(this.ad, this.listener);
    }
}
