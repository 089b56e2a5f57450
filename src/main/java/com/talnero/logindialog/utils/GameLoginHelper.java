package com.talnero.logindialog.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talnero.logindialog.model.GameLoginModel;
import com.talnero.logindialog.model.GameTokenModel;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.lib.util.IoUtils;
import app.analytics.StatsEventUtil;
import app.assertion.Logger;
import app.context.AppContext;
import app.game.login.dialog.LoginDialog;
import app.login.api.LoginApi;
import app.task.TaskHelper;

/**
 * The game's login: gets the client token, shows the login dialog over the game's activity, keeps
 * the logged-in user in GameSettingsStore and hands it to the game's listener.
 */
public class GameLoginHelper {
    /**
     * Log tag.
     */
    private static final String TAG = "GameLoginHelper";
    private static final GameLoginHelper instance = new GameLoginHelper();

    /** Set while a login is under way; LoginDialog.onDestroy clears it. */
    private final AtomicBoolean loginFlag = new AtomicBoolean(false);
    private OnLoginCompleteListener listener;

    public interface OnLoginCompleteListener {
        void onLoginSuccess(String userId, String userName, String avatarUrl);
    }

    public static GameLoginHelper getInstance() {
        return instance;
    }

    /**
     * A user already logged in gets the stored data at once; otherwise the token is fetched (when
     * none is valid) and the login dialog shown. A call while a login is under way is ignored.
     */
    public void userLogin(final Context ctx, final String appId, final String secret, OnLoginCompleteListener l) {
        // The check and the set are one step, so of two calls at once only one starts a login. The
        // other returns and leaves the listener as it was.
        if (!loginFlag.compareAndSet(false, true)) {
            Logger.info(TAG, "login already in progress");
            return;
        }
        // Each accepted call replaces the listener, so only the latest caller hears the result.
        listener = l;
        StatsEventUtil.logGameLogStart();
        // No dialog opens on this path, so the flag is cleared here.
        if (isLogin()) {
            setReturnLoginData();
            resetLoginFlag();
            return;
        }
        TaskHelper.exec(new TaskHelper.Task() {
            @Override
            public void execute() throws Exception {
                // A token is fetched only when no valid one is stored.
                if (TextUtils.isEmpty(GameSettingsStore.getValidToken())) {
                    GameTokenModel.DataBean token = LoginApi.getAccessToken(appId, secret).getData();
                    GameSettingsStore.saveToken(token.getAccessToken(), token.getExpiresIn());
                }
            }

            @Override
            public void callback(Exception e) {
                // A failed token fetch is only logged, and the dialog still opens. ctx must be an
                // Activity, or the cast throws.
                if (e != null) {
                    Logger.e(TAG, "get access token failed", e);
                }
                LoginDialog.getInstance().show(((Activity) ctx).getFragmentManager(), "GameLoginDialogFragment");
            }
        });
    }

    public void resetLoginFlag() {
        loginFlag.set(false);
    }

    /**
     * Stores the id that isLogin checks and the whole data as JSON, which setReturnLoginData reads
     * back.
     */
    public void saveUserModelInfo(GameLoginModel model) {
        GameSettingsStore.saveUserId(model.getData().getUserId());
        GameSettingsStore.saveUserModule(new Gson().toJson(model.getData()));
    }

    /** Hands the stored user to the game's listener. */
    public void setReturnLoginData() {
        GameLoginModel.DataBean data = new GameLoginModel.DataBean();
        data.parseData(GameSettingsStore.getUserModule());
        if (listener != null) {
            listener.onLoginSuccess(data.getUserId(), data.getUsername(), data.getAvatarUrl());
        }
    }

    public String getUserId() {
        return GameSettingsStore.getUserId();
    }

    public boolean isLogin() {
        // Logged in means a non-empty stored user id. logout writes "", so afterwards this reads
        // false.
        return !TextUtils.isEmpty(getUserId());
    }

    /** Forgets the stored user; the client token stays. */
    public boolean logout() {
        GameSettingsStore.saveUserId("");
        GameSettingsStore.saveUserModule("");
        return true;
    }

    public void gameStart() {
        StatsEventUtil.logGameStart();
    }

    public void gameEnd() {
        StatsEventUtil.logGameEnd();
    }

    public boolean isNetworkConnected() {
        return IoUtils.isNetworkConnected(AppContext.getContext());
    }
}
