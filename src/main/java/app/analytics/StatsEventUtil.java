/*
 * Builds game lifecycle and login analytics events and sends each one to the Stats collector, and
 * to Flurry through FlurryEventHelper when asked. Start, resume and level-start events save the
 * current time in GameSettingsStore. The matching end, pause and level-end events read that time
 * back to compute a duration in seconds, so each of them depends on its start-type call having run
 * first. All map values are strings, and timestamps are in milliseconds. The two helpers at the
 * bottom take a flag that decides the Flurry upload, while the four context-taking log methods
 * always send to both.
 */
package app.analytics;

import app.assertion.Logger;
import app.sdk.common.context.AppContext;
import app.task.AppUtils;
import app.sdk.common.task.install.InstallChecker;

import android.content.Context;

import com.talnero.analytics.Stats;
import com.talnero.logindialog.utils.GameSettingsStore;

import java.util.HashMap;

/**
 * @Description: 日志埋点通用类
 */
public class StatsEventUtil {

    private static final String TAG = "LannerexEventUtil";

    private static String currentTimeString() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * The time saved here is the base that logGameEnd measures play time from.
     */
    public static void logGameStart() {
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("time", recordStartTime());
        logEventWithMap("game_start",infoMap, false);
    }

    public static void logGameResume() {
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("time", recordResumeTime());
        logEventWithMap("game_resume",infoMap, false);
    }

    /**
     * Adds "true" or "false" depending on whether the installer package is recognised as the Play
     * Store.
     */
    public static void logGameAppStart() {
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("time", currentTimeString());
        infoMap.put("installFromGp", "" + isInstalledFromPlayStore());
        logEventWithMap("game_appstart",infoMap, true);
    }

    public static void logGameLogStart() {
        logEventNoParam("game_logstart", false);
    }

    public static void logGameAppTime(String duration) {
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("duration", duration);
        logEventWithMap("game_apptime",infoMap, true);
    }

    /**
     * Duration is measured from the last logGameResume, not from game start.
     */
    public static void logGamePause() {
        HashMap<String, String> infoMap = new HashMap<>();
        long now = System.currentTimeMillis();
        infoMap.put("time", String.valueOf(now));
        infoMap.put("duration", elapsedSeconds(now));
        logEventWithMap("game_pause",infoMap, false);
    }

    /**
     * Play time is measured from the time saved by logGameStart.
     */
    public static void logGameEnd() {
        HashMap<String, String> infoMap = new HashMap<>();
        long now = System.currentTimeMillis();
        infoMap.put("time", String.valueOf(now));
        infoMap.put("play_time", playTimeSeconds(now));
        logEventWithMap("game_end",infoMap, false);
    }

    /**
     * Saves the start time under the level name, and logGameLevelEnd reads it back with the same
     * name.
     */
    public static void logGameLevelStart(String levelName) {
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("level", levelName);
        infoMap.put("time", recordLevelTime(levelName));
        logEventWithMap("game_level_start",infoMap, true);
    }

    public static void logGameLevelEnd(String levelName) {
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("level", levelName);
        long now = System.currentTimeMillis();
        infoMap.put("time", String.valueOf(now));
        infoMap.put("duration", levelDurationSeconds(levelName, now));
        logEventWithMap("game_level_end",infoMap, true);
    }

    public static void logGameLogResult(String action, boolean status, String userId) {
        HashMap<String, String> infoMap = new HashMap<>();
        infoMap.put("action", action);
        infoMap.put("status", (status) ? "success" : "fail");
        infoMap.put("user_id", userId);
        logEventWithMap("game_logresult",infoMap, false);
    }

    private static boolean isInstalledFromPlayStore() {
        Context ctx = AppContext.get();
        return InstallChecker.isFromPlayStore(ctx, AppUtils.getInstallerPackage(ctx));
    }

