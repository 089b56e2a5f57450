/*
 * Common base for Fyber loaders that sets the network name to "fyber" for every loader extending
 * it.
 */
package app.ads.fyber;

import com.talnero.ads.base.AdContext;

import ads.network.base.NetworkUnifiedBase;

public abstract class FyberLoaderBase extends NetworkUnifiedBase {

    public FyberLoaderBase(AdContext context) {
        super(context);
        networkName = "fyber";
    }
}
