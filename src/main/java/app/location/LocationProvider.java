package app.location;

/** The ad init's name for com.talnero.location.MixLocationManager. */
public class LocationProvider extends com.talnero.location.MixLocationManager {
}
