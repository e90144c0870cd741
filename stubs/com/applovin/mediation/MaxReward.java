// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxReward): the reward a rewarded ad grants.
package com.applovin.mediation;

/**
 * A reward; the tree reads nothing from it.
 */
public final class MaxReward {
}
