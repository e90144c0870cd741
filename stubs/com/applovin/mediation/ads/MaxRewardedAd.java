// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.ads.MaxRewardedAd): one instance per unit id.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;

import java.util.HashMap;
import java.util.Map;

/**
 * A rewarded ad; each show grants a reward to a MaxRewardedAdListener (behaviour in MaxFullscreenAd).
 */
public final class MaxRewardedAd extends MaxFullscreenAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    @Override
    MaxReward reward() {
        return new MaxReward();
    }
}
