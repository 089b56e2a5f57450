package com.talnero.paysdk.web;

import app.util.MapUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class WebPageParams implements Parcelable {

    private String url;
    private int mode;
    private String title;
    private String subtitle;
    private int code;
    private int status;
    private boolean displayH5Title = false;
    private String payload;
    private String source;
    private Map<String, Object> extras = new HashMap<>();

    public static final Creator<WebPageParams> CREATOR = new WebPageParamsCreator();

    public WebPageParams() {
    }

    private void readDisplayTitleFlag() {
        if (extras.containsKey("isDisplayH5Title")) {
            Object flag = extras.get("isDisplayH5Title");
            if (flag instanceof Integer) {
                int temp = (Integer) flag;
                displayH5Title = temp == 1;
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public int getMode() {
        return mode;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getPayload() {
        return payload;
    }

    public String getSource() {
        return source;
    }

    public boolean isDisplayH5Title() {
        return displayH5Title;
    }

    public String getExtrasJson() {
        return MapUtils.toJsonString(extras);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(mode);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeInt(code);
        dest.writeInt(status);
        dest.writeString(payload);
        dest.writeString(source);
        dest.writeString(getExtrasJson());
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public Object getExtra(String name) {
        Object result = null;
        if (this.extras != null && this.extras.containsKey(name)) {
            result = this.extras.get(name);
        }
        return result;
    }

    public void parseExtras(String fileds) {
        if (!TextUtils.isEmpty(fileds)) {
            extras = MapUtils.jsonToMap(fileds);
            readDisplayTitleFlag();
        }
    }

    public void putExtra(String key, Object value) {
        if (!TextUtils.isEmpty(key)) {
            extras.put(key, value);
        }
    }

    protected WebPageParams(Parcel dest) {
        url = dest.readString();
        mode = dest.readInt();
        title = dest.readString();
        subtitle = dest.readString();
        code = dest.readInt();
        status = dest.readInt();
        payload = dest.readString();
        source = dest.readString();
        parseExtras(dest.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
