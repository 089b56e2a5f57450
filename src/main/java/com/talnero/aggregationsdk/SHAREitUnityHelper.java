/*
 * Holds the action-type strings and the fixed Unity method name used to pass SDK results back into
 * Unity; sendMessage forwards a message to the named game object through UnityPlayer.
 */
package com.talnero.aggregationsdk;

import com.unity3d.player.UnityPlayer;

public class SHAREitUnityHelper
{
    public static final String UNITY_FUNCTION_BRIDGE_NAME = "onHandleShareitSdk";

    public static final String ACTION_TYPE_INTERSTITIAL_AD_LOAD = "interstitialAdLoad";

    public static final String ACTION_TYPE_INTERSTITIAL_AD_SHOW = "InterstitialAdShow";

    public static final String ACTION_TYPE_REWARDED_AD_SHOW = "rewardAdShow";

    public static final String ACTION_TYPE_REWARDED_AD_LOAD = "rewardAdLoad";

    public static final String ACTION_TYPE_LOGIN_SUCCESS = "loginSuccess";

    public static final String ACTION_TYPE_PAY_RESULT = "payResult";

    /**
     * Only the target object varies; every message lands in that object's onHandleShareitSdk
     * method.
     */
    public static void sendMessage(String gameObjectName, String message)
    {
        UnityPlayer.UnitySendMessage(gameObjectName, UNITY_FUNCTION_BRIDGE_NAME, message);
    }

}
