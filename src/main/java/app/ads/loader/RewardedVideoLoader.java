package app.ads.loader;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import ad.lib.util.Logger;
import app.ads.proxy.AdConfigReader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.e;
import com.talnero.ads.base.g;
import com.talnero.ads.base.i;
import com.talnero.ads.base.u;

import java.util.ArrayList;
import java.util.List;

public class RewardedVideoLoader extends BaseAdLoader {
    private HandlerThread thread;
    private RewardedLoadHandler handler;
    private long timeout = 1 * 60 * 60 * 1000;
    protected e context;

    public RewardedVideoLoader(e sdkCore) {
        super(sdkCore);
        context = sdkCore;
        c_3 = "fbrwd";
        timeout = a("fbrwd", 1 * 60 * 60 * 1000L);
        startThread();
    }

    private void startThread() {
        if (thread == null) {
            thread = new HandlerThread("AD.Loader.FbRwd");
            thread.start();
            handler = new RewardedLoadHandler(thread.getLooper());
        }
    }

    @Override
    protected void b(g info) {
        Logger.debug("AD.Loader.FbRwd", "doStartLoad:" + info.d);

        if (d(info)) {
            a(info, new AdException(1001));
            return;
        }
        Message msg = Message.obtain();
        msg.obj = info;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    @Override
    public int a(g info) {
        if (info != null && !TextUtils.isEmpty(info.b_4) && info.b_4.equals("fbrwd")) {
            if (Build.VERSION.SDK_INT < 15) {
                return 9002;
            } else if (d(info)) {
                return 1001;
            }
            return super.a(info);
        } else {
            return 9003;
        }
    }

    private class RewardedLoadHandler extends Handler {
        RewardedLoadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg == null || msg.obj == null) {
                    return;
                }
                if (!AdConfigReader.AudienceInitFlag.getAndSet(true)) {
                    AudienceNetworkAds.initialize(context.a());
                }
                g request = (g) msg.obj;
                request.a("st", System.currentTimeMillis());
                Logger.debug("AD.Loader.FbRwd", "doStartLoad() " + request.d);

                RewardedVideoAd rda = new RewardedVideoAd(context.a(), request.d);
                rda.setAdListener(new RewardedListener(request, rda));
                rda.loadAd();
                Logger.debug("AD.Loader.FbRwd", "doStartLoad ...");

            } catch (Throwable t) {
                Logger.debug("AD.Loader.FbRwd", "doStartLoad() error" + t.getMessage());
            }
        }
    }

    public class RewardedWrapper implements u {
        private RewardedVideoAd ad;
        private boolean shown;

        RewardedWrapper(RewardedVideoAd ad) {
            this.ad = ad;
        }

        @Override
        public Object a() {
            return ad;
        }

        @Override
        public void b() {
            if (!c()) {
                Logger.warn("AD.Loader.FbRwd", "#show isCalled but it's not valid");
                return;
            }
            ad.show();
            shown = true;
        }

        @Override
        public boolean c() {
            return !shown && ad != null && ad.isAdLoaded() && !ad.isAdInvalidated();
        }
    }

    private class RewardedListener implements RewardedVideoAdListener {
        RewardedVideoAd ad;
        g request;

        public RewardedListener(g request, RewardedVideoAd ad) {
            this.request = request;
            this.ad = ad;
        }

        @Override
        public void onAdClicked(Ad ad) {
            Logger.debug("AD.Loader.FbRwd", "onAdClicked()");
            c(this.ad);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            long dur = System.currentTimeMillis() - request.b("st", 0L);
            Logger.debug("AD.Loader.FbRwd", "onAdLoaded() " + request.d + ", duration: " + dur);
            List<i> ads = new ArrayList<>();
            i cad = new i(request, timeout, new RewardedWrapper(this.ad), a(this.ad));
            ads.add(cad);
            a(request, ads);
        }

        @Override
        public void onError(Ad ad, AdError error) {
            Logger.debug("AD.Loader.FbRwd", "Interstitial ad failed to load: " + error.getErrorMessage());

            int errorCode = error == null ? 1 : error.getErrorCode();
            int code = 1;
            if (errorCode == 1000) {
                code = 1000;
            } else if (errorCode == 1001) {
                code = 1001;
                c(request);
            } else if (errorCode == 2001) {
                code = 2001;
            } else if (errorCode == 2000) {
                code = 2000;
            } else if (errorCode == 1002) {
                code = 1002;
            }

            AdException adError;
            if (error == null) {
                adError = new AdException(code);
            } else {
                adError = new AdException(code, error.getErrorMessage());
            }

            long dur = System.currentTimeMillis() - request.b("st", 0L);
            Logger.debug("AD.Loader.FbRwd", "onError() " + request.d + " error: " + adError.getMessage() + ", duration: " + dur);
            a(request, adError);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Logger.debug("AD.Loader.FbRwd", "onLoggingImpression()");
            b(ad);
        }

        @Override
        public void onRewardedVideoClosed() {
            Logger.debug("AD.Loader.FbRwd", "onRewardedVideoClosed()");
            a(3, this.ad, null);
        }

        @Override
        public void onRewardedVideoCompleted() {
            Logger.debug("AD.Loader.FbRwd", "onRewardedVideoCompleted()");
            a(4, this.ad, null);
        }
    }
}
