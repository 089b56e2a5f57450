/*
 * Paints the host's status bar from color strings the page sends, in forms Color.parseColor
 * accepts such as #RRGGBB. One color sets a solid status-bar color. Two or more become a
 * GradientDrawable whose direction comes from the optional orientation name, defaulting to
 * LEFT_RIGHT. The page gets {"code":0} on success and {"code":1} for an empty list or any error,
 * including an unparseable color.
 */
package com.talnero.paysdk.web;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class SetGradientBackgroundAction implements HybridAction {

    final HybridServiceHelper bridge;
    /**
     * Maps orientation names a page may send to GradientDrawable orientations; all eight are keyed
     * by their enum constant names.
     */
    private final Map<String, GradientDrawable.Orientation> gradientOrientations;

    SetGradientBackgroundAction(HybridServiceHelper bridge) {
        this.bridge = bridge;
        gradientOrientations = new HashMap<>();
        gradientOrientations.put("TOP_BOTTOM", GradientDrawable.Orientation.TOP_BOTTOM);
        gradientOrientations.put("TR_BL", GradientDrawable.Orientation.TR_BL);
        gradientOrientations.put("RIGHT_LEFT", GradientDrawable.Orientation.RIGHT_LEFT);
        gradientOrientations.put("BR_TL", GradientDrawable.Orientation.BR_TL);
        gradientOrientations.put("BOTTOM_TOP", GradientDrawable.Orientation.BOTTOM_TOP);
        gradientOrientations.put("BL_TR", GradientDrawable.Orientation.BL_TR);
        gradientOrientations.put("LEFT_RIGHT", GradientDrawable.Orientation.LEFT_RIGHT);
        gradientOrientations.put("TL_BR", GradientDrawable.Orientation.TL_BR);
    }

    @Override
    public String execute(WebHost webHost, String actionName, String callbackName, String params) {

        try {
            JSONObject resp = new JSONObject();
            JSONObject jo = new JSONObject(params);
            // getJSONArray throws on a missing colors key, so that case reaches the catch and
            // answers code 1 rather than the empty-list branch.
            JSONArray colors = jo.getJSONArray("colors");

            if (colors != null && colors.length() > 0) {

                if (colors.length() == 1) {
                    int color = Color.parseColor(colors.getString(0));
                    webHost.setStatusBarColor(color);
                } else {
                    int[] colorArr = new int[colors.length()];
                    for (int i = 0; i < colors.length(); i++) {
                        colorArr[i] = Color.parseColor(colors.getString(i));
                    }
                    String orientation = jo.optString("orientation");
                    GradientDrawable.Orientation go = GradientDrawable.Orientation.LEFT_RIGHT;
                    // Unknown or empty names keep LEFT_RIGHT instead of failing. Example: colors
                    // ["#FF0000","#0000FF"] with "TOP_BOTTOM" gives a red-to-blue vertical
                    // gradient; with "DIAGONAL" it runs left to right.
                    if (!TextUtils.isEmpty(orientation) && gradientOrientations.containsKey(orientation)) {
                        go = gradientOrientations.get(orientation);
                    }
                    GradientDrawable gd = new GradientDrawable(go, colorArr);
                    webHost.setStatusBarDrawable(gd);
                }
                resp.put("code", 0);
            } else {
                // An empty array is answered with code 1, and the status bar is left unchanged.
                resp.put("code", 1); //设置失败
            }

            webHost.sendCallback(callbackName, resp.toString());
        } catch (Exception e) {
            e.printStackTrace();
            webHost.sendCallback(callbackName, "{\"code\":1}");
        }
        return "";
    }
}
