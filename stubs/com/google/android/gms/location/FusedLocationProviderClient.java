// Stand-in for the device's location service (com.google.android.gms.location): hands on the last
// known location of android.location.LocationManager, so a run or a test can set the device's position.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The first last known location of the GPS, network and fused providers, or null when none has
     * one. Without the location permission the task fails with the SecurityException.
     */
    public Task<Location> getLastLocation() {
        try {
            for (String provider : PROVIDERS) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return Task.forResult(location);
                }
            }
            return Task.forResult(null);
        } catch (SecurityException e) {
            return Task.forException(e);
        }
    }
}
