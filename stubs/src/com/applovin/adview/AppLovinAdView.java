// Stand-in for the AppLovin SDK's banner: a plain, empty view group that loads from the default zone.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends FrameLayout {
    private final AppLovinAdSize size;
    private AppLovinAdLoadListener loadListener;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        this.size = size;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    /**
     * This and the next two setters drop their listener in this stub; AppLovin calls them on
     * display, clicks and view events.
     */
    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener listener) {
    }

    public void loadNextAd() {
        AppLovinSdk.getInstance(getContext()).getAdService().loadNextAd(size, loadListener);
    }
}
