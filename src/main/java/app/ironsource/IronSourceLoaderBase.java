/*
 * Base for the IronSource loaders. It sets the network name and network parameters on
 * construction.
 */
package app.ironsource;

import com.talnero.ads.base.AdContext;

import ads.network.base.NetworkUnifiedBase;

public abstract class IronSourceLoaderBase extends NetworkUnifiedBase {

    IronSourceLoaderBase(AdContext appContext) {
        super(appContext);
        networkName = "ironsource";
        networkParams = "1000, 2000";
    }
}
