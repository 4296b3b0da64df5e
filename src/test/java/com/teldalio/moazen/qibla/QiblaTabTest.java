/*
 * Tests the qibla tab of MainActivity. With a city cached, tapping item3 must set the director's
 * rotation, the direction text and the location label. Accelerometer and magnetometer events fed
 * through ShadowSensorManager must start a compass animation whose target is the negated heading.
 * Both sensors are registered before each test builds an activity. The tests also check the
 * label's language, survival across recreation, the need for a country, and that pausing removes
 * every sensor listener.
 */
package com.teldalio.moazen.qibla;

import android.app.AlarmManager;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.R;
import com.teldalio.moazen.activites.MainActivity;
import com.teldalio.moazen.controllers.LocationController;
import com.teldalio.moazen.database.City;
import com.teldalio.moazen.database.Country;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qibla tab of the main screen: the bearing from the cached city, its label, and the compass
 * turned by the device's heading.
 */
@RunWith(RobolectricTestRunner.class)
public class QiblaTabTest {

    /**
     * Gravity along +z alone: the device lies flat, face up.
     */
    private static final float[] FLAT = {0f, 0f, 9.81f};
    /** Field of a flat device whose top points east (north lies along -x). */
    private static final float[] TOP_EAST = {-22f, 0f, -40f};

    private final PrayerTimesApplication app = (PrayerTimesApplication) RuntimeEnvironment.getApplication();
    /**
     * The same preferences the app reads, so values written here are seen when an activity starts.
     */
    private final SharedPreferences prefs = app.getAppComponents().getSharedPreferences();
    private ShadowSensorManager sensors;
    private Sensor accelerometer;
    private Sensor magnetic;

    @Before
    public void deviceWithSensors() {
        // The shadow lets the test add sensors and push events to registered listeners.
        sensors = shadowOf((SensorManager) app.getSystemService(SensorManager.class));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors are added before any test builds an activity.
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetic);
    }

    @Test
    public void qiblaTabShowsCairosBearingItsNameAndTurnsTheCompassToTheHeading() {
        cache(1, true); // Cairo: qibla 136 degrees from north
        MainActivity activity = openQibla();

        // Zero tolerance: Cairo's 136.1 degrees arrives as exactly 136, the whole-degree bearing.
        assertEquals(136f, activity.findViewById(R.id.director).getRotation(), 0f);
        assertEquals("136 NE", text(activity, R.id.direction));
        assertEquals("Cairo - Egypt", text(activity, R.id.location));

        feed(accelerometer, FLAT);
        // Gravity is fed first, so this field reading completes a usable pair.
        feed(magnetic, TOP_EAST);
        // Facing east is a heading of 90 degrees; the compass animation targets -90 so its north
        // stays put, within half a degree.
        assertEquals(-90f, (float) ReflectionHelpers.getField(compassTurn(activity), "mToDegrees"), 0.5f);
    }

    @Test
    public void recreatedQiblaTabKeepsItsLabelAndBearing() {
        cache(1, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        openQibla(controller.get());
        // recreate() destroys and rebuilds the activity; idling then runs the fragment work it
        // posts.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cairo - Egypt", text(controller.get(), R.id.location));
        assertEquals("136 NE", text(controller.get(), R.id.direction));
    }

    @Test
    public void locationLabelFollowsTheLanguageAndNeedsACountry() {
        // commit() writes at once, so the locale is in place before the activity is built.
        prefs.edit().putString("locale", "ar").commit();
        cache(15, true);
        assertEquals("لندن - المملكة المتحدة", text(openQibla(), R.id.location));
        prefs.edit().putString("locale", "en").commit();
        // Without a country the label stays empty, even though the bearing is still shown.
        cache(15, false);
        MainActivity activity = openQibla();
        assertEquals("", text(activity, R.id.location));
        // 118.99 is cut to 118, not rounded to 119.
        assertEquals("118 NE", text(activity, R.id.direction)); // London: 118.99 degrees, cut to whole degrees
    }

    @Test
    public void compassTurnsOnlyOnAUsableReadingOfBothSensorsWhileTheTabIsResumed() {
        cache(1, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = openQibla(controller.get());
        feed(magnetic, TOP_EAST);
        // A field reading alone starts no animation.
        assertNull(compassTurn(activity)); // no gravity yet
        // An all-zero gravity vector is unusable, so the compass still does not turn.
        feed(accelerometer, new float[]{0f, 0f, 0f});
        assertNull(compassTurn(activity)); // free fall: no rotation matrix
        feed(accelerometer, FLAT);
        // Only a flat gravity reading together with the earlier field reading starts the turn.
        assertTrue(compassTurn(activity) != null);

        controller.pause();
        // Pausing must unregister every listener, leaving the shadow's list empty.
        assertTrue(sensors.getListeners().isEmpty());
    }

    private void cache(int cityId, boolean withCountry) {
        LocationController controller = new LocationController();
        controller.setUpDatabase(app);
        City city = controller.getCity(cityId);
        for (Country country : controller.getCountries()) {
            // With withCountry false no country is attached, whatever the ids.
            if (withCountry && country.getId() == city.getCountry_id()) city.setCountryy(country);
        }
        new Preferences(prefs, new PrayerAlarmsManager(app, (AlarmManager) app.getSystemService(AlarmManager.class),
                prefs, app.getAppComponents().getGson())).cacheCity(city);
    }

    private MainActivity openQibla() {
        // Builds a fresh, fully set-up activity on each call.
        return openQibla(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static MainActivity openQibla(MainActivity activity) {
        activity.findViewById(R.id.item3).performClick();
        // Idling runs the fragment transaction the tap posts, so the qibla views exist on return.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void feed(Sensor sensor, float[] values) {
        // The event goes to every listener registered with the shadow manager.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    private static Animation compassTurn(MainActivity activity) {
        View compass = activity.findViewById(R.id.compass_all);
        // getAnimation() is null until the compass has been given an animation.
        return compass.getAnimation();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
