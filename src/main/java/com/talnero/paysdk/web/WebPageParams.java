/*
 * Carries a web page's display settings between components as a Parcelable: title text or
 * resource, nav button texts and icons, payload, source and a free-form extras map. The extras
 * travel as one JSON string and are rebuilt by parseExtras, which also derives the displayH5Title
 * flag, so that flag is never written to the parcel directly.
 */
package com.talnero.paysdk.web;

import app.util.MapUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class WebPageParams implements Parcelable {

    private String title;
    private int titleRes;
    private String leftText;
    private String rightText;
    private int returnIconRes;
    private int rightIconRes;
    /**
     * Becomes true only through readDisplayTitleFlag, when the extras hold an Integer 1 under
     * "isDisplayH5Title".
     */
    private boolean displayH5Title = false;
    private String payload;
    private String source;
    /**
     * Starts empty so putExtra and getExtrasJson work before any parsing. parseExtras replaces
     * this whole map rather than merging into it.
     */
    private Map<String, Object> extras = new HashMap<>();

    public static final Creator<WebPageParams> CREATOR = new WebPageParamsCreator();

    public WebPageParams() {
    }

    /**
     * An Integer 1 sets the flag and any other Integer clears it. A missing or non-Integer value,
     * such as the string "1", leaves the previous value.
     */
    private void readDisplayTitleFlag() {
        if (extras.containsKey("isDisplayH5Title")) {
            Object flag = extras.get("isDisplayH5Title");
            if (flag instanceof Integer) {
                int temp = (Integer) flag;
                displayH5Title = temp == 1;
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public int getReturnIconRes() {
        return returnIconRes;
    }

    public int getRightIconRes() {
        return rightIconRes;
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

    /**
     * The same serialization is used for the parcel and for handing all extras to a page.
     */
    public String getExtrasJson() {
        return MapUtils.toJsonString(extras);
    }

    /**
     * The write order must exactly match the read order in the Parcel constructor, since the
     * fields are read back by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(titleRes);
        dest.writeString(leftText);
        dest.writeString(rightText);
        dest.writeInt(returnIconRes);
        dest.writeInt(rightIconRes);
        dest.writeString(payload);
        dest.writeString(source);
        dest.writeString(getExtrasJson());
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public Object getExtra(String name) {
        Object result = null;
        // Returns null both for an absent name and for a name mapped to null.
        if (this.extras != null && this.extras.containsKey(name)) {
            result = this.extras.get(name);
        }
        return result;
    }

    public void parseExtras(String extrasJson) {
        // A null or empty string keeps the current extras and flag. Otherwise the parsed map
        // replaces them and the title flag is re-read.
        if (!TextUtils.isEmpty(extrasJson)) {
            extras = MapUtils.jsonToMap(extrasJson);
            readDisplayTitleFlag();
        }
    }

    public void putExtra(String key, Object value) {
        // Null or empty keys are ignored.
        if (!TextUtils.isEmpty(key)) {
            extras.put(key, value);
        }
    }

    /**
     * Reads fields in writeToParcel's order. The extras string is passed through parseExtras,
     * which restores both the map and displayH5Title.
     */
    protected WebPageParams(Parcel dest) {
        title = dest.readString();
        titleRes = dest.readInt();
        leftText = dest.readString();
        rightText = dest.readString();
        returnIconRes = dest.readInt();
        rightIconRes = dest.readInt();
        payload = dest.readString();
        source = dest.readString();
        parseExtras(dest.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
