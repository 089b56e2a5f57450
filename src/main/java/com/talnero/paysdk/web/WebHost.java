package com.talnero.paysdk.web;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentManager;

import org.json.JSONObject;

public interface WebHost {

	void setProgressVisibility(int progressVisible);
	void updateProgress(int progress);
	void setTitleBarVisible(boolean h5);
	void setTitle(String cashier);
	void setTitle2(String title);
	void setTitleText(String text);
	void setTitleTextOnly(String title);
	void setStatusBarDrawable(Drawable drawable);
	void setStatusBarColorRes(int cashier);
	void setStatusText(String string);
	void setTip(String selectPaymentMethod);
	Activity getHostActivity();
	FragmentManager getSupportFragmentManager();
	int getManagerId();
	String getBizParam();
	String getSessionId();
	void sendCallback(String jsCallback, String result);
	void finishCurrent();
	WebPageParams getUrlConfig();
	void refresh();
	Object getExtra(String key);
	int getKeyboardHeight();
	void sendResult(String callbackId, Object result);
	void handleJson(JSONObject json);
	boolean canHandleAction(String actionName, String actionParam);
	void show();
	void hide();
	void onPageLoaded();
	long getStartTime();
	boolean isFinishing2();
}
