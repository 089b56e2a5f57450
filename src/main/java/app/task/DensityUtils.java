package app.task;

import com.talnero.ads.loader.helper.BannerAdHelper;

public class DensityUtils {

    /** dp to pixels, rounded, as the banner code converts them. */
    public static int toPx(float dp) {
        return BannerAdHelper.dip2px(dp);
    }
}
