/*
 * Common parent for the MoPub interstitial and rewarded loaders; it sets their network name to
 * "mopub".
 */
package ads.mopub;

import ads.network.base.NetworkUnifiedBase;

public abstract class MopubBaseLoader extends NetworkUnifiedBase {
    MopubBaseLoader(com.talnero.ads.base.AdContext adContext) {
        super(adContext);
        networkName = "mopub";
    }
}
