package com.talnero.analytics;

import android.app.Application;

import com.talnero.analytics.collectors.ServiceCollector;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.context.AppContext;
import standin.StandInServer;

/** Starts stats as initInner does (after the pay part set the app context), and reads what was uploaded. */
public final class StatsTesting {

    public static void start(Application app) throws Exception {
        StandInServer.start();
        // Stats.init needs the app context set first, as the pay part does before it.
        AppContext.set(app);
        Stats.init(app, new AnalyticsCollectorsFactory(), "app-1");
    }

    /** The names of the events the stats server got, after a syncDispatch. */
    public static List<String> uploadedNames(Application app) throws Exception {
        // The dispatch flushes queued events to the server before they are read.
        Stats.syncDispatch(app, ServiceCollector.class, "test");
        List<String> names = new ArrayList<>();
        for (JSONObject event : StandInServer.statsEvents) {
            names.add(event.getString("name"));
        }
        return names;
    }

    /** Uploads what is left, then forgets the collectors, the config and the server's events. */
    public static void reset(Application app) throws Exception {
        Stats.syncDispatch(app, ServiceCollector.class, "reset");
        // The collectors are cleared so the next init adds its own; config and received events go
        // too.
        Stats.get().mAnalyticsCollectors.clear();
        Stats.mConfigEvents.clear();
        StandInServer.statsEvents.clear();
    }
}
