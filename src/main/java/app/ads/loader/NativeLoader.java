/*
 * Loads Facebook Audience Network native ads for layers whose adSpace is fb or newfb. Requests
 * that pass the block check are posted to a private HandlerThread. There the handler stamps the
 * start time, initializes the SDK if the shared AdConfigReader flag is still false, builds a
 * NativeAd with its NativeListener and loads it with all media cached. Requests flagged lfb are
 * also held to a low-fill limit tracked under fb. Unlike the other loaders, the cached item is the
 * raw Ad rather than a show-once wrapper.
 */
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
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.CachedAd;
import com.talnero.ads.base.LayerInfo;

import java.util.ArrayList;
import java.util.List;

public class NativeLoader extends com.talnero.ads.base.BaseAdLoader {
	private HandlerThread thread;
	private NativeLoadHandler handler;
	/**
	 * Replaced in the constructor by getExpireDuration for newfb, which is passed 3,600,000 ms
	 * (one hour) as its second argument.
	 */
	private long timeout = 1 * 60 * 60 * 1000;

	public NativeLoader(AdContext context) {
		super(context);
		timeout = getExpireDuration("newfb", 1 * 60 * 60 * 1000L);
		// Low-fill settings for the fb counter that trackLowFill, isLowFillLimited and
		// countLowFill work on: a limit of 40 and 5 × 60 = 300 seconds.
		lowFillLimit = 40;
		lowFillSeconds = 5 * 60;
		sourceName = "fb";
		trackLowFill("fb");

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

	/**
	 * The listener is attached before the ad is returned, so it is in place before loadAd runs.
	 */
	private NativeAd createNativeAd(LayerInfo layerInfo) {
		NativeAd template = new NativeAd(adContext.getContext(), layerInfo.adPosId);
		NativeListener nativeListener = new NativeListener(layerInfo);
		template.setAdListener(nativeListener);
		return template;
	}

	@Override
	protected void doStartLoad(LayerInfo info) {
		// A blocked request fails with 1001 on the caller's thread and is never posted to the
		// worker.
		if (isLoadBlocked(info)) {
			notifyFailed(info, new AdException(1001));
			return;
		}
		Message msg = Message.obtain();
		msg.obj = info;
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}

	private class NativeListener implements NativeAdListener {

		public LayerInfo request;

		public NativeListener(LayerInfo layerInfo) {
			this.request = layerInfo;
		}

		@Override
		public void onAdClicked(Ad ad) {
			Logger.debug("AD.Loader.Facebook", "onAdClicked() "
					+ request.getCacheKey() + " clicked");
			notifyClick(ad);
		}

		@Override
		public void onAdLoaded(Ad ad) {
			long dur = System.currentTimeMillis()
					- request.getLong("st", 0L);

			Logger.debug("AD.Loader.Facebook", "onAdLoaded() " + request.adPosId
					+ ", duration: " + dur);
			List<CachedAd> ads = new ArrayList<CachedAd>();

			// The raw Ad goes into the cache with the configured timeout; clicks and impressions
			// are reported on the Ad the SDK passes to each callback.
			ads.add(new CachedAd(request, timeout, ad, resolveSource(ad)));
			notifySuccess(request, ads);
		}

		@Override
		public void onError(Ad ad, AdError error) {
			// Same mapping as the other loaders: 1000, 1001, 1002, 2000 and 2001 pass through,
			// anything else or a null error becomes 1, and 1001 also invalidates the request.
			int errorCode = error == null ? 1
					: error.getErrorCode();
			int code = 1;
			if (errorCode == 1000) {
				code = 1000;
			} else if (errorCode == 1001) {
				code = 1001;
				invalidate(request);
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
					- request.getLong("st", 0L);
			Logger.debug(
					"AD.Loader.Facebook",
					"onError() " + request.adPosId + " error: "
							+ adError.getMessage() + ", duration: " + dur);
			notifyFailed(request, adError);
		}

		@Override
		public void onLoggingImpression(Ad ad) {
			// For native ads it is this logged-impression callback that reports the impression.
			Logger.debug("AD.Loader.Facebook", "onLoggingImpression() "
					+ request.getCacheKey() + " show");
			notifyImpression(ad);
		}

		@Override
		public void onMediaDownloaded(Ad ad) {
		}
	}

	@Override
	public int checkRequest(LayerInfo info) {
		// Accepts both fb and newfb. The other checks follow the same order as the other loaders:
		// 9002 below API level 15, then 1001 if blocked, then the base check.
		if (info != null && !TextUtils.isEmpty(info.adSpace) && (info.adSpace.equals("fb") || info.adSpace.equals("newfb"))) {
			if (Build.VERSION.SDK_INT < 15) {
				return 9002;
			} else if (isLoadBlocked(info)) {
				return 1001;
			}
			return super.checkRequest(info);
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
				LayerInfo request = (LayerInfo) msg.obj;
				request.putLong("st", System.currentTimeMillis());
				Logger.debug("AD.Loader.Facebook",
						"doStartLoad() " + request.adPosId);

				// Initialization runs after the start time is stamped, so its cost is included in
				// the logged duration.
				if(!AdConfigReader.audienceInitFlag.getAndSet(true)){
					AudienceNetworkAds.initialize(adContext.getContext());
				}
				NativeAd ad = createNativeAd(request);
				if (ad == null) {
					notifyFailed(request, new AdException(1,
							"create native ad failed"));
					return;
				}

				// Only requests with lfb set are limited: once isLowFillLimited reports fb as
				// limited, they fail with 9007 before any network load.
				if(request.getBoolean("lfb",false) && isLowFillLimited("fb")){
					notifyFailed(request,new AdException(9007));
					return;
				}
				ad.loadAd(NativeAdBase.MediaCacheFlag.ALL);
				Logger.debug("AD.Loader.Facebook", "doStartLoad ...");

				// The counter goes up only after loadAd has been started, so a load that throws
				// before this point is not counted.
				if(request.getBoolean("lfb",false)){
					countLowFill("fb");
				}
			} catch (Throwable throwable) {
				Logger.debug("AD.Loader.Facebook", "doStartLoad() error" + throwable.getMessage());
				// Any throw fails the request with code 1 and the throwable's text.
				notifyFailed((LayerInfo) msg.obj, new AdException(1, throwable.toString()));
			}
		}
	}
}
