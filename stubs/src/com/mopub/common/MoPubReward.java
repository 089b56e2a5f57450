// Stand-in for the MoPub SDK's reward: a completed rewarded video's reward, always successful here.
package com.mopub.common;

public class MoPubReward {
    public boolean isSuccessful() {
        return true;
    }
}
