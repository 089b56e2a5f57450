/*
 * Loads AppLovin interstitials for "applovinitl" ad spaces. doStartLoad stamps a start time, sets
 * up the SDK and consent, then loadAd creates a dialog with its display, click and video listeners
 * and asks the ad service for the zone's next ad. InterstitialLoadListener turns the result into a
 * cached InterstitialShower or a mapped AdException. The shower plays its ad in that same dialog,
 * so impression and click events are keyed by the dialog that getTrackingAd returns.
 */
package app.ads.listener;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import ad.lib.util.Logger;

import ads.request.ConsentManager;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.InterstitialWrapper;
import com.talnero.ads.base.LayerInfo;
import com.talnero.ads.loader.helper.AppLovinHelper;

import java.util.ArrayList;
import java.util.List;

public class AppLovinInterstitialLoader extends AppLovinLoader  {

    /**
     * Cache lifetime 1 × 3600 × 1000 = 3,600,000 ms, one hour, applied to every interstitial this
     * loader caches.
     */
    private long cacheTimeMs = 1 * 3600 * 1000L;

    public AppLovinInterstitialLoader(AdContext context) {
        super(context);
        sourceId = "applovinitl";

    }

    /**
     * One listener per load, holding the request and the dialog created for it so a received ad
     * can be paired with the dialog that will show it.
     */
    private class InterstitialLoadListener implements AppLovinAdLoadListener {

        LayerInfo request;

        AppLovinInterstitialAdDialog dialog;

        InterstitialLoadListener(LayerInfo request,
                AppLovinInterstitialAdDialog dialog) {
            this.request = request;
            this.dialog = dialog;
        }

        @Override
        public void adReceived(AppLovinAd ad) {
            // If "st" was never set, the default 0 makes the logged duration equal to the current
            // epoch time rather than a load time.
            long duration = System.currentTimeMillis() - request.getLongExtra("st", 0L);
            Logger.debug("AD.Loader.AppLovinItl", "onAdLoaded() " + request.adPosId
                    + ", duration: " + duration);
            List<CachedAd> list = new ArrayList<CachedAd>();
            // The dialog itself is passed to getAdKey, matching the object the tracking and
            // listener callbacks use.
            list.add(new CachedAd(request, cacheTimeMs,
                    new InterstitialShower(dialog, ad),
                    getAdKey(dialog)));
            notifyAdLoaded(request, list);
        }

        @Override
        public void failedToReceiveAd(int errorCode) {
            // SDK code 204 maps to 1001, -103 maps to 1000, and any other code, for example 500,
            // falls back to the generic error 1.
            int code = 1;
            if (errorCode == 204) {
                code = 1001;
            } else if (errorCode == -103) {
                code = 1000;
            }
            AdException exception = new AdException(code);
            long duration = System.currentTimeMillis() - request.getLongExtra("st", 0L);
            Logger.debug("AD.Loader.AppLovinItl", "onError() " + request.adPosId + " error: "
                    + exception.getMessage() + ", duration: " + duration);
            notifyAdError(request, exception);
        }
    }

    /**
     * Wraps a loaded ad with its dialog; it shows at most once.
     */
    public class InterstitialShower implements InterstitialWrapper {

        private AppLovinInterstitialAdDialog dialog;

        private AppLovinAd ad;

        private boolean shown;

        InterstitialShower(AppLovinInterstitialAdDialog dialog,
                AppLovinAd ad) {
            this.dialog = dialog;
            this.ad = ad;
        }

        @Override
        public Object getTrackingAd() {
            return dialog;
        }

        @Override
        public void show() {
            // Once shown, or with no ad, show only logs a warning, so a second call cannot replay
            // the same ad.
            if (!isValid()) {
                Logger.warn("AD.Loader.AppLovinItl", "#show isCalled but it's not valid");
                return;
            }
            dialog.showAndRender(ad);
            shown = true;
        }

        @Override
        public boolean isValid() {
            return !shown && ad != null;
        }
    }

    @Override
    protected void doStartLoad(LayerInfo request) {
        // A request that hasNoFill flags fails at once with 1001 and never reaches the SDK.
        if (hasNoFill(request)) {
            notifyAdError(request, new AdException(1001));
            return;
        }

        Logger.debug("AD.Loader.AppLovinItl", "doStartLoad() " + request.adPosId);
        request.putExtra("st", System.currentTimeMillis());
        AppLovinHelper.initialize(adContext.getContext());
        // Consent goes to the SDK on every load, before the request, so the current state applies
        // to that ad.
        AppLovinPrivacySettings.setHasUserConsent(ConsentManager.getInstance().hasUserConsent(), adContext.getContext());
        loadAd(request);
    }

    @Override
    public int checkRequest(LayerInfo request) {
        if (request != null && !TextUtils.isEmpty(request.adSpace)
                && request.adSpace.startsWith("applovinitl")) {
            // Devices below API level 11 are rejected with 9002 before the fill check.
            if (Build.VERSION.SDK_INT < 11) {
                return 9002;
            }
            // Checking fill here as well lets a caller learn of 1001 without starting a load.
            if (hasNoFill(request)) {
                return 1001;
            }
            return super.checkRequest(request);
        } else {
            return 9003;
        }
    }

    private void loadAd(LayerInfo request) {
        Log.d("AD.Loader.AppLovinItl", "#load placementId = " + request.adPosId);
        // The dialog and its listeners exist before the load starts, so no display or click event
        // can arrive without a listener.
        AppLovinInterstitialAdDialog dialog = createDialog(adContext.getContext());

        AppLovinSdk.getInstance(adContext.getContext()).getAdService()
                .loadNextAdForZoneId(request.adPosId,
                        new InterstitialLoadListener(request, dialog));
    }

    private AppLovinInterstitialAdDialog createDialog(Context appContext) {
        AppLovinInterstitialAdDialog dialog = AppLovinInterstitialAd.create(
                AppLovinSdk.getInstance(appContext), appContext);
        dialog.setAdDisplayListener(new InterstitialDisplayListener(this, dialog));
        dialog.setAdClickListener(new InterstitialClickListener(this, dialog));
        dialog.setAdVideoPlaybackListener(new InterstitialVideoListener(this));
        return dialog;
    }
}
