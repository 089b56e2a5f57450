// Stand-in for the Audience Network SDK's template view of a native banner: a plain, empty view group.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_50
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new FrameLayout(context);
    }
}
