// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxReward): the reward a rewarded ad grants.
package com.applovin.mediation;

/**
 * A reward: its label (currency) and amount.
 */
public final class MaxReward {
    private final String label;
    private final int amount;

    public MaxReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public String getLabel() {
        return label;
    }

    public int getAmount() {
        return amount;
    }
}
