/*
 * Drives the app's alarms against Robolectric's shadow AlarmManager under a fixed default time
 * zone. A Preferences object wraps the app's own shared preferences and a PrayerAlarmsManager
 * bound to the same AlarmManager, so after each preference change the test reads the resulting
 * alarm from the shadow with scheduled(). follow() fires that alarm and walks receiver, service
 * and screen in turn, and close() checks that everything shuts down. Expected times are recomputed
 * from the clock by expectedPrayer, at and nextAt, and Hijri days are set through the hijriOffset
 * preference found by hijriOffsetFor. Each started service is kept so tearDown can destroy it, and
 * tearDown also restores the time zone.
 */
package com.teldalio.moazen.alarms;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.widget.TextView;

import com.belvotia.itl.hijri.ConvertedDate;
import com.belvotia.itl.hijri.Hijri;
import com.belvotia.itl.prayertime.PrayerTime;
import com.belvotia.itl.util.MemoryCache;
import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.R;
import com.teldalio.moazen.activites.AzanActivity;
import com.teldalio.moazen.activites.AzkarActivity;
import com.teldalio.moazen.activites.DoaaActivity;
import com.teldalio.moazen.activites.SnnActivity;
import com.teldalio.moazen.controllers.LocationController;
import com.teldalio.moazen.controllers.PrayerController;
import com.teldalio.moazen.models.AdjustPrays;
import com.teldalio.moazen.receivers.UnMuteReceiver;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Preferences;
import com.teldalio.moazen.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The alarm jobs as the device runs them (the registered PendingIntent fired, the service its
 * receiver started run, the screen that service started opened), then the scheduling rules.
 * Calendar and Date read the real clock, so every expected time is taken from it too.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {

    /**
     * Voice k plays from this URI with k appended. Its media info is registered under exactly that
     * URI, so it must match what the app hands to MediaPlayer.
     */
    private static final String SOUND = "android.resource://com.teldalio.moazen/raw/azan";

    /**
     * TimeZone's default is shared by the whole JVM, so the device's zone is kept here for
     * tearDown to restore.
     */
    private TimeZone deviceZone;
    private PrayerTimesApplication app;
    private SharedPreferences prefs;
    private Preferences preferences;
    private ShadowAlarmManager alarms;
    /**
     * Holds every service that follow() built. close() checks the most recent one, and tearDown
     * destroys them all.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();
    /**
     * Holds the shadow of the last MediaPlayer created during the test. It stays null when nothing
     * plays, which the reminder test asserts.
     */
    private ShadowMediaPlayer player;

    @Before
    public void setUp() throws Exception {
        // The device's day starts at 01:00 UTC here, just before Makkah's fajr (01:10 to 02:40
        // UTC over the year): at nearly any hour some of the day's prayers have passed.
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-01:00"));
        app = (PrayerTimesApplication) RuntimeEnvironment.getApplication();
        prefs = app.getAppComponents().getSharedPreferences();
        AlarmManager manager = app.getSystemService(AlarmManager.class);
        alarms = shadowOf(manager);
        // This Preferences uses the same SharedPreferences and the shadowed AlarmManager as the
        // app, so the alarms it sets are the ones the assertions read.
        preferences = new Preferences(prefs, new PrayerAlarmsManager(app, manager, prefs, app.getAppComponents().getGson()));
        // The standard 44-byte WAV header is little-endian, with the byte rate at offset 28 and
        // the data size at offset 40. The duration in ms is size times 1000 over the rate: for
        // example, 160000 bytes at 16000 bytes a second gives 10000 ms. The long multiply keeps
        // data sizes above about 2.1 million bytes from overflowing an int.
        for (int k = 0; k < 5; k++) { // each placeholder voice plays as long as its WAV header says
            ByteBuffer wav = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            try (InputStream in = app.getResources().openRawResource(raw("azan" + k))) {
                assertEquals(44, in.read(wav.array()));
            }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(SOUND + k)),
                    new ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 0));
        }
        // Captures each new player so the tests can check its data source and state.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
    }

    @After
    public void tearDown() {
        // Destroying the services keeps their state from reaching the next test.
        for (ServiceController<?> service : services) service.destroy();
        TimeZone.setDefault(deviceZone);
    }

    /**
     * expectedPrayer returns {trigger time, id}. The id is the prayer index, or 10 plus the index
     * for a reminder.
     */
    @Test
    public void prayerAlarmPlaysTheChosenVoiceUntilStopped() throws Exception {
        setUpMakkah();
        long[] next = expectedPrayer(new AdjustPrays());
        assertEquals(next[1], scheduled(next[0], "AlarmReceiver", "prayerId"));

        // The alarm is fired ahead of its real time, so the clock has not yet reached the prayer.
        ActivityController<Activity> screen = follow();

        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        String text = "It's time for " + MemoryCache.prays_names[(int) next[1]];
        assertEquals(text, ((TextView) screen.get().findViewById(R.id.prayerName)).getText().toString());
        assertEquals(text, notificationText());
        // Fajr keeps voice 0 until its own voice is set; the others take the one chosen at setup.
        assertEquals(DataSource.toDataSource(app, Uri.parse(SOUND + (next[1] == 0 ? 0 : 3))), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // Stopping must end the player, not just pause it: END is reached only after release.
        screen.get().findViewById(R.id.stopAzan).performClick();
        assertEquals(ShadowMediaPlayer.State.END, player.getState()); // stopped and released
        close(screen);
        // getNextScheduledAlarm in follow() removed the fired alarm, so an alarm found here was
        // set again during the run. The clock is still before the prayer, so the same prayer is
        // expected.
        scheduled(expectedPrayer(new AdjustPrays())[0], "AlarmReceiver", "prayerId");
    }

    @Test
    public void switchedOffPrayerIsSkippedAndTomorrowsFirstFollowsTheDaysLast() {
        setUpMakkah();
        AdjustPrays adjust = new AdjustPrays();
        adjust.isAlarm()[(int) expectedPrayer(adjust)[1]] = false;
        preferences.setAdjustPrayer(adjust);
        long[] next = expectedPrayer(adjust);
        assertEquals(next[1], scheduled(next[0], "AlarmReceiver", "prayerId"));

        // With every alarm off except fajr and a 5-minute reminder, expectedPrayer returns id 10
        // for that reminder. Today's reminder comes back while it is still ahead; otherwise
        // tomorrow's comes back, with no check against now.
        adjust = allPrayersOff();
        adjust.isAlarm()[0] = true;
        adjust.getBeforeMins()[0] = 5;
        preferences.setAdjustPrayer(adjust);
        next = expectedPrayer(adjust); // tomorrow's fajr (its reminder) once today's has passed
        assertEquals(next[1], scheduled(next[0], "AlarmReceiver", "prayerId"));
    }

    @Test
    public void reminderBeforePrayerShowsTheMinutesLeftWithoutPlaying() throws Exception {
        setUpMakkah();
        AdjustPrays adjust = new AdjustPrays();
        Arrays.fill(adjust.getBeforeMins(), 10);
        long[] next = expectedPrayer(adjust);
        if (next[1] < 10) adjust.isAlarm()[(int) next[1]] = false; // under 10 minutes away: no reminder
        preferences.setAdjustPrayer(adjust);
        // Recomputed because switching the near prayer off moves the expectation to the next
        // enabled one and its reminder.
        next = expectedPrayer(adjust);
        assertEquals(next[1], scheduled(next[0], "AlarmReceiver", "prayerId"));

        ActivityController<Activity> screen = follow();

        // next[1] - 10 turns the reminder id back into the prayer index. The Arabic locale is used
        // for the same reason the app's text uses one: the digits of 10 must come out in the same
        // form.
        String text = String.format(new Locale("ar"), "%s %d %s %s", "متبقي", 10, "دقائق على صلاة", MemoryCache.prays_names[(int) next[1] - 10]);
        assertEquals(text, ((TextView) screen.get().findViewById(R.id.prayerName)).getText().toString());
        assertEquals(text, notificationText());
        // A reminder creates no MediaPlayer at all, so the create listener never ran.
        assertNull(player);
        screen.get().findViewById(R.id.stopAzan).performClick();
        close(screen);
    }

    /**
     * The silence settings are stored only after the screen is open, so whatever silences the
     * ringer must read them at the stop, not when the alarm fired.
     */
    @Test
    public void silentModeMutesAfterTheAzanUntilUnmuted() throws Exception {
        setUpMakkah();
        ActivityController<Activity> screen = follow();
        preferences.setSilentModeDuration(10);
        preferences.setSilentMode(true);
        AudioManager audio = app.getSystemService(AudioManager.class);

        screen.get().findViewById(R.id.stopAzan).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        close(screen);

        // The unmute alarm, delivered 10 minutes after the prayer (see the rule test below).
        app.sendBroadcast(new Intent(app, UnMuteReceiver.class));
        // sendBroadcast only queues the intent; idling the main looper delivers it to
        // UnMuteReceiver.
        shadowOf(getMainLooper()).idle();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    /**
     * With all prayers off, only the two azkar alarms compete. Sabah is one minute and masa two
     * minutes behind now, so both fall tomorrow and masa comes first: at 10:30 they are 10:29 and
     * 10:28, and masa's 10:28 tomorrow is expected with azkarId 1. The times are stored as
     * hour:minute without zero padding, such as 9:5.
     */
    @Test
    public void azkarComeAtTheirTimesAndShowOneOfTheDayNightTexts() throws Exception {
        preferences.setAdjustPrayer(allPrayersOff());
        Calendar time = Calendar.getInstance(); // both times a minute or two ago: due tomorrow
        time.add(Calendar.MINUTE, -1);
        preferences.settingAzkarSabah(true);
        preferences.settingAzkarSabaTime(time.get(Calendar.HOUR_OF_DAY) + ":" + time.get(Calendar.MINUTE));
        time.add(Calendar.MINUTE, -1);
        preferences.settingAzkarMasa(true);
        preferences.settingAzkarMasaTime(time.get(Calendar.HOUR_OF_DAY) + ":" + time.get(Calendar.MINUTE));
        // The city is cached only after every setting is stored, and the alarm checked is the one
        // in place after that.
        setUpMakkah();
        assertEquals(1, scheduled(nextAt(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), 0), "AzkarSabahMasaReceiver", "azkarId"));

        ActivityController<Activity> screen = follow();

        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        List<String> texts = new ArrayList<>();
        // The candidate texts are raw resources daynight000 to daynight004.
        for (int k = 0; k < 5; k++) texts.add(Utils.readJsonFile(app.getResources().openRawResource(raw("daynight00" + k))));
        assertShown(texts, AlertDialog.BUTTON_NEGATIVE, screen);
    }

    /**
     * The interval is stored in milliseconds. The earliest allowed trigger is taken before storing
     * it and the latest after scheduling, so any scheduling delay falls inside the window.
     */
    @Test
    public void doaaIntervalShowsADoaaFromTheAssets() throws Exception {
        preferences.setAdjustPrayer(allPrayersOff());
        preferences.toggleAzkarAlarm(true);
        long from = System.currentTimeMillis() + 45 * 60000L;
        preferences.settingAzkarAlarm(45 * 60000L);
        setUpMakkah();
        long at = alarms.peekNextScheduledAlarm().triggerAtTime;
        assertTrue(at >= from && at <= System.currentTimeMillis() + 45 * 60000L);
        // The empty extra name leaves the returned value unused; only the time and the
        // DoaaReceiver are checked.
        scheduled(at, "DoaaReceiver", "");

        ActivityController<Activity> screen = follow();

        List<String> doaas = new ArrayList<>();
        // Every file under the doaas asset folder counts as a possible message.
        for (String file : app.getAssets().list("doaas")) doaas.add(Utils.readJsonFile(app.getAssets().open("doaas/" + file)));
        assertShown(doaas, AlertDialog.BUTTON_NEGATIVE, screen);
    }

    @Test
    public void thursdayReminderComesOnWednesdayWithItsText() throws Exception {
        preferences.setAdjustPrayer(allPrayersOff());
        preferences.toggleThursdayAlarm(true);
        preferences.setThursdayFestAlarm("21:00");
        setUpMakkah();
        // nextAt finds the first Wednesday 21:00 after now. If it is already past 21:00 on a
        // Wednesday, that is a week ahead.
        assertEquals(1, scheduled(nextAt(21, 0, Calendar.WEDNESDAY), "SnnReceiver", "fastId"));

        ActivityController<Activity> screen = follow();

        assertShown(Arrays.asList(app.getString(R.string.thrusday_alarm_msg)), AlertDialog.BUTTON_POSITIVE, screen);
    }

    @Test
    public void bootSchedulesAgainAndScreensWithoutTheirActionClose() {
        setUpMakkah();
        // getNextScheduledAlarm removes the alarm. The null peek then shows that no other alarm is
        // left, so only the boot receiver can restore it.
        long at = alarms.getNextScheduledAlarm().triggerAtTime;
        assertNull(alarms.peekNextScheduledAlarm());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(getMainLooper()).idle();
        scheduled(at, "AlarmReceiver", "prayerId");

        // Built with a bare intent that has no action, each screen must finish itself during
        // setup.
        for (Class<? extends Activity> screen : Arrays.asList(AzanActivity.class, AzkarActivity.class, DoaaActivity.class, SnnActivity.class))
            assertTrue(screen.getSimpleName(), Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get().isFinishing());
    }

    // ---------------------------------------------------------------- the scheduling rules

    @Test
    public void reminderAlreadyDueGivesWayToItsPrayer() {
        // Here Makkah's isha falls at 22:00 to 23:15: nearly always a prayer is still ahead today.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+06:00"));
        // beforeMins is set to the minutes left plus one, so the reminder is already due. For
        // example, with 37.5 minutes left, (int) 37 + 1 = 38 puts the reminder half a minute ago.
        // expectedPrayer then skips the reminder and returns the prayer itself. The time zone
        // keeps the prayer today, because for tomorrow's first prayer the reminder would be taken
        // anyway.
        setUpMakkah();
        AdjustPrays adjust = new AdjustPrays();
        long[] next = expectedPrayer(adjust);
        adjust.getBeforeMins()[(int) next[1]] = (int) ((next[0] - System.currentTimeMillis()) / 60000) + 1;
        preferences.setAdjustPrayer(adjust);

        next = expectedPrayer(adjust);
        assertEquals(next[1], scheduled(next[0], "AlarmReceiver", "prayerId"));
    }

    @Test
    public void unmuteComesAtThePassedPrayerPlusTheSilentDuration() {
        // The loop finds the latest of prayers 2 to 5 that has passed today. If none has passed,
        // it falls back to fajr (index 0), and shurooq (index 1) is never picked.
        setUpMakkah();
        PrayerTime[] today = new PrayerController(prefs, app.getAppComponents().getGson(), MemoryCache.prays_names).getTodayPrayerTimesList();
        long now = System.currentTimeMillis();
        int last = 0;
        for (int i = 2; i < 6; i++) if (at(0, today[i].getHour(), today[i].getMinute()) < now) last = i;
        long prayer = at(0, today[last].getHour(), today[last].getMinute());
        AdjustPrays only = allPrayersOff();
        only.isAlarm()[last] = true;
        preferences.setAdjustPrayer(only);
        // The silence is made long enough to end just after now. Prayer at 12:10 and now at
        // 12:40:30 give 30 elapsed minutes, so 32 minutes and an unmute at 12:42. If the prayer is
        // still ahead, the negative elapsed time clamps to 0 and gives 2 minutes.
        int minutes = (int) Math.max(0, (now - prayer) / 60000) + 2; // its silence runs 1 to 2 minutes more
        preferences.setSilentModeDuration(minutes);
        preferences.setSilentMode(true);

        if (prayer > now) // before the day's first prayer there is nothing to unmute yet
            scheduled(prayer, "AlarmReceiver", "prayerId");
        else
            assertEquals(last, scheduled(prayer + minutes * 60000L, "UnMuteReceiver", "fastId"));
    }

    @Test
    public void fastingRemindersComeOnTheirDays() {
        // The device's clock reads 08:xx, so that 20:00 today is still ahead.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d",
                8 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))));
        // The offset makes the local hour 8. At 14:xx UTC, 8 - 14 gives "GMT-6", and %+d always
        // writes the sign.
        preferences.setAdjustPrayer(allPrayersOff());
        preferences.setMiddleMonthAlarm("20:00");
        preferences.toggleMiddleAlarm(true);
        // Writing hijriOffset directly schedules nothing. Each alarm is therefore toggled after
        // the offset changes, so it is worked out on the new Hijri date.
        prefs.edit().putInt("hijriOffset", hijriOffsetFor(0, 15)).commit();
        setUpMakkah();
        assertNull(alarms.peekNextScheduledAlarm()); // not on the 15th
        prefs.edit().putInt("hijriOffset", hijriOffsetFor(0, 13)).commit();
        preferences.toggleMiddleAlarm(true);
        assertEquals(13, scheduled(at(0, 20, 0), "SnnReceiver", "fastId"));
        preferences.toggleMiddleAlarm(false);

        preferences.setMondayFestAlarm("7:15");
        preferences.toggleMondayAlarm(true);
        // The Monday reminder falls on the Sunday before, at the stored 7:15.
        assertEquals(0, scheduled(nextAt(7, 15, Calendar.SUNDAY), "SnnReceiver", "fastId"));
        preferences.toggleMondayAlarm(false);

        // Today made 1 Muharram: 8 Muharram, 14 Sha'ban, 1 and 8 Dhu al-Hijjah are 7, 220, 325
        // and 332 days ahead in the tabular calendar (months of 30 and 29 days in turn).
        prefs.edit().putInt("hijriOffset", hijriOffsetFor(1, 1)).commit();
        preferences.setAshouraAlarm("19:30");
        preferences.toggleAshouraAlarm(true);
        assertEquals(9, scheduled(at(7, 19, 30), "SnnReceiver", "fastId"));
        // Each yearly reminder is switched off before the next one is set, so the next alarm read
        // is only the new one.
        preferences.toggleAshouraAlarm(false);
        preferences.setHalfShabaanAlarm("19:30");
        preferences.toggleShabaanAlarm(true);
        assertEquals(148, scheduled(at(220, 19, 30), "SnnReceiver", "fastId"));
        preferences.toggleShabaanAlarm(false);
        preferences.setTenAlarm("19:30");
        preferences.toggleTenAlarm(true);
        assertEquals(10, scheduled(at(325, 19, 30), "SnnReceiver", "fastId"));
        preferences.toggleTenAlarm(false);
        preferences.setArafaAlarm("19:30");
        preferences.toggleArafaAlarm(true);
        assertEquals(8, scheduled(at(332, 19, 30), "SnnReceiver", "fastId"));
    }

    @Test
    public void passedYearlyReminderGivesWayToTheNextPrayer() {
        setUpMakkah();
        prefs.edit().putInt("hijriOffset", hijriOffsetFor(1, 10)).commit(); // 8 Muharram was two days ago
        preferences.setAshouraAlarm("19:30");
        preferences.toggleAshouraAlarm(true);
        long[] next = expectedPrayer(new AdjustPrays());
        // Next year's Ashoura reminder is far off, so the first enabled prayer comes before it.
        assertEquals(next[1], scheduled(next[0], "AlarmReceiver", "prayerId"));
    }

    @Test
    public void switchedOffAlarmsAreCancelled() {
        setUpMakkah();
        int prayer = (int) expectedPrayer(new AdjustPrays())[1];
        preferences.toggleAzkarAlarm(true);
        preferences.settingAzkarAlarm(60000L); // the doaa comes before any prayer but the next
        AdjustPrays adjust = new AdjustPrays();
        adjust.isAlarm()[prayer] = false; // as its adjust screen stores it
        preferences.setAdjustPrayer(adjust);
        // Only the doaa alarm is left, because switching the prayer off also cancelled its
        // existing alarm.
        assertEquals(1, alarms.getScheduledAlarms().size()); // the prayer's alarm is gone
        scheduled(alarms.peekNextScheduledAlarm().triggerAtTime, "DoaaReceiver", "");

        preferences.setAdjustPrayer(allPrayersOff());
        preferences.toggleAzkarAlarm(false);
        // With every prayer and the doaa off, nothing at all remains scheduled.
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    // ------------------------------------------------------------------------------------------

    /** Caches Makkah and voice 3 as the setup screen does. */
    private void setUpMakkah() {
        LocationController locations = new LocationController();
        locations.setUpDatabase(app);
        preferences.cacheCity(locations.getCity(5));
        // Only the four keys below get voice 3, so fajr keeps voice 0, which is what the voice
        // check in the prayer test relies on.
        preferences.updateDefMoazen(3, false);
        for (String key : new String[]{"duhr_prayer_id", "asr_prayer_id", "maghrib_prayer_id", "ishaa_prayer_id"})
            preferences.setPrayerMozenID(key, 3);
    }

    private int raw(String name) {
        // getIdentifier returns 0 for an unknown name, and opening resource 0 then throws
        // Resources.NotFoundException.
        return app.getResources().getIdentifier(name, "raw", app.getPackageName());
    }

    private static AdjustPrays allPrayersOff() {
        AdjustPrays adjust = new AdjustPrays();
        // Every alarm flag is set to false, and the reminder minutes keep their default values.
        Arrays.fill(adjust.isAlarm(), false);
        return adjust;
    }

    /**
     * {time, id} of the prayer alarm due: the first enabled prayer of today (shurooq aside) whose
     * reminder or time is still ahead, else tomorrow's first enabled prayer or its reminder.
     */
    private long[] expectedPrayer(AdjustPrays adjust) {
        PrayerController controller = new PrayerController(prefs, app.getAppComponents().getGson(), MemoryCache.prays_names);
        PrayerTime[][] days = {controller.getTodayPrayerTimesList(), controller.getTomorrowPrayerTimesList()};
        long now = System.currentTimeMillis();
        for (int day = 0; day < 2; day++)
            for (int i = 0; i < 6; i++) {
                // Index 1 is shurooq, which never gets a prayer alarm; prayers that are switched
                // off are skipped too.
                if (i == 1 || !adjust.isAlarm()[i]) continue;
                long time = at(day, days[day][i].getHour(), days[day][i].getMinute());
                long before = adjust.getBeforeMins()[i] * 60000L;
                // A reminder wins while it is still ahead today, and tomorrow's always wins. With
                // the prayer at 15:30, a 10-minute reminder and now at 15:15, it returns {15:20,
                // 10 + i}; at 15:25 it returns {15:30, i}.
                if (before > 0 && (day == 1 || time - before > now)) return new long[]{time - before, 10 + i};
                if (time > now) return new long[]{time, i};
            }
        // Null means nothing is enabled on either day, and callers indexing the result would then
        // throw.
        return null;
    }

    /** The "hijriOffset" that makes today the given Hijri day of the month (of any month for 0). */
    private static int hijriOffsetFor(int month, int day) {
        // Tries offsets 0, -1, -2 and onward and returns the first that gives the wanted day, and
        // month when one is given. It loops forever if none ever does.
        for (int offset = 0; ; offset--) {
            ConvertedDate date = new Hijri(Locale.US).hDate(new Date(), offset);
            if (date.getDayOfMonth() == day && (month == 0 || date.getMonth() == month)) return offset;
        }
    }

    /**
     * The date is moved first and the clock time set after, all in the default zone. Seconds and
     * milliseconds are zeroed so the result can match an alarm to the second.
     */
    private static long at(int daysAhead, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysAhead);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The first hour:minute after now, on the given day of the week (on any day for 0). */
    private static long nextAt(int hour, int minute, int dayOfWeek) {
        // Steps one day at a time and keeps only a time strictly after now. Calendar's day
        // constants start at 1 for Sunday, so 0 matches any day. With now on a Wednesday at 22:00,
        // nextAt(21, 0, WEDNESDAY) returns the Wednesday seven days ahead.
        for (int day = 0; ; day++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(at(day, hour, minute));
            if (calendar.getTimeInMillis() > System.currentTimeMillis() && (dayOfWeek == 0 || calendar.get(Calendar.DAY_OF_WEEK) == dayOfWeek))
                return calendar.getTimeInMillis();
        }
    }

    /** Asserts the next alarm (to the second) and its receiver, and returns the receiver's int extra. */
    private int scheduled(long time, String receiver, String extra) {
        // peek leaves the alarm in place, unlike getNextScheduledAlarm in follow(). If nothing is
        // scheduled, the next line throws a NullPointerException.
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        SimpleDateFormat format = new SimpleDateFormat("EEE yyyy-MM-dd HH:mm:ss", Locale.US);
        // Both sides are formatted in the default zone without milliseconds, so equal to the
        // second passes. A failure shows the receiver and date of each side.
        assertEquals(receiver + " at " + format.format(time),
                intent.getComponent().getShortClassName().replace(".receivers.", "") + " at " + format.format(alarm.triggerAtTime));
        // Returns -1 when the intent has no such extra.
        return intent.getIntExtra("com.teldalio.moazen." + extra, -1);
    }

    /** Fires the next alarm, runs the service its receiver started and opens the screen that service started. */
    @SuppressWarnings("unchecked")
    private ActivityController<Activity> follow() throws Exception {
        // send() only queues the broadcast; idling delivers it to the receiver, which records a
        // service start. Robolectric does not run that service, so it is built here with
        // startCommand(0, 1), that is flags 0 and start id 1.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        services.add(Robolectric.buildService((Class<Service>) Class.forName(started.getComponent().getClassName()), started)
                .create().startCommand(0, 1));
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(started.getAction(), screen.getAction());
        // Bundle has no content equality, so the extras are compared through their string form.
        assertEquals(String.valueOf(started.getExtras()), String.valueOf(screen.getExtras()));
        return Robolectric.buildActivity((Class<Activity>) Class.forName(screen.getComponent().getClassName()), screen).setup();
    }

    /** The dialog and the notification show one of texts; the button closes the screen. */
    private void assertShown(List<String> texts, int button, ActivityController<Activity> screen) {
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The message is passed as the assertion text, so a failure shows what the dialog said.
        assertTrue(message, texts.contains(message));
        assertEquals(message, notificationText());
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        close(screen);
    }

    /** The screen has finished itself; once it is gone so is its notification, and its service stops. */
    private void close(ActivityController<Activity> screen) {
        // Idling runs the finish that the button posted before the check.
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        // The screens post their notification under id 1; it must be gone once the screen is
        // destroyed.
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1));
        // Refers to the service started for this screen, the last one follow() added.
        assertTrue(shadowOf((Service) services.get(services.size() - 1).get()).isStoppedBySelf());
    }

    private String notificationText() {
        // Throws a NullPointerException if no notification with id 1 is posted.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1).extras.getString(Notification.EXTRA_TEXT);
    }
}
