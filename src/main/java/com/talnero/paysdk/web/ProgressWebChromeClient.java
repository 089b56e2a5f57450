/*
 * Feeds WebView load progress and page titles to the WebHost and records progress stats for
 * cashier pages. Each update moves the host's progress bar and hides it at 100. Each update above
 * 20 calls onPageLoaded. For URLs starting with the cashier URL, each of the thresholds 30, 50 and
 * 70 is reported at most once per client instance. Each report carries the time since the host's
 * start time and the session's merchant parameters.
 */
package com.talnero.paysdk.web;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.assertion.Logger;
import app.pay.config.BuildTypeHolder;
import app.pay.config.HostType;
import app.pay.upload.PaySession;
import app.pay.upload.PaySessionManager;
import app.stats.StatsManager;
import app.stats.StatsParams;

import java.util.Map;

public class ProgressWebChromeClient extends WebChromeClient {

	private WebHost host;
	/**
	 * One flag per entry in progressThresholds, set when that threshold is reported and never
	 * cleared afterwards.
	 */
	private boolean[] pageLoadFlags = new boolean[3];
	private int[] progressThresholds = { 30, 50, 70 };

	public ProgressWebChromeClient(WebHost host) {
		this.host = host;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);

		if (host != null) {
			host.updateProgress(newProgress);
			// onPageLoaded below runs on every update above 20, not just the first, so the host
			// sees repeated calls.
			if (newProgress == 100) {
				host.setProgressVisibility(View.GONE);
			}

			if (newProgress > 20) {
				host.onPageLoaded();
			}

			String url = "";
			if (view != null) {
				url = view.getUrl();
			}

			Logger.log("SPBaseChromeClient", "onProgressChanged url=" + url
					+ " progress=" + newProgress);

			reportProgress(view, newProgress);
		}
	}
	
	private void reportProgress(WebView view, int newProgress) {
		if (view != null && host != null) {
			String url = view.getUrl();
			String cashierUrl = BuildTypeHolder
					.getUrl(HostType.CashierUrl);
			if (!TextUtils.isEmpty(url) && url.startsWith(cashierUrl)) {
				// report only the highest reached threshold, once each
				for (int i = pageLoadFlags.length - 1; i >= 0; i--) {
					// Scanning from the top picks the highest threshold reached. Progress 60 skips
					// 70, matches 50 and breaks, so 30 stays unreported when progress jumps past
					// it.
					if (newProgress >= progressThresholds[i]) {
						if (!pageLoadFlags[i]) {
							pageLoadFlags[i] = true;
							sendProgressStats(view, newProgress);
						}
						break;
					}
				}
			}
		}
	}
	
	private void sendProgressStats(WebView view, int progress) {
		// Duration is elapsedRealtime now minus the host's start time.
		long duration = SystemClock.elapsedRealtime() - host.getStartTime();
		Map<String, String> params = new StatsParams().setDuration(duration)
				.put("progress", "" + progress)
				.setOrderId(host == null ? "" : host.getOrderId())
				.getParams();

		PaySession session = PaySessionManager.getInstance().getSession(
				host.getManagerId());
		StatsManager.getInstance().recordPayEvent(host.getHostActivity(),
				"/Cashier/LoadWeb/progress", "VE_Stub", params,
				session.getMerchantParam());
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		return super.onJsConfirm(view, url, message, result);
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);

		if (host != null) {
			host.setPageTitle(title);
		}
	}
}
