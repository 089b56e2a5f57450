/*
 * Watches navigation in the payment WebView. onPageStarted records the URL and start time and
 * releases the activity's JS bridge; onPageFinished records a load-time stats event and then runs
 * any JS patch stored for the activity's payload URL. Both shouldOverrideUrlLoading variants hand
 * URLs matching a ParamsManager schema to UrlUtils.openUrl and otherwise defer to the default.
 * Errors and intercepted requests are only logged. pageStartTime is shared between the start and
 * finish callbacks, so each finish is timed from the latest start with a non-empty URL.
 */
package com.talnero.paysdk.web;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import app.assertion.Logger;
import app.pay.storage.ParamsManager;
import app.pay.storage.ParamsManager.Schema;
import app.pay.storage.ParamsManager.SchemaList;
import app.stats.StatsManager;
import app.stats.StatsParams;
import app.task.crypto.HashUtils;
import app.util.UrlUtils;

import java.util.Map;

public class SPWebViewClient extends WebViewClient {
	
	private SPWebActivity activity;
	private WebView webView;
	private String pageUrl;
	/**
	 * elapsedRealtime at the last start with a non-empty URL. It stays 0 until then, and a finish
	 * at that point reports the whole time since boot.
	 */
	private long pageStartTime;

	public SPWebViewClient(SPWebActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		reportPageLoad(view, url);

		Logger.log("SPBaseWebViewClient", "onPageFinished: " + url);

		runJsPatch();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		setPageUrl(url);

		if (activity != null) {
			// Runs on each page start, before the start time is reset.
			activity.releaseJsBridge();
		}

		markPageStart(url);

		Logger.log("SPBaseWebViewClient", "onPageStarted: " + url);
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request,
			WebResourceError error) {
		super.onReceivedError(view, request, error);

		// WebResourceRequest and WebResourceError come from API 21, so older devices skip this
		// log.
		if (Build.VERSION.SDK_INT >= 21) {
			Logger.log("SPBaseWebViewClient",
					"onReceivedError url="
							+ (request != null ? request.getUrl().toString()
									: "") + " error="
							+ (error == null ? "" : error.toString()));
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		super.onReceivedSslError(view, handler, error);
	}

	@Nullable
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view,
			WebResourceRequest request) {
		if (Build.VERSION.SDK_INT >= 21) {
			Logger.log("SPBaseWebViewClient",
					"shouldInterceptRequest url="
							+ (request != null ? request.getUrl().toString()
									: ""));
		}

		return super.shouldInterceptRequest(view, request);
	}

	/**
	 * Returns true only when a configured schema matches, after passing the URL to
	 * UrlUtils.openUrl with that schema's in-app flag. No schema list or no match returns false,
	 * so the WebView handles the URL.
	 */
	private boolean handleSpecialScheme(String url) {
		SchemaList schemas = ParamsManager.getInstance().getSchemas();
		if (schemas != null) {
			Schema schema = schemas.findMatch(url);
			if (schema != null) {
				Logger.log("SPBaseWebViewClient",
						"open url by android intent for special schema. " + url
								+ " " + schema.url + " "
								+ schema.isInAppOpen());

				UrlUtils.openUrl(activity, url, schema.isInAppOpen());
				return true;
			}
		}

		return false;
	}

	/**
	 * String form of the request-based override below; both route through handleSpecialScheme.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.log("SPBaseWebViewClient", "shouldOverrideUrlLoading url1=" + url);

		if (handleSpecialScheme(url)) {
			return true;
		}

		return super.shouldOverrideUrlLoading(view, url);
	}

	private void markPageStart(String url) {
		if (!TextUtils.isEmpty(url)) {
			pageStartTime = SystemClock.elapsedRealtime();
		}
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public long getPageStartTime() {
		return pageStartTime;
	}

	private void reportPageLoad(WebView view, String url) {
		// For example, a start at 1000 ms and a finish at 3500 ms on elapsedRealtime give a
		// duration of 2500.
		long duration = SystemClock.elapsedRealtime() - pageStartTime;
		Map<String, String> params = new StatsParams()
				.setOrderId(activity == null ? "" : activity.getOrderId())
				.setDuration(duration).getParams();
		// Query strings are removed from both URLs before recording; originalUrl falls back to the
		// finished URL when there is no view.
		params.put("originalUrl",
				UrlUtils.stripQuery(view == null ? url : view.getOriginalUrl()));
		params.put("url", UrlUtils.stripQuery(url));
		StatsManager.getInstance().recordSdkEvent(activity,
				"VE_Stub", "/Cashier/LoadWeb/0", params);
	}

	@TargetApi(21)
	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			WebResourceRequest request) {
		// A missing request or URI gives an empty string, which is still checked against the
		// schemas.
		String url = request != null && request.getUrl() != null ? request
				.getUrl().toString() : "";

		Logger.log("SPBaseWebViewClient",
				"shouldOverrideUrlLoading url="
						+ (request != null ? request.getUrl().toString() : ""));

		if (handleSpecialScheme(url)) {
			return true;
		}

		return super.shouldOverrideUrlLoading(view, request);
	}

	/**
	 * Runs a script stored in SingletonStorage for the activity's payload URL. Nothing runs
	 * without a payload, or when the stored value is missing or not a String.
	 */
	private void runJsPatch() {
		try {

			if (activity != null && activity.getWebPageParams() != null) {
				String url = activity.getWebPageParams().getPayload();
				if (!TextUtils.isEmpty(url)) {
					// The key is webPatch_ plus the MD5 hex of the payload URL, so the same URL
					// always maps to the same stored patch.
					String urlKey = "webPatch_" + HashUtils.md5Hex(url);
					Object val = SingletonStorage.getInstance().get(urlKey);

					Logger.log("SPBaseWebViewClient", "runJsPatch urlKey="
							+ urlKey + " url=" + url + " val=" + val);

					if (val != null && val instanceof String) {
						activity.runJs((String) val);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
