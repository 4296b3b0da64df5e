// Plain stand-in for the ad service's entry point (com.google.android.gms.ads): initializing only keeps
// the application id.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private static String applicationId;

    public static void initialize(Context context, String applicationCode) {
        applicationId = applicationCode;
    }
}
