package com.talnero.paysdk.web;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.upi.applist.AppInfo;
import app.upi.applist.AppListPopup;
import app.util.DeviceInfoUtils;
import app.util.MainThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the picker of the installed UPI apps (those in blackList left out); the page's callback
 * learns of the choice or the close, and showCallUrl is called once the picker is shown.
 */
class ShowUpiAppListPopWindowAction implements HybridAction {

    final HybridServiceHelper bridge;

    ShowUpiAppListPopWindowAction(HybridServiceHelper bridge) {
        this.bridge = bridge;
    }

    @Override
    public String execute(WebHost host, String action, String callbackId, String params) {
        try {
            // Bad JSON is only printed: no picker opens and the page's callback is never called.
            JSONObject jo = new JSONObject(params);
            JSONArray blackList = jo.optJSONArray("blackList");
            List<String> blackListStr = new ArrayList<>();
            if (blackList != null) {
                for (int i = 0; i < blackList.length(); i++) {
                    blackListStr.add(blackList.optString(i));
                }
            }
            // Labels and icons are loaded on the calling thread before posting, so the popup
            // receives a finished list.
            final Activity activity = host.getHostActivity();
            PackageManager pm = activity.getPackageManager();
            final List<AppInfo> apps = new ArrayList<>();
            for (ResolveInfo info : DeviceInfoUtils.filterResolveInfos(activity, "upi://pay", blackListStr)) {
                AppInfo app = new AppInfo();
                app.setLabel(info.loadLabel(pm));
                app.setIcon(info.loadIcon(pm));
                app.setPackageName(info.activityInfo.packageName);
                app.setActivityName(info.activityInfo.name);
                apps.add(app);
            }
            // An absent showCallUrl gives an empty string.
            final String showCallUrl = jo.optString("showCallUrl");
            final HybridServiceCallback callback = new HybridServiceCallback(new HybridServiceSession(callbackId), host);
            // The popup is shown on the main thread; activity, apps and the callback are captured
            // as finals for it.
            MainThreadUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    new AppListPopup().show(activity, apps, showCallUrl, callback);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
