// Stand-in for the Adjust SDK v4 (com.adjust.sdk.OnAttributionChangedListener): told when the
// install's attribution becomes known.
package com.adjust.sdk;

/**
 * Set on AdjustConfig.
 */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
