package ad.lib.location;

/** The ads code's name for com.talnero.location.MixLocationManager. */
public class LocationProvider extends com.talnero.location.MixLocationManager {
}
