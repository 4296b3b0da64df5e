// Stand-in for the device's location service (com.google.android.gms.location): checks the location
// settings, which always allow the request here.
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;

public class SettingsClient {

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Task.forResult(new LocationSettingsResponse());
    }
}
