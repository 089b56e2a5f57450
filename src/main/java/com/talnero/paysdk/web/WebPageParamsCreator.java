/*
 * Implements Parcelable.Creator for WebPageParams: newArray and createFromParcel delegate to named
 * helpers that allocate the array or call the Parcel constructor.
 */
package com.talnero.paysdk.web;

import android.os.Parcel;
import android.os.Parcelable;

final class WebPageParamsCreator implements Parcelable.Creator<WebPageParams> {

    public WebPageParams[] newParamsArray(int size) {
        return new WebPageParams[size];
    }

    @Override
    public WebPageParams[] newArray(int size) {
        return newParamsArray(size);
    }

    public WebPageParams createParams(Parcel source) {
        return new WebPageParams(source);
    }

    @Override
    public WebPageParams createFromParcel(Parcel source) {
        return createParams(source);
    }
}
