/*
 * Lets network loaders swap in a unified request manager. When AdConfig.isUnified returns true for
 * networkUnifiedId, the manager is built from adSpace, that id and config; otherwise the base
 * loader's own manager is kept.
 */
package ads.network.base;

import ad.lib.util.Logger;

import ads.request.AdRequestManager;

import com.talnero.ads.base.AdConfig;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.BaseAdLoader;

public abstract class NetworkUnifiedBase extends BaseAdLoader {

	protected NetworkUnifiedBase(AdContext context) {
		super(context);
	}

	@Override
	protected AdRequestManager createAdRequestManager() {

        // For the AdColony loaders, networkUnifiedId is "adcolony", assigned in
        // AdColonyBaseLoader's constructor.
        boolean needParallelCountUnified = AdConfig.isUnified(networkUnifiedId, true);
        Logger.debug("AD.NetworkUnifiedBase", "#createAdRequestManager sourceId = " + sourceId + "; networkUnifiedId = " + networkUnifiedId + "; needParallelCountUnified = " + needParallelCountUnified);
        if (needParallelCountUnified) {
            return AdRequestManager.create(adSpace, networkUnifiedId, config);
        }  else {
            return super.createAdRequestManager();
        }
	}


}
