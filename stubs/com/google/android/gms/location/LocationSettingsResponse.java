// Stand-in for the device's location service (com.google.android.gms.location): the answer of a
// successful settings check; the callers read nothing from it.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
}
