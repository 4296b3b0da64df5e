// Stand-in for the device's location service (com.google.android.gms.location): where its clients are
// had.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient();
    }
}
