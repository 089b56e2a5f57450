package ads.admob;

import android.os.Bundle;
import android.text.format.DateUtils;

import ads.network.base.NetworkUnifiedBase;
import ads.request.ConsentManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class AdMobLoader extends NetworkUnifiedBase {
    /**
     * How long a loaded native ad stays cached: one hour.
     */
    long nativeCacheTimeMs = DateUtils.HOUR_IN_MILLIS;

    /**
     * Sets the network identity fields after the base constructor runs, so anything the base reads
     * during construction does not see these values yet.
     */
    AdMobLoader(AdContext context) {
        super(context);
        networkName = "admob";
        networkType = 6;
    }

    /**
     * Without consent, adds the "npa" extra set to "1" to the request.
     */
    final AdRequest buildAdRequest() {
        if (ConsentManager.getInstance().isConsentGranted()) {
            return new AdRequest.Builder().build();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        }
    }

    /**
     * The error for an SDK load error code, mapped as the interstitial loader maps it; no fill (3)
     * also flags the request as low fill.
     */
    final AdException toLoadError(LayerInfo request, int code) {
        switch (code) {
            case 0:
                return new AdException(2001);
            case 1:
                return new AdException(1003);
            case 2:
                return new AdException(1000);
            case 3:
                markLowFill(request);
                return new AdException(1001);
            default:
                return new AdException(1);
        }
    }

    /**
     * Caches a loaded native ad, which the listener keeps for the ad's events.
     */
    void onNativeAdLoaded(Listener listener, LayerInfo request, UnifiedNativeAd ad) {
        listener.ad = ad;
        List<CachedAd> ads = new ArrayList<>();
        ads.add(new CachedAd(request, nativeCacheTimeMs, ad, resolveSource(ad)));
        onLoaded(request, ads);
    }

    /**
     * A native load's listener state: the ad that loaded.
     */
    static class Listener {
        Object ad;
    }
}
