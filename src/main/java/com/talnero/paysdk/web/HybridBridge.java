/*
 * Connects a WebHost's page to native code. attach creates the HybridServiceHelper; handleUrl uses
 * it to run native calls for bridge-scheme URLs, and dispatchAction asks it for the callback names
 * the page registered for events such as show, hide and back. handleActivityResult routes results
 * of started activities by request code, either into handlePayCallback's pay-session path or into
 * a JSON reply. That reply goes to a callback name stored in PrefsStore and is also put into the
 * helper's storage. attach must run before handleUrl, applyWebViewConfig or the request-code
 * branches that touch host or helper, since those do not check for null.
 */
package com.talnero.paysdk.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import app.assertion.Assertions;
import app.assertion.Logger;
import app.pay.upload.PayResultHandler;
import app.pay.upload.PaySession;
import app.pay.upload.PaySessionManager;
import app.stats.StatsManager;
import app.stats.StatsParams;
import app.store.PrefsStore;
import app.util.BundleUtils;
import app.util.JsonUtils.JsonBuilder;

import java.util.Map;

import org.json.JSONObject;

public class HybridBridge {

	private static final String TAG = "ia";
	private HybridServiceHelper jsBridge;
	private WebHost host;
	
	public void attach(WebHost host) {
		jsBridge = new HybridServiceHelper(host);
		this.host = host;
	}
	
	public void hide() {
		dispatchNoParam("hide");
	}
	
	public void show() {
		dispatchNoParam("show");
	}
	
	/**
	 * Does nothing before attach, because the helper is still null then.
	 */
	public void release() {
		if (jsBridge != null) {
			jsBridge.clearEvents();
		}
	}
	
	public WebHost getHost() {
		return host;
	}

	/**
	 * Returns true only when the page registered a callback for the event, so callers can tell
	 * whether the page took it.
	 */
	private boolean dispatchNoParam(String actionWithoutParam) {
		return dispatchAction(actionWithoutParam, "");
	}

	public String handleUrl(String url) throws Exception {
		Logger.log(TAG, "tid=" + android.os.Process.myTid());

		// Only URLs carrying the bridge scheme are handled; null, empty or other URLs return an
		// empty string.
		if (TextUtils.isEmpty(url)
				|| !url.startsWith("shareitpay://")) {
			return "";
		}

		// part after the "shareitpay://" prefix
		String tail = url.substring(13);
		// 13 is the length of the scheme prefix, so a bare prefix returns empty; invokeNative
		// still receives the full URL, prefix included.
		if (TextUtils.isEmpty(tail)) {
			return "";
		}

		return jsBridge.invokeNative(url);
	}

	/**
	 * The page's back callback receives empty params; false tells the caller the page registered
	 * no back callback.
	 */
	public boolean onBackPressed() {
		return dispatchNoParam("back");
	}
	
	/**
	 * Calls the callback name the helper holds for the action with params; returns false when
	 * there is no helper, no host or no name.
	 */
	public boolean dispatchAction(String action, String params) {
		if (jsBridge != null && getHost() != null) {
			String callbackName = jsBridge.getCallback(action);
			if (!TextUtils.isEmpty(callbackName)) {
				getHost().sendCallback(callbackName, params);
				return true;
			}
		}

		return false;
	}
	
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 needs both an intent and result code 20 before the pay callback runs;
		// otherwise it only logs and returns.
		if (requestCode == 1) {
			if (data == null || resultCode != 20) {
				Logger.log("sphat", "doPayCallbackOnResult intent is null");
				return;
			}
			handlePayCallback(data);
		} else if (requestCode == 2) {
			// Request code 2 follows the same rule as code 1 but returns without logging.
			if (data != null && resultCode == 20) {
				handlePayCallback(data);
			}
		} else if (requestCode == 3) {
			String callbackID = data == null ? null : data.getStringExtra("jsCallbackName");
			if (!TextUtils.isEmpty(callbackID)) {
			}
		} else if (requestCode == 4) {
			// Codes 4 and 5 build the same reply: errMsg when the intent is null, otherwise
			// resultData holding the extras as a JSON string. They differ only in the PrefsStore
			// keys read for the callback name and the storage key.
			JsonBuilder builder = new JsonBuilder();
			if (data == null) {
				builder.put("errMsg", "Intent is null");
			} else {
				JSONObject resultObj = BundleUtils.bundleToJson(
						data.getExtras(), null);
				builder.put("resultData", resultObj == null ? "" : resultObj
						.toString());
			}
			
			String callbackName = PrefsStore.getString("key_start_other_upi_app_callback");
			String res = builder.toJsonString();
			Logger.log(TAG, "onActivityResult otherUpiApp " + res);
			// The callback is skipped when no name was stored, but the result is still written to
			// storage below.
			if (callbackName != null) {
				host.sendCallback(callbackName, res);
			}
			
			String resultKey = PrefsStore.getString("key_start_other_upi_app_result");
			jsBridge.putStorage(resultKey, builder.build());
		} else if (requestCode == 5) {
			JsonBuilder builder = new JsonBuilder();
			if (data == null) {
				builder.put("errMsg", "Intent is null");
			} else {
				JSONObject resultObj = BundleUtils.bundleToJson(
						data.getExtras(), null);
				builder.put("resultData", resultObj == null ? "" : resultObj
						.toString());
			}
			
			String callbackName = PrefsStore.getString("key_start_paytm_app_callback");
			String res = builder.toJsonString();
			Logger.log(TAG, "onActivityResult openPaytmApp " + res);
			if (callbackName != null) {
				host.sendCallback(callbackName, res);
			}
			
			String resultKey = PrefsStore.getString("key_start_paytm_app_result");
			jsBridge.putStorage(resultKey, builder.build());
		}
	}

	private void handlePayCallback(Intent data) {
		// The key carried by the intent is checked against the host's manager id, and the session
		// lookup below uses the host's key, oldKey.
		int oldKey = host.getManagerId();
		int newKey = data.getIntExtra("sppManagerKey", 0);
		Assertions.requireTrue(newKey == oldKey,
				"[SPPayCallbackHelper] doPayCallbackOnResult: ManagerKey doesn't match. oldKey="
						+ oldKey + " newKey=" + newKey);
		PaySession session = PaySessionManager.getInstance().getSession(oldKey);
		if (session != null) {
			PayResultHandler.dispatchResult(session.getListenerResult(), oldKey);
		} else {
			// With no session, no result is dispatched; a stats event records both keys and the
			// keys the session manager currently holds.
			Map<String, String> params = new StatsParams()
					.put("oldManagerKey", oldKey + "")
					.put("newManagerKey", newKey + "")
					.setOrderId(session == null ? "" : session.getOrderId())
					.put("managerKeys",
							PaySessionManager.getInstance().getSessionKeys())
					.getParams();
			StatsManager.getInstance().recordSdkEvent(host.getHostActivity(),
					"VE_Stub", "/Cashier/exception/0", params);
		}

		// The host is finished whether or not a session was found.
		host.finishCurrent();
	}

	public void applyWebViewConfig(JSONObject json, WebView webView) {
		// runOnUiThread runs the applier right away when already on the UI thread, and otherwise
		// posts it there.
		Activity activity = host.getHostActivity();
		activity.runOnUiThread(new WebSettingsApplier(this, json, webView));
	}
}
