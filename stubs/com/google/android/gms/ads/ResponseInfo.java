// Stand-in for Google Mobile Ads (com.google.android.gms.ads.ResponseInfo): who served a loaded ad.
package com.google.android.gms.ads;

/**
 * The response of a load; the stand-in serves every ad itself through its AdMob adapter.
 */
public final class ResponseInfo {
    private final AdapterResponseInfo loadedAdapter =
            new AdapterResponseInfo("com.google.ads.mediation.admob.AdMobAdapter", "AdMob Network");

    public String getMediationAdapterClassName() {
        return loadedAdapter.getAdapterClassName();
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loadedAdapter;
    }
}
