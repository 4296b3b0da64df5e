/*
 * Drives MainActivity under Robolectric with Cairo cached. It taps the four tab icons and checks
 * which fragment fills the holder, that only the tapped icon's drawable sits at level 1, and when
 * the interstitial's show count rises. A second test switches the language from the settings tab's
 * context menu. It then checks the recreated activity, the stored locale, the static name tables
 * and a fresh start. Each step advances the paused main looper so posted and delayed work runs
 * before the asserts.
 */
package com.teldalio.moazen.main;

import android.app.AlarmManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotia.itl.util.MemoryCache;
import com.google.android.gms.ads.AdView;
import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.R;
import com.teldalio.moazen.activites.MainActivity;
import com.teldalio.moazen.components.AppComponents;
import com.teldalio.moazen.controllers.LocationController;
import com.teldalio.moazen.database.City;
import com.teldalio.moazen.database.Country;
import com.teldalio.moazen.fragments.AzkarFragment;
import com.teldalio.moazen.fragments.BaseAzanFragment;
import com.teldalio.moazen.fragments.BaseSettingsFragment;
import com.teldalio.moazen.fragments.QiblaFragment;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen with a cached city: the four tabs, the ad stand-ins, and the language switch.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The Robolectric application; its AppComponents supply the shared preferences and Gson used
     * to cache the city.
     */
    private final PrayerTimesApplication app = (PrayerTimesApplication) RuntimeEnvironment.getApplication();

    @Before
    public void cacheCairo() {
        // the tab-change count is static and would otherwise carry over from another test
        ReflectionHelpers.setStaticField(MainActivity.class, "adcount", 0);
        // City 1 comes from the bundled database, which must be set up before any lookup.
        LocationController controller = new LocationController();
        controller.setUpDatabase(app);
        City city = controller.getCity(1);
        // Attaches the country whose id matches the city's country id; with no match the city is
        // cached without one.
        for (Country country : controller.getCountries()) {
            if (country.getId() == city.getCountry_id()) city.setCountryy(country);
        }
        AppComponents c = app.getAppComponents();
        // Caching the city before the activity is built lets MainActivity start on a known
        // location rather than without one.
        new Preferences(c.getSharedPreferences(), new PrayerAlarmsManager(app, (AlarmManager)
                app.getSystemService(AlarmManager.class), c.getSharedPreferences(), c.getGson())).cacheCity(city);
    }

    @Test
    public void tabIconsSwitchTabsAndTheAdStandInsAreAskedAsTheCodeSays() {
        // setup() takes the activity through create, start, resume and post-resume, so the first
        // show is already counted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The interstitial, the request and ad-unit fields and the show count are read by
        // reflection from the objects' fields, as no accessor is used.
        Object interstitial = ReflectionHelpers.getField(activity, "interstitial");
        AdView banner = activity.findViewById(R.id.adView);
        assertNotNull(ReflectionHelpers.getField(banner, "lastRequest"));
        assertNotNull(ReflectionHelpers.getField(interstitial, "lastRequest"));
        assertEquals(activity.getString(R.string.INTERSTITIAL_ID), ReflectionHelpers.getField(interstitial, "adUnitId"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof BaseAzanFragment);
        // The prayer tab is open at start, so its icon, item2, is the one at level 1.
        assertEquals(1, ((ImageView) activity.findViewById(R.id.item2)).getDrawable().getLevel());
        assertEquals(1, shows(interstitial)); // onPostResume
        // Advances the looper clock one second, which runs the show posted for one second after
        // the start.
        idle(1000);
        assertEquals(2, shows(interstitial)); // one second after the start

        assertTrue(shown(R.id.item1, activity) instanceof BaseSettingsFragment);
        // The count goes 1 after post-resume, 2 one second later, 3 two seconds after the first
        // tab change, 4 at once on the third change.
        idle(2000);
        assertEquals(3, shows(interstitial)); // two seconds after the first tab change
        assertTrue(shown(R.id.item3, activity) instanceof QiblaFragment);
        assertTrue(shown(R.id.item4, activity) instanceof AzkarFragment);
        assertEquals(4, shows(interstitial)); // at once on the third change
        assertTrue(shown(R.id.item2, activity) instanceof BaseAzanFragment);
        // Five idle seconds and re-tapping the open tab both leave the count at 4.
        idle(5000);
        assertEquals(4, shows(interstitial));
        assertTrue(shown(R.id.item2, activity) instanceof BaseAzanFragment); // tapping the open tab again
        assertEquals(4, shows(interstitial));
    }

    @Test
    public void languageMenuSwitchesTheScreenAndTheNamesAndANewStartKeepsIt() {
        // The controller is kept because after recreation controller.get() returns the new
        // instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        // English strings and the static prayer names are checked first, so the later Arabic
        // values prove the switch.
        assertEquals("Settings", first.getString(R.string.settings));
        assertEquals("Fajr", MemoryCache.prays_names[0]);
        // The language button lives on the settings tab, so that tab is opened first.
        shown(R.id.item1, controller.get());
        controller.get().openContextMenu(controller.get().findViewById(R.id.lang_btn));
        // Picks the Arabic item by id on the window, as the menu would on a user's choice.
        controller.get().getWindow().performContextMenuIdentifierAction(R.id.arabic, 0);
        // Runs the posted work, including the recreation the switch causes.
        idle(0);

        MainActivity recreated = controller.get();
        // A different instance shows the activity was recreated, not just relabelled.
        assertNotSame(first, recreated);
        TextView language = recreated.findViewById(R.id.lang_txt); // the settings tab is open again
        assertEquals("العربية", language.getText().toString());
        // The choice is stored under "locale" as "ar", which the fresh start later reads.
        assertEquals("ar", app.getAppComponents().getSharedPreferences().getString("locale", null));
        assertEquals("الإعدادات", recreated.getString(R.string.settings));
        // The static MemoryCache tables of prayer, month and day names are refilled in the new
        // language.
        assertEquals("الفجر", MemoryCache.prays_names[0]);
        assertEquals("يناير", MemoryCache.g_month[1]);
        assertEquals("الأحد", MemoryCache.g_day[0]);
        // A brand-new activity, not a recreation, still starts in Arabic from the stored locale.
        MainActivity newStart = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("الإعدادات", newStart.getString(R.string.settings));
    }

    /** Taps a tab icon and returns the fragment then shown, after checking that only that icon is active. */
    private static Fragment shown(int iconId, MainActivity activity) {
        activity.findViewById(iconId).performClick();
        idle(0);
        // Checks all four icons so a stale active icon on another tab also fails.
        for (int id : new int[]{R.id.item1, R.id.item2, R.id.item3, R.id.item4}) {
            assertEquals(id == iconId ? 1 : 0, ((ImageView) activity.findViewById(id)).getDrawable().getLevel());
        }
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }

    private static int shows(Object interstitial) {
        // getField is generic; the result is unboxed to int here.
        return ReflectionHelpers.getField(interstitial, "showCount");
    }

    private static void idle(long millis) {
        // idleFor runs every task due within the given time; with 0 it runs only what is already
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
