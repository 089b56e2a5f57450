package ads.admob;

import ads.network.base.NetworkUnifiedBase;

import com.talnero.ads.base.AdContext;

public abstract class AdmobLoader extends NetworkUnifiedBase {

    /**
     * Sets the network identity fields after the base constructor runs, so anything the base reads
     * during construction does not see these values yet.
     */
    AdmobLoader(AdContext config) {
        super(config);
        networkName = "admob";
        networkType = 6;
    }
}
