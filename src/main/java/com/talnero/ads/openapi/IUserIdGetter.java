/*
 * Callback that supplies a user id; ShareItAdSettings.getUserId asks it on each lookup.
 */
package com.talnero.ads.openapi;

public interface IUserIdGetter {

    String getUserId();
}
