/*
 * Sets the shared network id "adcolony" and retry intervals "1000, 2000" for its subclasses, after
 * the base constructor runs.
 */
package ads.network.adcolony;

import ads.network.base.NetworkUnifiedBase;

import com.talnero.ads.base.AdContext;

public abstract class AdColonyBaseLoader extends NetworkUnifiedBase {

    public AdColonyBaseLoader(AdContext context) {
        super(context);
        networkUnifiedId = "adcolony";
        retryIntervals = "1000, 2000";
    }
}
