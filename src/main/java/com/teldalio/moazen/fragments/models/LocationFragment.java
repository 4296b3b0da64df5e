package com.teldalio.moazen.fragments.models;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.support.v4.app.Fragment;

import com.teldalio.moazen.R;
import com.teldalio.moazen.database.City;
import com.teldalio.moazen.events.ErrorGettingLocationEvent;
import com.teldalio.moazen.events.GettingLocationEvent;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * Headless fragment that finds the device's position for its activity. The answer is posted on
 * the default EventBus: a GettingLocationEvent with a City at the found coordinates, or an
 * ErrorGettingLocationEvent with a message.
 */
public class LocationFragment extends Fragment {

    /**
     * Request code of the location settings dialog; BaseActivity hands results with this code
     * back to this fragment.
     */
    public static final int REQUEST_CHECK_SETTINGS = 18;

    /**
     * Makes sure the location settings allow a high-accuracy fix, asking the user to change them
     * when they can be resolved, then reads the last known location.
     */
    public void requestCurrentLocation() {
        final Activity activity = getActivity();
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build())
                .addOnSuccessListener(activity, locationSettingsResponse -> getLastLocation())
                .addOnFailureListener(activity, e -> {
                    if (e instanceof ResolvableApiException) {
                        try {
                            // The answer comes back through onActivityResult.
                            ((ResolvableApiException) e).startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sendEx) {
                            postError();
                        }
                    } else {
                        postError();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                getLastLocation();
            } else {
                postError();
            }
        }
    }

    /**
     * Only called once the settings check passed; the activity holds the location permission.
     */
    @SuppressLint("MissingPermission")
    private void getLastLocation() {
        LocationServices.getFusedLocationProviderClient(getActivity()).getLastLocation()
                .addOnSuccessListener(getActivity(), location -> {
                    if (location == null) {
                        postError();
                        return;
                    }
                    City city = new City();
                    city.setLatitude((float) location.getLatitude());
                    city.setLongitude((float) location.getLongitude());
                    EventBus.getDefault().post(new GettingLocationEvent(city));
                })
                .addOnFailureListener(e -> postError());
    }

    private void postError() {
        EventBus.getDefault().post(new ErrorGettingLocationEvent(getString(R.string.location_not_found)));
    }
}
