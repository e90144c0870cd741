// Stand-in for the Adjust SDK v4 (com.adjust.sdk.AdjustAttribution): the install's attribution.
package com.adjust.sdk;

/**
 * Where the install came from, and what it cost.
 */
public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String adid;
    public String costType;
    public Double costAmount;
    public String costCurrency;
}
