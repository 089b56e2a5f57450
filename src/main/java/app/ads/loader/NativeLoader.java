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
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.e;
import com.talnero.ads.base.g;
import com.talnero.ads.base.i;
import com.talnero.ads.base.n;

import java.util.ArrayList;
import java.util.List;

public class NativeLoader extends n {
	private HandlerThread thread;
	private NativeLoadHandler handler;
	private long timeout = 1 * 60 * 60 * 1000;

	public NativeLoader(e sdkCore) {
		super(sdkCore);
		timeout = a("newfb", 1 * 60 * 60 * 1000L);
		d_3 = 40;
		e_3 = 5 * 60;
		c_3 = "fb";
		a("fb");

		/**
		 * 开线程
		 */
		startThread();
	}

	private void startThread() {
		if (thread == null) {
			thread = new HandlerThread("AD.Loader.Facebook");
			thread.start();
			handler = new NativeLoadHandler(thread.getLooper());
		}
	}

	private NativeAd createNativeAd(g layerInfo) {
		NativeAd template = new NativeAd(b_4.a(), layerInfo.d);
		NativeListener nativeListener = new NativeListener(layerInfo);
		template.setAdListener(nativeListener);
		return template;
	}

	@Override
	protected void b(g info) {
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

	private class NativeListener implements NativeAdListener {

		public g request;

		public NativeListener(g layerInfo) {
			this.request = layerInfo;
		}

		@Override
		public void onAdClicked(Ad ad) {
			Logger.debug("AD.Loader.Facebook", "onAdClicked() "
					+ request.a() + " clicked");
			c(ad);
		}

		@Override
		public void onAdLoaded(Ad ad) {
			long dur = System.currentTimeMillis()
					- request.b("st", 0L);

			Logger.debug("AD.Loader.Facebook", "onAdLoaded() " + request.d
					+ ", duration: " + dur);
			List<i> ads = new ArrayList<i>();

			i cad = new i(request, timeout, ad, a(ad));
			ads.add(cad);
			a(request, ads);
		}

		@Override
		public void onError(Ad ad, AdError error) {
			int errorCode = error == null ? 1
					: error.getErrorCode();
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

			long dur = System.currentTimeMillis()
					- request.b("st", 0L);
			Logger.debug(
					"AD.Loader.Facebook",
					"onError() " + request.d + " error: "
							+ adError.getMessage() + ", duration: " + dur);
			a(request, adError);
		}

		@Override
		public void onLoggingImpression(Ad ad) {
			Logger.debug("AD.Loader.Facebook", "onLoggingImpression() "
					+ request.a() + " show");
			b(ad);
		}

		@Override
		public void onMediaDownloaded(Ad arg0) {
		}
	}

	@Override
	public int a(g info) {
		if (info != null && !TextUtils.isEmpty(info.b_4) && (info.b_4.equals("fb") || info.b_4.equals("newfb"))) {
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

	private class NativeLoadHandler extends Handler {
		NativeLoadHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				if (msg == null || msg.obj == null) {
					return;
				}
				g request = (g) msg.obj;
				request.a("st", System.currentTimeMillis());
				Logger.debug("AD.Loader.Facebook",
						"doStartLoad() " + request.d);

				if(!AdConfigReader.AudienceInitFlag.getAndSet(true)){
					AudienceNetworkAds.initialize(b_4.a());
				}
				NativeAd ad = createNativeAd(request);
				if (ad == null) {
					a(request, new AdException(1,
							"create native ad failed"));
					return;
				}

				if(request.b("lfb",false) && b("fb")){
					a(request,new AdException(9007));
					return;
				}
				ad.loadAd(NativeAdBase.MediaCacheFlag.ALL);
				Logger.debug("AD.Loader.Facebook", "doStartLoad ...");

				if(request.b("lfb",false)){
					c("fb");
				}
			} catch (Throwable throwable) {
				Logger.debug("AD.Loader.Facebook", "doStartLoad() error" + throwable.getMessage());
			}
		}
	}
}
