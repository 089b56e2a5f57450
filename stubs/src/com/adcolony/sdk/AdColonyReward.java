// Stand-in for the AdColony SDK's reward: one unit for a completed view of the zone's ad.
package com.adcolony.sdk;

public class AdColonyReward {
    public String getRewardName() {
        return "reward";
    }

    public int getRewardAmount() {
        return 1;
    }
}
