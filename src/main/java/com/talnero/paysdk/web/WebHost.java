/*
 * Defines what the bridge, actions and clients in this package need from the screen that hosts the
 * WebView. That covers progress and title UI, the host activity and fragment manager, and the
 * manager id and order id. It also covers an extras store, delivery of results to named JS
 * callbacks, and navigation such as finishing or going back. Actions and callbacks read shared
 * state such as extras and the manager id through it.
 */
package com.talnero.paysdk.web;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentManager;

import org.json.JSONObject;

public interface WebHost {

	void setProgressVisibility(int visibility);
	void updateProgress(int progress);
	void setTitleBarVisible(boolean visible);
	void setTitle(String title);
	void setPageTitle(String title);
	void setTitleRightText(String text);
	void setTitleLeftText(String title);
	void setStatusBarDrawable(Drawable drawable);
	void setStatusBarColor(int color);
	void showToast(String text);
	void setTip(String tip);
	Activity getHostActivity();
	FragmentManager getSupportFragmentManager();
	int getManagerId();
	String getOrderId();
	String getExtrasJson();
	/**
	 * Delivers result to the page function named by jsCallback.
	 */
	void sendCallback(String jsCallback, String result);
	void finishCurrent();
	WebPageParams getWebPageParams();
	void endSession();
	Object getExtra(String key);
	int getKeyboardHeight();
	void putExtra(String key, Object value);
	void applyWebViewConfig(JSONObject json);
	boolean dispatchEvent(String event, String data);
	void show();
	void hide();
	void onPageLoaded();
	long getStartTime();
	boolean goBackInWebView();
}
