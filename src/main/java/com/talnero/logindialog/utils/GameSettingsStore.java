/*
 * Persists the login token, user identifiers, timing values and per-level start times in a
 * key-value store named GameSettings. Each call opens a new KeyValueStorage through the
 * application context, except saveCommonId, which uses the context passed to it. Writes and reads
 * pair up by key. getValidToken combines the token, its saved expiry in seconds and its save time,
 * and returns the token only while it is unexpired. Reads of missing numbers fall back to 0.
 */
package com.talnero.logindialog.utils;

import android.content.Context;
import android.text.TextUtils;

import app.assertion.KeyValueStorage;
import app.context.AppContext;

public class GameSettingsStore {
    /**
     * This also records the current time as the token's save time, so calling it again restarts
     * the expiry window.
     */
    public static void saveToken(String token, int expire){
        new KeyValueStorage(AppContext.getContext(), "GameSettings").put("key_game_token_data", token);
        new KeyValueStorage(AppContext.getContext(), "GameSettings").put("key_token_expire_data", expire);
        new KeyValueStorage(AppContext.getContext(), "GameSettings").put("key_token_time_data", System.currentTimeMillis());
    }
    public static void saveUserId(String userid){
        new KeyValueStorage(AppContext.getContext(), "GameSettings").put("key_game_user_id_data", userid);
    }

    public static void saveUserModule(String module){
        new KeyValueStorage(AppContext.getContext(), "GameSettings").put("key_game_user_module_data", module);
    }

    /**
     * The value is in seconds, as passed to saveToken, and is 0 when none is saved.
     */
    public static int getTokenExpireSeconds(){
        return new KeyValueStorage(AppContext.getContext(), "GameSettings").getInt("key_token_expire_data", 0);
    }

    public static long getTokenSaveTime(){
        return new KeyValueStorage(AppContext.getContext(), "GameSettings").getLong("key_token_time_data", 0L);
    }

    public static String getUserId(){
        return new KeyValueStorage(AppContext.getContext(), "GameSettings").getString("key_game_user_id_data");
    }

    public static String getUserModule(){
        return new KeyValueStorage(AppContext.getContext(), "GameSettings").getString("key_game_user_module_data");
    }

    /**
     * Returns "" when no token is stored or when at least expire seconds have passed since
     * saveToken. For example, with expire 3600 saved at time T, a read at T+3599000 ms gives 3599
     * and returns the token, while a read at T+3600000 ms gives 3600 and returns "".
     */
    public static String getValidToken(){

        String token = new KeyValueStorage(AppContext.getContext(), "GameSettings").getString("key_game_token_data");
        if(TextUtils.isEmpty(token)){
            return "";
        }else{
            long time = getTokenSaveTime();
            // Integer division truncates, so 3599.9 seconds counts as 3599.
            long elapsedSeconds = (System.currentTimeMillis() - time)/1000;
            if(elapsedSeconds < GameSettingsStore.getTokenExpireSeconds()){
                // The token is read from storage again here rather than reusing the local value.
                return new KeyValueStorage(AppContext.getContext(), "GameSettings").getString("key_game_token_data");
            }else{

                return "";
            }
        }
    }

    public static void saveInterval(long interval){
        new KeyValueStorage(AppContext.getContext(), "GameSettings").put("key_game_interval_data", interval);
    }

    public static long getInterval(){
        return new KeyValueStorage(AppContext.getContext(), "GameSettings").getLong("key_game_interval_data", 0L);
    }

    public static long getResumeTime(){
        return new KeyValueStorage(AppContext.getContext(), "GameSettings").getLong("key_game_resume_data", 0L);
    }

    public static void saveCommonId(Context context, String id){
        new KeyValueStorage(context, "GameSettings").put("key_common_id_data", id);
    }

    public static String getCommonId(){
        return new KeyValueStorage(AppContext.getContext(), "GameSettings").getString("key_common_id_data");
    }

    public static void saveResumeTime(long time){
        new KeyValueStorage(AppContext.getContext(), "GameSettings").put("key_game_resume_data", time);
    }

    /**
     * Each level id gets its own key through the suffix, so "1" and "10" are separate entries; 0
     * means no start time was saved.
     */
    public static long getLevelStartTime(String levelId){
        return new KeyValueStorage(AppContext.getContext(), "GameSettings").getLong("key_game_level_start_data_" + levelId, 0L);
    }

    public static void saveLevelStartTime(String levelId, long time){
        new KeyValueStorage(AppContext.getContext(), "GameSettings").put("key_game_level_start_data_" + levelId, time);
    }

}
