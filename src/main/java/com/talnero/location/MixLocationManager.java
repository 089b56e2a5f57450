/*
 * Picks the newest last-known fix among the enabled location providers and returns its latitude
 * and longitude as strings. It returns null when there is no context, coarse location is not
 * granted, no provider has a fix, or a SecurityException is thrown. init sets the context; until
 * then the app-wide AppContext is read on each call.
 */
package com.talnero.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Pair;

import app.context.AppContext;

/** The device's last known location as (latitude, longitude) texts, when the app may read it. */
public class MixLocationManager {
    private static final MixLocationManager instance = new MixLocationManager();
    private Context context;

    public static MixLocationManager getInstance() {
        return instance;
    }

    public void init(Context ctx) {
        context = ctx;
    }

    public Pair<String, String> getLocation() {
        // The fallback is chosen per call, so an init made after an earlier read still takes
        // effect.
        Context ctx = context != null ? context : AppContext.getContext();
        if (ctx == null || ctx.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {
            LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                // The newest fix wins by time. For example, gps at 1000 and network at 2000 gives
                // the network fix; on equal times the provider seen first is kept.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return best == null ? null : new Pair<>(String.valueOf(best.getLatitude()), String.valueOf(best.getLongitude()));
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Gives the same result as getLocation, computed afresh.
     */
    public Pair<String, String> getLastLocation() {
        return getLocation();
    }
}
