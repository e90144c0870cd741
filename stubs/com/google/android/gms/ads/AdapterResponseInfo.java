// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdapterResponseInfo): the adapter that served an ad.
package com.google.android.gms.ads;

/**
 * The adapter and ad source of a loaded ad.
 */
public final class AdapterResponseInfo {
    private final String adapterClassName;
    private final String adSourceName;

    public AdapterResponseInfo(String adapterClassName, String adSourceName) {
        this.adapterClassName = adapterClassName;
        this.adSourceName = adSourceName;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }

    public String getAdSourceName() {
        return adSourceName;
    }
}
