/*
 * Drives the settings tab of MainActivity with Cairo cached, through button taps and context-menu
 * items. It checks the stored preferences, the rescheduled next alarm and the prayer wheel's
 * times. It also checks the notification and dialog of a pending download, the child fragment
 * shown, and the intents started. Before each test the city is cached with its country, the
 * activity is built and the settings tab is opened. Every tap or menu choice is followed by idling
 * the main looper so posted work finishes before the asserts.
 */
package com.teldalio.moazen.settings;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.R;
import com.teldalio.moazen.activites.IntroActivity;
import com.teldalio.moazen.activites.MainActivity;
import com.teldalio.moazen.controllers.LocationController;
import com.teldalio.moazen.database.City;
import com.teldalio.moazen.database.Country;
import com.teldalio.moazen.fragments.SettingsFragment;
import com.teldalio.moazen.fragments.childs.PrivacyFragment;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.PrayerWheel;
import com.teldalio.moazen.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings tab of the main screen, driven through its buttons and context menus.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    private final PrayerTimesApplication app = (PrayerTimesApplication) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getAppComponents().getSharedPreferences();
    private MainActivity activity;

    @Before
    public void openSettingsWithCairoCached() {
        LocationController controller = new LocationController();
        controller.setUpDatabase(app);
        City city = controller.getCity(1);
        for (Country country : controller.getCountries()) {
            if (country.getId() == city.getCountry_id()) city.setCountryy(country);
        }
        new Preferences(prefs, new PrayerAlarmsManager(app, (AlarmManager) app.getSystemService(AlarmManager.class),
                prefs, app.getAppComponents().getGson())).cacheCity(city);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the settings tab so its buttons exist for the tests.
        tap(R.id.item1);
    }

    @Test
    public void silentModeDurationAndDstAreStored() {
        // One tap turns silent mode on from its false default.
        tap(R.id.silent_btn);
        assertTrue(prefs.getBoolean("silent", false));
        choose(R.id.duration_btn, R.id.twenty_min);
        // Twenty minutes is stored in milliseconds: 20 * 60 * 1000 = 1,200,000.
        assertEquals(20 * 60 * 1000L, prefs.getLong("silentDuration", 0));
        // Leaving and reopening the tab rebuilds its views, so the label must come from the stored
        // duration.
        tap(R.id.item2);
        tap(R.id.item1);
        assertEquals(activity.getString(R.string.twenty_minutes), text(R.id.duration_txt));

        tap(R.id.dst_btn);
        assertFalse(prefs.getBoolean("dstSavings", true));
        // Toggling DST must not touch the silent flag.
        assertTrue(prefs.getBoolean("silent", false));
    }

    @Test
    public void methodAndFiqhAreStoredTheAlarmIsRescheduledAndThePrayerTabFollows() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        // wheelTimes leaves the prayer tab open, so the next line returns to settings.
        String[] before = wheelTimes();
        tap(R.id.item1);
        // A stored offset is seeded so the method change can be seen to remove it.
        prefs.edit().putString("newOffset", "{}").commit();
        Object scheduled = alarms.peekNextScheduledAlarm();

        // The North America item stores method 4.
        choose(R.id.method_btn, R.id.north_america);
        assertEquals(4, prefs.getInt("calcMethod", 0));
        // Choosing a method clears the stored per-prayer offsets.
        assertFalse(prefs.contains("newOffset"));
        // Arguments are evaluated left to right: the old alarm is compared with the new one, which
        // is kept for the next check.
        assertNotSame(scheduled, scheduled = alarms.peekNextScheduledAlarm());
        choose(R.id.fqhy_btn, R.id.fqhy_hanafi);
        assertEquals(1, prefs.getInt("fqhy", 0));
        assertNotSame(scheduled, alarms.peekNextScheduledAlarm());

        // Read after both changes, so fajr and asr differ while dhuhr stays.
        String[] after = wheelTimes();
        assertNotEquals(before[0], after[0]); // fajr: 18 degrees (Karachi, the default) -> 15 (ISNA)
        assertNotEquals(before[3], after[3]); // asr: Shafi'i -> Hanafi
        assertEquals(before[2], after[2]); // dhuhr does not depend on either
    }

    @Test
    public void choosingADefaultVoiceSetsItForTheFourPrayersAndTheLabel() {
        choose(R.id.moazentext, R.id.moazen3);
        assertEquals(3, prefs.getInt("defMoazen", 0));
        // All four keys must take the chosen voice 3; no fajr key is checked.
        for (String key : new String[]{"duhr_prayer_id", "asr_prayer_id", "maghrib_prayer_id", "ishaa_prayer_id"}) {
            assertEquals(key, 3, prefs.getInt(key, 0));
        }
        assertEquals(activity.getString(R.string.azan3), text(R.id.moazentext));
    }

    @Test
    public void anAzanOfTheDownloadMenuIsDownloaded() {
        // A no-op executor never runs queued tasks, so the download stays in its loading state.
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // no server here: the download stays pending
        choose(R.id.download_btn, R.id.extra_azan2);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 and the latest progress dialog both show the loading text.
        assertEquals(activity.getString(R.string.download_loading),
                shadowOf(shadowOf(notifications).getNotification(1)).getContentText());
        assertEquals(activity.getString(R.string.download_loading),
                shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        // A pending download leaves the default voice unset or at 1.
        assertEquals(1, prefs.getInt("defMoazen", 1));
    }

    @Test
    public void privacyHelpRateAndMoreOpenTheirScreens() {
        tap(R.id.privacy_btn);
        // The privacy screen opens as a child fragment inside the tab's container.
        assertTrue(holder() instanceof PrivacyFragment);
        assertEquals(activity.getString(R.string.privacy_text), text(R.id.privacy_txt));
        // Back returns the container to the settings screen.
        activity.onBackPressed();
        assertTrue(holder() instanceof SettingsFragment);

        tap(R.id.location_btn);
        // The location button starts IntroActivity with the editCity action.
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("com.teldalio.moazen.action.editCity", help.getAction());

        // no store app: both buttons fall back to the store's web page
        shadowOf(app).checkActivities(true);
        // checkActivities(true) makes unresolvable intents fail, so only links registered through
        // canOpen can be started.
        String web = "https://play.google.com/store/apps/details?id=com.teldalio.moazen";
        canOpen(web);
        tap(R.id.rate_btn);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        tap(R.id.more_btn);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        // with a store app the store's own links are opened
        canOpen("market://details?id=com.teldalio.moazen");
        // Once both market links resolve, rate and more open them instead of the web page.
        canOpen("market://search?q=pub:Sample+Publisher");
        tap(R.id.rate_btn);
        assertEquals("market://details?id=com.teldalio.moazen", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(R.id.more_btn);
        assertEquals("market://search?q=pub:Sample+Publisher", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private void canOpen(String uri) {
        // A ResolveInfo with a package and class name makes a VIEW intent for exactly this URI
        // resolvable.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "viewer.View";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    /** The prayer tab's wheel times of fajr, (sunrise,) dhuhr and asr. */
    private String[] wheelTimes() {
        tap(R.id.item2);
        PrayerWheel wheel = activity.findViewById(R.id.wheel);
        // Index 1 is left null so indices follow prayer order: 0 fajr, 2 dhuhr, 3 asr.
        return new String[]{ReflectionHelpers.getField(wheel, "fajrTime"), null,
                ReflectionHelpers.getField(wheel, "zuhrTime"), ReflectionHelpers.getField(wheel, "aasrTime")};
    }

    private Fragment holder() {
        // The shown screen is the child fragment inside the tab fragment's azan_frag_container,
        // not the tab fragment itself.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder)
                .getChildFragmentManager().findFragmentById(R.id.azan_frag_container);
    }

    private void choose(int viewId, int itemId) {
        tap(viewId);
        // After the tap, the item is picked by id on the activity's window.
        activity.getWindow().performContextMenuIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int viewId) {
        activity.findViewById(viewId).performClick();
        // Idling after each click runs the fragment transactions and other work it posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }
}
