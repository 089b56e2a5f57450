/*
 * Enqueues DefaultService's Init job, then parses the "stats_event_proportion" config as JSON and
 * copies each key and its integer value into Stats.mConfigEvents.
 */
package com.talnero.analytics;

import android.text.TextUtils;

import com.talnero.app.DefaultService;

import java.util.Iterator;

import org.json.JSONObject;

import app.assertion.Logger;
import app.config.ConfigAccess;
import app.context.AppContext;
import app.task.TaskHelper;

final class ProportionConfigTask extends TaskHelper.NamedTask {
    ProportionConfigTask(String name) {
        super(name);
    }

    @Override
    public void doWork(){
        DefaultService.start(Stats.sContext, DefaultService.HandlerType.Init);
        Logger.log("AS.");
        Logger.debug("Stats", "lannerex upload event inited");

        String stat = ConfigAccess.getString(AppContext.get(),"stats_event_proportion");
        if(!TextUtils.isEmpty(stat)){
            try{
                // For {"open":10,"share":"5"} it stores open as 10 and share as 5, since getInt
                // converts numeric strings. A non-numeric value throws, which ends the loop
                // silently and keeps the entries already copied.
                JSONObject obj = new JSONObject(stat);
                Iterator<String> it = obj.keys();
                while (it.hasNext()){
                    String key = it.next();
                    int value = obj.getInt(key);
                    Stats.mConfigEvents.put(key, value);
                }
            }catch (Exception e){

            }
        }
    }
}
