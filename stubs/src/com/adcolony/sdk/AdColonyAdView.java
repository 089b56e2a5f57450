// Stand-in for the AdColony SDK's banner: a plain, empty view group.
package com.adcolony.sdk;

import android.widget.FrameLayout;

import app.context.AppContext;

public class AdColonyAdView extends FrameLayout {
    /**
     * Stays empty; it shows no ad content.
     */
    AdColonyAdView() {
        super(AppContext.getContext());
    }
}
