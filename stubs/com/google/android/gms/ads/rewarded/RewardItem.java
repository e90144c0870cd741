// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardItem): the reward of a rewarded ad.
package com.google.android.gms.ads.rewarded;

/**
 * A reward; the tree reads nothing from it.
 */
public final class RewardItem {
}
