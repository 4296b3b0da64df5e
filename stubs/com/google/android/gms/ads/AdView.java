// Plain stand-in for the ad service's banner view (com.google.android.gms.ads): an empty View that can
// be placed in layouts; it loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /**
     * The last request passed to loadAd, kept only so that a test can see that a banner was asked for.
     */
    private AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        lastRequest = adRequest;
    }
}
