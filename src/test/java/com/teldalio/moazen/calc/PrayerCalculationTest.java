package com.teldalio.moazen.calc;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.belvotia.itl.prayertime.PrayerTime;
import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.controllers.LocationController;
import com.teldalio.moazen.controllers.PrayerController;
import com.teldalio.moazen.database.City;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/**
 * The rules of PrayerController / PrayTime for a cached city, the stored "calcMethod", "fqhy" and
 * "newOffset", and a fixed date; times in minutes of the day.
 */
@RunWith(RobolectricTestRunner.class)
public class PrayerCalculationTest {
    private final TimeZone originalZone = TimeZone.getDefault();
    private SharedPreferences prefs;
    private PrayerController controller;

    private void cache(City city, String zone, int method) {
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        PrayerTimesApplication app = (PrayerTimesApplication) RuntimeEnvironment.getApplication();
        prefs = app.getAppComponents().getSharedPreferences();
        Preferences preferences = new Preferences(prefs, new PrayerAlarmsManager(app,
                (AlarmManager) app.getSystemService(Context.ALARM_SERVICE), prefs, app.getAppComponents().getGson()));
        preferences.cacheCity(city);
        preferences.updateMethod(method, false);
        controller = new PrayerController(prefs, app.getAppComponents().getGson(), new String[6]);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(originalZone);
    }

    @Test
    public void cairoMatchesTheEgyptianSurveyTimetable() {
        LocationController locations = new LocationController();
        locations.setUpDatabase(RuntimeEnvironment.getApplication());
        cache(locations.getCity(1), "Africa/Cairo", 1);
        // Standard time (+2) that day: with the DST flag off the zone does not follow today's date.
        prefs.edit().putBoolean("dstSavings", false).apply();
        // Cairo, 21 March 2025, published by the Egyptian General Authority of Survey:
        // fajr 4:31, sunrise 5:57, dhuhr 12:02, asr 3:30 pm, maghrib 6:07 pm, isha 7:25 pm.
        int[] published = {271, 357, 722, 930, 1087, 1165};
        PrayerTime[] times = controller.getPrayerTimesList(21, 3, 2025);
        for (int i = 0; i < 6; i++) {
            assertEquals("prayer " + i, published[i], minutes(times[i]), 2);
        }
    }

    @Test
    public void timesFollowTheZonesClockNow() {
        // Casablanca's zone data has a raw offset of 0 and no DST savings, while its clock runs
        // at +1 h for most of the year: the times follow the clock.
        LocationController locations = new LocationController();
        locations.setUpDatabase(RuntimeEnvironment.getApplication());
        City rabat = locations.getCity(13);
        cache(rabat, "UTC", 1);
        PrayerTime[] utc = controller.getPrayerTimesList(18, 12, 2026);
        cache(rabat, "Africa/Casablanca", 1);
        PrayerTime[] local = controller.getPrayerTimesList(18, 12, 2026);
        int clock = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        assertEquals(clock, minutes(local[2]) - minutes(utc[2]));
    }

    @Test
    public void eachMethodUsesItsTwilightAngles() {
        // On the equator at an equinox the sun is d degrees below the horizon (90 + d) * 4 minutes
        // from noon; at sunrise and sunset d is 0.833.
        cache(new City(0f, 0f), "UTC", 1);
        int[] methods = {1, 4, 5, 6, 12};
        double[] fajr = {19.5, 15, 18, 18.5, 18};
        double[] isha = {17.5, 15, 17, 0, 18};
        for (int m = 0; m < methods.length; m++) {
            prefs.edit().putInt("calcMethod", methods[m]).apply();
            PrayerTime[] times = controller.getPrayerTimesList(20, 3, 2025);
            int dhuhr = minutes(times[2]);
            assertEquals("fajr " + methods[m], (90 + fajr[m]) * 4, dhuhr - minutes(times[0]), 1);
            assertEquals(363.3, dhuhr - minutes(times[1]), 1);
            assertEquals(363.3, minutes(times[4]) - dhuhr, 1);
            if (methods[m] == 6) { // Umm al-Qura: isha 90 minutes after maghrib
                assertEquals(90, minutes(times[5]) - minutes(times[4]));
            } else {
                assertEquals("isha " + methods[m], (90 + isha[m]) * 4, minutes(times[5]) - dhuhr, 1);
            }
        }
    }

    @Test
    public void asrFollowsTheFiqhShadowFactor() {
        // At 45 degrees north on an equinox the noon shadow equals the object: asr comes when the
        // shadow has grown by one length (Shafi'i, 203 minutes after noon) or two (Hanafi, 254).
        cache(new City(0f, 45f), "UTC", 1);
        PrayerTime[] shafii = controller.getPrayerTimesList(20, 3, 2025);
        assertEquals(203, minutes(shafii[3]) - minutes(shafii[2]), 1);
        prefs.edit().putInt("fqhy", 1).apply();
        PrayerTime[] hanafi = controller.getPrayerTimesList(20, 3, 2025);
        assertEquals(254, minutes(hanafi[3]) - minutes(hanafi[2]), 1);
    }

    @Test
    public void storedOffsetsMoveOnlyTheirOwnPrayer() {
        cache(new City(31.2357f, 30.0444f), "UTC", 5);
        PrayerTime[] plain = controller.getPrayerTimesList(1, 6, 2025);
        // fajr, sunrise, dhuhr, asr, maghrib, isha: +1 .. +6 minutes
        prefs.edit().putString("newOffset", "{\"offsets\":[1,2,3,4,5,6]}").apply();
        PrayerTime[] shifted = controller.getPrayerTimesList(1, 6, 2025);
        for (int i = 0; i < 6; i++) {
            assertEquals("prayer " + i, i + 1, minutes(shifted[i]) - minutes(plain[i]));
        }
    }

    private static int minutes(PrayerTime time) {
        return time.getHour() * 60 + time.getMinute();
    }
}
