package com.teldalio.moazen.fragments.models;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.belvotia.itl.prayertime.Dms;
import com.teldalio.moazen.fragments.QiblaFragment;

/**
 * Headless child of QiblaFragment: hands it the qibla bearing of the given point once, and the
 * compass heading from the accelerometer and magnetic field sensors while resumed.
 */
public class CalcQiblaFragment extends Fragment implements SensorEventListener {

    private static final String ARG_LAT = "lat";
    private static final String ARG_LON = "lon";

    private static final double KAABA_LAT = 21.4225;
    private static final double KAABA_LON = 39.8262;

    private SensorManager sensorManager;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity, hasGeomagnetic;

    public static CalcQiblaFragment newInstance(double latitude, double longitude) {
        CalcQiblaFragment fragment = new CalcQiblaFragment();
        Bundle args = new Bundle();
        args.putDouble(ARG_LAT, latitude);
        args.putDouble(ARG_LON, longitude);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Initial great-circle bearing from the point to the Kaaba, clockwise from true north, 0 to 360.
     */
    static double qiblaBearing(double latitude, double longitude) {
        double phi = Math.toRadians(latitude);
        double kaabaPhi = Math.toRadians(KAABA_LAT);
        double deltaLambda = Math.toRadians(KAABA_LON - longitude);
        double bearing = Math.toDegrees(Math.atan2(Math.sin(deltaLambda) * Math.cos(kaabaPhi),
                Math.cos(phi) * Math.sin(kaabaPhi) - Math.sin(phi) * Math.cos(kaabaPhi) * Math.cos(deltaLambda)));
        return (bearing + 360) % 360;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        Bundle args = getArguments();
        // negated: rotateSpin negates the degree it gets for the needle and the text
        ((QiblaFragment) getParentFragment()).rotateSpin(
                new Dms(-qiblaBearing(args.getDouble(ARG_LAT), args.getDouble(ARG_LON))));
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        if (!hasGravity || !hasGeomagnetic) {
            return;
        }
        float[] rotation = new float[9];
        // false while the device is in free fall or the field is unusable
        if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            SensorManager.getOrientation(rotation, orientation);
            float azimuth = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
            ((QiblaFragment) getParentFragment()).rotateCompass(azimuth);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // The heading is taken as it comes whatever the accuracy.
    }
}