    private static String recordStartTime() {
        long now = System.currentTimeMillis();
        GameSettingsStore.saveInterval(now);
        return String.valueOf(now);
    }

    private static String recordResumeTime() {
        long now = System.currentTimeMillis();
        GameSettingsStore.saveResumeTime(now);
        return String.valueOf(now);
    }

    private static String recordLevelTime(String levelName) {
        long now = System.currentTimeMillis();
        GameSettingsStore.saveLevelStartTime(levelName, now);
        return String.valueOf(now);
    }

    /**
     * Converts milliseconds to whole seconds and reports -1 for anything above six hours (21600 s)
     * or not positive. For example, a start of 1,000,000 ms and a time of 1,090,000 ms give "90",
     * while a start later than the time gives "-1".
     */
    private static String playTimeSeconds(long time) {
        long startTime = GameSettingsStore.getInterval();
        long intervalSecond = (time - startTime) / 1000;
        if (intervalSecond > 6 * 60 * 60 || intervalSecond <= 0) {
            intervalSecond = -1;
        }
        return String.valueOf(intervalSecond);
    }

    /**
     * A stored start of 0 means the level was never started and reports "0". Otherwise seconds are
     * truncated, so 1,500 ms gives "1", and no upper limit is applied here.
     */
    private static String levelDurationSeconds(String levelName, long time) {
        long levelStartTime = GameSettingsStore.getLevelStartTime(levelName);
        if (levelStartTime == 0) {
            return "0";
        }
        long intervalSecond = (time - levelStartTime) / 1000;
        return String.valueOf(intervalSecond);
    }

    /**
     * A stored resume time of 0 means no resume was recorded and yields "0"; otherwise the
     * difference is truncated to whole seconds.
     */
    private static String elapsedSeconds(long time) {
        long resumeTime = GameSettingsStore.getResumeTime();
        long intervalSecond = (time - resumeTime) / 1000;
        if (resumeTime == 0) {
            return "0";
        }
        return String.valueOf(intervalSecond);
    }

    /**
     * Unlike logEventWithMap, this method and the next three always forward to Flurry, and they
     * use the supplied context rather than AppContext.
     */
    public static void logSpecialEvent(Context context, String eventId, HashMap<String, String> map, Class<?> collectorType) {
        Stats.onSpecialEvent(context, eventId, map, collectorType);
        FlurryEventHelper.logEventWithParams(eventId, map);
    }

    public static void logEvent(Context context, String eventId, HashMap<String, String> map) {
        Stats.onEvent(context, eventId, map);
        FlurryEventHelper.logEventWithParams(eventId, map);
    }

    public static void logRandomEvent(Context context, String eventId, HashMap<String, String> map) {
        Stats.onRandomEvent(context, eventId, map);
        FlurryEventHelper.logEventWithParams(eventId, map);
    }

    public static void logHighRandomEvent(Context context, String eventId, HashMap<String, String> map) {
        Stats.onHighRandomEvent(context, eventId, map);
        FlurryEventHelper.logEventWithParams(eventId, map);
    }

    /**
     * Writes to the local log first, then to Stats through the application context, and to Flurry
     * only when the flag is set.
     */
    public static void logEventNoParam(String eventId, boolean uploadToFlurry) {
        Logger.log(TAG, "onEventNoParam eventId = " + eventId + "; uploadFlurry = " + uploadToFlurry);
        Stats.onEvent(AppContext.get(), eventId);
        if (uploadToFlurry) {
            FlurryEventHelper.logEventNoParams(eventId);
        }
    }

    public static void logEventWithMap(String eventId, HashMap map, boolean uploadToFlurry) {
        Logger.log(TAG, "onEvent eventId = " + eventId + "; infoMap = " + map + "; uploadFlurry = " + uploadToFlurry);
        Stats.onEvent(AppContext.get(), eventId, map);
        if (uploadToFlurry) {
            FlurryEventHelper.logEventWithParams(eventId, map);
        }
    }
}
