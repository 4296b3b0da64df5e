/*
 * Drives IntroActivity by hand through its rows' context menus, shown as AlertDialog lists, then
 * taps Done and checks what it stored in the default shared preferences and which screens it
 * started. start builds the screen with an optional intent action, EDIT_CITY opening it to change
 * only the city. startedScreens drains Robolectric's queue of started activities, so each check
 * sees only what happened since the last call. The main looper is run by hand with idle after
 * every tap, since menus, choices and Done act only once posted work runs, and closeScreens
 * destroys the screens afterwards.
 */
package com.teldalio.moazen.setup;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldalio.moazen.R;
import com.teldalio.moazen.activites.IntroActivity;
import com.teldalio.moazen.activites.MainActivity;
import com.teldalio.moazen.controllers.LocationController;
import com.teldalio.moazen.database.City;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The setup screen driven by hand: the country, city, voice and method context menus and the done
 * button, on a fresh install, on a later start and when Settings opens it to edit the city.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupScreenTest {

    /**
     * Opens the screen with the voice row hidden; Done then saves the city and finishes back to
     * the caller instead of opening main.
     */
    private static final String EDIT_CITY = "com.teldalio.moazen.action.editCity";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final List<ActivityController<IntroActivity>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // The screens stay registered on the default EventBus until destroyed.
        for (ActivityController<IntroActivity> c : started) c.pause().stop().destroy();
    }

    @Test
    public void citiesAreTheSameOnlyAtTheSameCoordinates() {
        LocationController controller = new LocationController();
        controller.setUpDatabase(app);
        City riyadh = controller.getCity(7);
        // Two loads of the same city collapse to one entry in a HashSet, so equals and hashCode
        // agree for it.
        assertEquals(1, new HashSet<>(Arrays.asList(riyadh, controller.getCity(7))).size());
        // The City constructor takes longitude first; moving the latitude by 1 alone makes the
        // cities differ.
        assertFalse(riyadh.equals(new City(riyadh.getLongitude(), riyadh.getLatitude() + 1)));
    }

    @Test
    public void choosingByHandSavesTheChoiceAndOpensMain() {
        // A fresh install: nothing is cached yet, so the rows are shown.
        IntroActivity intro = start(null);
        choose(openMenu(row(intro, R.id.country_item)), "Saudi Arabia");
        // Choosing a country selects its first listed city, here Makkah.
        assertEquals("Makkah", label(intro, R.id.city_item));
        AlertDialog cities = openMenu(row(intro, R.id.city_item));
        // The city menu lists the country's cities in the database's order.
        assertEquals(Arrays.asList("Makkah", "Madinah", "Riyadh", "Jeddah"), items(cities));
        choose(cities, "Riyadh");
        choose(openMenu(row(intro, R.id.voice_item)), intro.getString(R.string.azan3));
        choose(openMenu(row(intro, R.id.calc_item)), intro.getString(R.string.umm_qora));

        tapNext(intro);

        City city = cachedCity();
        assertEquals("Riyadh", city.getCityName());
        assertEquals("Saudi Arabia", city.getCountryy().getName());
        // getInt defaults to 0, so 0 would mean not written; Umm al-Qura is stored as method 6 and
        // the third voice as 3 in the voice key and all four prayer keys.
        assertEquals(6, prefs.getInt("calcMethod", 0));
        for (String key : new String[]{"defMoazen", "duhr_prayer_id", "asr_prayer_id", "maghrib_prayer_id", "ishaa_prayer_id"}) {
            assertEquals(key, 3, prefs.getInt(key, 0));
        }
        assertStartedMain(intro);
    }

    @Test
    public void countryWithoutCitiesSavesNothing() {
        IntroActivity intro = start(null);
        choose(openMenu(row(intro, R.id.country_item)), "Kuwait");
        // A country with no cities leaves the city label empty, and Done then refuses to save.
        assertEquals("", label(intro, R.id.city_item));

        tapNext(intro);

        assertEquals(intro.getString(R.string.no_selected_location), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("city"));
        assertFalse(prefs.contains("calcMethod"));
        assertFalse(intro.isFinishing());
        assertFalse(startedScreens().contains(MainActivity.class.getName()));
    }

    @Test
    public void laterStartWithCachedCityGoesToMain() {
        IntroActivity first = start(null);
        // Done with nothing chosen saves the screen's default city, whose country is Egypt.
        tapNext(first);
        assertEquals("Egypt", cachedCity().getCountryy().getName());

        IntroActivity again = start(null);

        assertStartedMain(again);
        // With a cached city the second start goes straight on to main without building the rows.
        assertNull(again.findViewById(R.id.country_item));
    }

    @Test
    public void editingChangesOnlyTheCityAndReturnsToTheCaller() {
        IntroActivity first = start(null);
        // The first run sets a voice and method that the edit below must keep.
        choose(openMenu(row(first, R.id.voice_item)), first.getString(R.string.azan3));
        choose(openMenu(row(first, R.id.calc_item)), first.getString(R.string.umm_qora));
        tapNext(first);

        IntroActivity edit = start(EDIT_CITY);
        assertFalse(edit.isFinishing());
        // In edit mode the voice row is hidden, so only the location can change.
        assertEquals(View.GONE, edit.findViewById(R.id.voice_item).getVisibility());
        choose(openMenu(row(edit, R.id.country_item)), "Jordan");
        choose(openMenu(row(edit, R.id.city_item)), "Irbid");
        tapNext(edit);

        City city = cachedCity();
        assertEquals("Irbid", city.getCityName());
        assertEquals("Jordan", city.getCountryy().getName());
        assertEquals(6, prefs.getInt("calcMethod", 0)); // the hidden rows change nothing
        for (String key : new String[]{"defMoazen", "duhr_prayer_id", "asr_prayer_id", "maghrib_prayer_id", "ishaa_prayer_id"}) {
            assertEquals(key, 3, prefs.getInt(key, 0));
        }
        // Edit mode finishes back to the caller and opens no main screen.
        assertTrue(edit.isFinishing());
        assertFalse(startedScreens().contains(MainActivity.class.getName()));
    }

    private IntroActivity start(String action) {
        // Drains the started-activity queue so the checks after this start see only its own
        // screens.
        startedScreens(); // forget the screens started before this one
        Intent intent = new Intent(app, IntroActivity.class).setAction(action);
        // A null action gives the normal first-run start.
        ActivityController<IntroActivity> c = Robolectric.buildActivity(IntroActivity.class, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    /** The done button's click is debounced until the main looper runs again, as on a device. */
    private static void tapNext(IntroActivity intro) {
        intro.findViewById(R.id.next).performClick();
        idle();
    }

    private static View row(IntroActivity intro, int rowId) {
        // The row's button, which both shows the choice and opens the row's menu.
        return intro.findViewById(rowId).findViewById(R.id.submit);
    }

    private static String label(IntroActivity intro, int rowId) {
        return ((TextView) row(intro, rowId)).getText().toString();
    }

    /** A tap on a row's button opens its context menu as a list dialog. */
    private static AlertDialog openMenu(View button) {
        button.performClick();
        idle();
        // The menu is the most recent dialog Robolectric has seen.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> items(AlertDialog menu) {
        ListAdapter adapter = menu.getListView().getAdapter();
        List<String> titles = new ArrayList<>();
        // The menu's titles are the toString of each adapter item, in list order.
        for (int i = 0; i < adapter.getCount(); i++) titles.add(adapter.getItem(i).toString());
        return titles;
    }

    private static void choose(AlertDialog menu, String title) {
        int index = items(menu).indexOf(title);
        // On a miss the failure message lists the titles the menu did offer.
        assertTrue(title + " in " + items(menu), index >= 0);
        shadowOf(menu).clickOnItem(index);
        idle();
    }

    private City cachedCity() {
        // Gson gives null for a null string, so this is null when no city has been saved.
        return new Gson().fromJson(prefs.getString("city", null), City.class);
    }

    private void assertStartedMain(IntroActivity intro) {
        assertTrue(startedScreens().contains(MainActivity.class.getName()));
        assertTrue(intro.isFinishing());
    }

    /** The screens started since the last call; the location permission request is one of them. */
    private List<String> startedScreens() {
        List<String> names = new ArrayList<>();
        // Pops started intents until none are left; one with no component, such as the permission
        // request, is recorded by its action.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        return names;
    }

    private static void idle() {
        // Runs every task now due on the paused main looper, which menus, choices and Done need
        // before they act.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
