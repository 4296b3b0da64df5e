/*
 * Runs IntroActivity under Robolectric and checks how it fills its country and city rows from the
 * device's position. Each test sets a position on the shadowed LocationManager, grants or
 * withholds the fine location permission, starts the screen, then runs the main looper by hand
 * with idle. The screen's address lookup is only recorded as a started service, so the tests pick
 * that intent up and run FetchAddressIntentService themselves, which lets the answer put in
 * DeviceGeocoder.answer reach the screen. Started controllers and that static answer are shared
 * test state, and closeScreens tears down or resets both after each test.
 */
package com.teldalio.moazen.setup;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldalio.moazen.R;
import com.teldalio.moazen.activites.IntroActivity;
import com.teldalio.moazen.controllers.LocationController;
import com.teldalio.moazen.database.City;
import com.teldalio.moazen.fragments.models.LocationFragment;
import com.teldalio.moazen.services.FetchAddressIntentService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The setup screen from the device's position: "Locate me" through the address service and the
 * geocoder, the permission refusal, and the headless LocationFragment's events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SetupLocationTest.DeviceGeocoder.class)
public class SetupLocationTest {

    /**
     * The device's geocoder, which answers every lookup with {@link #answer} (Robolectric's own
     * ShadowGeocoder keeps its answer per instance, and the service makes its own instance).
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so the geocoder the service creates on its own sees it too; an empty list, the
         * value after closeScreens, is the "no address found" case.
         */
        static List<Address> answer = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as available on the test device.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored, so every lookup in a test gets the same
            // list.
            return answer;
        }
    }

    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The screen stores the chosen city here as JSON under "city", and the tests read it back with
     * Gson.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Each controller started by a test, kept so that closeScreens can destroy it.
     */
    private final List<ActivityController<IntroActivity>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // The screens stay registered on the default EventBus until destroyed.
        for (ActivityController<IntroActivity> c : started) c.pause().stop().destroy();
        // Resets the shared answer so that the next test starts with no address.
        DeviceGeocoder.answer = Collections.emptyList();
    }

    @Test
    public void locateMeSelectsTheCountryAndNamedCityAndNextCachesIt() {
        // Set before the screen starts, so that the lookup it begins at startup finds this
        // position.
        setPosition(24.70, 46.70);
        // Granted in advance, so the screen looks up the position at once instead of asking for
        // the permission.
        shadowOf(app).grantPermissions(FINE);
        // Street, city and country lines; the asserts below expect the screen to show the last two
        // as city and country.
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "King Fahd Road");
        address.setAddressLine(1, "Riyadh");
        address.setAddressLine(2, "Saudi Arabia");
        DeviceGeocoder.answer = Collections.singletonList(address);

        IntroActivity intro = start();
        // The lookup service is only recorded as started, not run; its intent carries what the
        // service needs.
        Intent lookup = shadowOf(app).getNextStartedService();
        assertEquals(FetchAddressIntentService.class.getName(), lookup.getComponent().getClassName());
        // Runs the service's work at once on this thread, with the geocoder answer set above.
        Robolectric.buildIntentService(FetchAddressIntentService.class, lookup).create().handleIntent();
        // Lets whatever the service's result posted to the main looper reach the screen before the
        // rows are read.
        idle();

        assertEquals("Saudi Arabia", label(intro, R.id.country_item));
        assertEquals("Riyadh", label(intro, R.id.city_item));
        intro.findViewById(R.id.next).performClick();
        idle();
        // The cached coordinates are those of the device's position, compared as floats within
        // 1e-4.
        City city = new Gson().fromJson(prefs.getString("city", null), City.class);
        assertEquals("Riyadh", city.getCityName());
        assertEquals("Saudi Arabia", city.getCountryy().getName());
        assertEquals(24.70f, city.getLatitude(), 1e-4);
        assertEquals(46.70f, city.getLongitude(), 1e-4);
    }

    @Test
    public void locateMeWithNoAddressSelectsTheNearestListedCity() {
        setPosition(24.70, 46.70);
        shadowOf(app).grantPermissions(FINE); // the geocoder finds no address
        IntroActivity intro = start();
        Robolectric.buildIntentService(FetchAddressIntentService.class, shadowOf(app).getNextStartedService()).create().handleIntent();
        idle();

        // A second controller over the same database works out the expected nearest city, so the
        // test names no city itself.
        LocationController controller = new LocationController();
        controller.setUpDatabase(app);
        assertEquals("Saudi Arabia", label(intro, R.id.country_item));
        // updateCities takes longitude before latitude here, the reverse of setPosition; element 1
        // of its result, looked up with getCity, gives the expected name.
        assertEquals(controller.getCity(controller.updateCities(46.70, 24.70, "en")[1]).getCityName(), label(intro, R.id.city_item));
    }

    @Test
    public void locateMeWithNoPositionEndsWithAMessage() {
        // No position is simulated, so the lookup finds no location.
        shadowOf(app).grantPermissions(FINE);
        // Not made visible, which would run the main looper until it is idle.
        ActivityController<IntroActivity> c = Robolectric.buildActivity(IntroActivity.class).create().start().resume();
        started.add(c);
        IntroActivity intro = c.get();
        // Runs at most 100 tasks one at a time, so work that kept posting more work would fail the
        // next assertion instead of hanging the test.
        for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle()); // the lookup ends
        assertEquals(intro.getString(R.string.location_not_found), ShadowToast.getTextOfLatestToast());
        // The location row's button is enabled again once the failed lookup ends.
        assertTrue(intro.findViewById(R.id.location_item).findViewById(R.id.submit).isEnabled());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void refusedPermissionShowsTheExplanationAndSearchLooksUpOnceGranted() {
        // The permission is not granted, so the screen asks for it on start.
        setPosition(24.70, 46.70);
        IntroActivity intro = start();
        assertEquals(FINE, shadowOf(intro).getLastRequestedPermission().requestedPermissions[0]);

        // Answers the screen's own request code with a refusal, as a user would.
        intro.onRequestPermissionsResult(shadowOf(intro).getLastRequestedPermission().requestCode,
                new String[]{FINE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();

        // The snackbar's text view is found by its id anywhere under the content view.
        TextView text = findSnackbarText(intro.findViewById(android.R.id.content));
        assertNotNull(text);
        assertEquals(intro.getString(R.string.permission_denied_explanation), text.getText().toString());
        // Done, which finishes the setup by hand, stays clear of the snackbar.
        Rect snackbar = bounds((View) text.getParent().getParent());
        assertFalse(snackbar.toShortString(), Rect.intersects(snackbar, bounds(intro.findViewById(R.id.next))));
        // After the refusal no address lookup was started.
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(app).grantPermissions(FINE); // in the app settings the snackbar opens
        // The location row's button retries the lookup, which now has the permission.
        intro.findViewById(R.id.location_item).findViewById(R.id.submit).performClick();
        idle();
        assertEquals(FetchAddressIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void locationFragmentPostsThePositionAndTheScreenSelectsIt() {
        IntroActivity intro = start(); // asks for the permission, which the user grants later
        shadowOf(app).grantPermissions(FINE);
        idle();
        // The screen adds its headless fragment under the tag "location".
        LocationFragment fragment = (LocationFragment) intro.getSupportFragmentManager().findFragmentByTag("location");

        // Permission is granted but no position exists yet, so this request ends with the
        // not-found message.
        fragment.requestCurrentLocation();
        idle();
        assertEquals(intro.getString(R.string.location_not_found), ShadowToast.getTextOfLatestToast());

        setPosition(31.95, 35.93);
        // The same fragment, asked again with a position near Amman, now drives the country and
        // city rows.
        fragment.requestCurrentLocation();
        idle();
        assertEquals("Jordan", label(intro, R.id.country_item));
        assertEquals("Amman", label(intro, R.id.city_item));
    }

    private IntroActivity start() {
        // setup takes the activity through create, start, resume and making it visible; idle then
        // runs work posted meanwhile.
        ActivityController<IntroActivity> c = Robolectric.buildActivity(IntroActivity.class).setup();
        started.add(c);
        idle();
        return c.get();
    }

    private void setPosition(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /**
     * Each row is an included layout whose button, id submit, shows the current choice.
     */
    private static String label(IntroActivity intro, int rowId) {
        return ((TextView) intro.findViewById(rowId).findViewById(R.id.submit)).getText().toString();
    }

    /**
     * On-screen position plus size gives the view's rectangle in screen coordinates.
     */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * Depth-first search from view; gives the first view with the snackbar text id, or null when
     * none is under it.
     */
    private static TextView findSnackbarText(View view) {
        if (view.getId() == android.support.design.R.id.snackbar_text) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findSnackbarText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs every task now due on the paused main looper without moving the clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
