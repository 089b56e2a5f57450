/*
 * Base for the loaders in this package, labeling each with network name "fb" and network id 6.
 */
package app.ads.loader;

import com.talnero.ads.base.AdContext;

import ads.network.base.NetworkUnifiedBase;

public abstract class BaseAdLoader extends NetworkUnifiedBase {

    BaseAdLoader(AdContext context) {
        super(context);
        networkName = "fb";
        networkId = 6;
    }
}
