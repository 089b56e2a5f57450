/*
 * Applies the page's nav-bar JSON on the main thread. Type 0 sets the left title text and type 1
 * sets the right one, using an empty string when text is absent.
 */
package com.talnero.paysdk.web;

import app.assertion.Assertions;
import app.util.SafeJSONObject;

import org.json.JSONException;
import org.json.JSONObject;

class SetNavBarTask implements Runnable {

    final SetNavBarAction owner;
    final String json;
    final WebHost webHost;

    SetNavBarTask(SetNavBarAction owner, String json, WebHost webHost) {
        this.owner = owner;
        this.json = json;
        this.webHost = webHost;
    }

    public void run() {
        try {
            JSONObject jo = new SafeJSONObject(json);
            int type = jo.optInt("type", -1);
            if(type == 0) {
                String text = jo.optString("text","");
                webHost.setTitleLeftText(text);
            }else if(type == 1) {
                String text = jo.optString("text","");
                webHost.setTitleRightText(text);
            }else {
                // Any other type, including a missing one read as -1, goes to Assertions.fail, and
                // the bar is left unchanged.
                Assertions.fail("setNavBar type is error. type: "+type);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
