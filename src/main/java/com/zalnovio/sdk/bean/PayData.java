/*
 * Purchase record; the order fields are public, while sdkOrderId and payType are private behind
 * plain getters and setters.
 */
package com.zalnovio.sdk.bean;

/**
 * One purchase: the game's order, the product and the SDK order it was given; saved as JSON under
 * the SDK order id while the purchase runs.
 */
public class PayData {
    public String orderNum;
    public String product_id;
    /** Billing product type, "inapp" or "subs". */
    public String orderType;
    /**
     * Starts as an empty string rather than null, unlike the other String fields.
     */
    public String basePlanId = "";
    public String site_uid;
    /**
     * A primitive double, so it reads 0.0 until set.
     */
    public double amount_usd;
    public String amount_unit;
    private String sdkOrderId;
    private String payType;

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    public void setSdkOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
