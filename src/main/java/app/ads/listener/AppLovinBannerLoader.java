/*
 * Loads AppLovin 320x50 banners. doStartLoad stamps the request's start time and hands a
 * BannerLoadTask to TaskHelper; that task builds the view, calls back into bindListeners, then
 * loads. The four listeners bound there report loads, failures, impressions and clicks back to
 * this loader.
 */
package app.ads.listener;

import android.text.TextUtils;

import ad.lib.util.Logger;
import ad.lib.util.TaskHelper;

import com.applovin.adview.AppLovinAdView;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.BaseAdLoader;
import com.talnero.ads.base.LayerInfo;

public class AppLovinBannerLoader extends BaseAdLoader {

    public AppLovinBannerLoader(AdContext context) {
        super(context);
    }

    @Override
    protected void doStartLoad(final LayerInfo layer) {
        Logger.debug("AD.Loader.ALBanner", "doStartLoad() " + layer.adPosId);
        // The "st" extra is the start time that BannerAdLoadListener subtracts from the current
        // time to log the load duration.
        layer.putExtra("st", System.currentTimeMillis());
        TaskHelper.runTask(new BannerLoadTask(this, layer));
    }

    @Override
    public int checkRequest(LayerInfo layer) {
        if (layer != null && !TextUtils.isEmpty(layer.adSpace)
                && layer.adSpace.startsWith("applovinbanner-320x50")) {
            return super.checkRequest(layer);
        }
        // Any null request, empty ad space or other prefix is refused with 9003 before the base
        // check runs.
        return 9003;
    }

    void bindListeners(AppLovinAdView adView, LayerInfo layer) {
        adView.setAdLoadListener(new BannerAdLoadListener(this, layer, adView));
        adView.setAdDisplayListener(new BannerDisplayListener(this, adView));
        adView.setAdClickListener(new BannerClickListener(this, adView));
        adView.setAdViewEventListener(new BannerViewEventListener(this));
    }
}
