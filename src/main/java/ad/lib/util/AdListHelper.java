/*
 * Declares a static loadAds method taking a LayerInfo and a list of CachedAd.
 */
package ad.lib.util;

import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;

import java.util.List;

public class AdListHelper {

    public static void loadAds(LayerInfo layerInfo, List<CachedAd> ads) {
    }

}
