/*
 * Waits for the SDK's initialization-finished signal, then starts the banner load using the loader
 * and request held by its BannerInitCallback.
 */
package ads.mopub;

import com.mopub.common.SdkInitializationListener;

class BannerInitListener implements SdkInitializationListener {
    final BannerInitCallback callback;

    BannerInitListener(BannerInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onInitializationFinished() {
        this.callback.loader.startLoad(this.callback.request);
    }
}
