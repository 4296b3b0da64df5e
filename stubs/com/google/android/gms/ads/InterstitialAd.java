// Plain stand-in for the ad service's full-screen ad (com.google.android.gms.ads): it loads and shows
// nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private final Context context;

    private String adUnitId;

    /**
     * Kept only so that a test can see that an ad was loaded and shown.
     */
    private AdRequest lastRequest;

    private int showCount;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        lastRequest = adRequest;
    }

    public void show() {
        showCount++;
    }
}
