// Stand-in for the Adjust SDK v4 (com.adjust.sdk.AdjustEvent): one event with its token, revenue
// and callback parameters.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event to hand to Adjust.trackEvent.
 */
public class AdjustEvent {
    public final String eventToken;
    public Double revenue;
    public String currency;
    public final Map<String, String> callbackParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }
}
