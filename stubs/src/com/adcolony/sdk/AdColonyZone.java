// Stand-in for the AdColony SDK's zone.
package com.adcolony.sdk;

public class AdColonyZone {
    private final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneID() {
        return zoneId;
    }

    @Override
    public String toString() {
        return "AdColonyZone{" + zoneId + "}";
    }
}
