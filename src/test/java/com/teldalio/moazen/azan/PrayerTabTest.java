/*
 * Robolectric tests that drive MainActivity's prayer tab through taps, swipes, context-menu picks
 * and back presses, idling the main looper after each step. Each test first calls start with a
 * default time zone; start stores the first city and calculation method in shared preferences and
 * only then builds the activity, and tearDown needs the controller that start creates. The tests
 * compute the expected prayer times independently with PrayTime and SimpleDateFormat from the same
 * real clock. They compare these with the strings the PrayerWheel keeps in private fields (read by
 * reflection), the header label, the stored preferences and the shadow AlarmManager.
 */
package com.teldalio.moazen.azan;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotia.itl.hijri.ConvertedDate;
import com.belvotia.itl.hijri.Hijri;
import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.R;
import com.teldalio.moazen.activites.MainActivity;
import com.teldalio.moazen.controllers.LocationController;
import com.teldalio.moazen.database.City;
import com.teldalio.moazen.fragments.AzanFragment;
import com.teldalio.moazen.fragments.childs.AdjustHijriFragment;
import com.teldalio.moazen.fragments.childs.AdjustPrayerFragment;
import com.teldalio.moazen.models.AdjustPrays;
import com.teldalio.moazen.models.MethodOffsets;
import com.teldalio.moazen.utils.PrayTime;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.PrayerWheel;
import com.teldalio.moazen.utils.Preferences;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * MainActivity's prayer-times tab with Cairo cached as the setup screen does it. The app reads the
 * real clock, so expectations come from the same clock, in a fixed default time zone.
 */
@RunWith(RobolectricTestRunner.class)
public class PrayerTabTest {
    private static final Locale EN = new Locale("en");
    private static final TimeZone CAIRO = TimeZone.getTimeZone("Africa/Cairo");
    /**
     * Captured when the test instance is created, before start replaces the default zone, so
     * tearDown can put the JVM-wide default back for later tests.
     */
    private final TimeZone originalZone = TimeZone.getDefault();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SharedPreferences prefs;
    /**
     * Database row 1, set by start; its latitude and longitude feed expected, so both sides use
     * the same coordinates.
     */
    private City city;

    private void start(TimeZone zone) {
        // The default zone is changed before anything else reads the clock, because the app,
        // hours(), secondsUntil and the formatters all use TimeZone.getDefault().
        TimeZone.setDefault(zone);
        PrayerTimesApplication app = (PrayerTimesApplication) RuntimeEnvironment.getApplication();
        prefs = app.getAppComponents().getSharedPreferences();
        LocationController locations = new LocationController();
        locations.setUpDatabase(app);
        city = locations.getCity(1);
        // The alarm manager passed here is the one nextAlarm inspects, so alarms scheduled through
        // these preferences show up in the shadow schedule.
        Preferences preferences = new Preferences(prefs, new PrayerAlarmsManager(app, alarms(), prefs,
                app.getAppComponents().getGson()));
        preferences.cacheCity(city);
        preferences.updateMethod(1, false); // Egyptian General Authority of Survey
        // Both preference writes above happen before the activity is built, so its first layout
        // already reads this city and method.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        // The lifecycle is wound down before the default zone is restored, so nothing is left
        // running against the test zone.
        controller.pause().stop().destroy();
        TimeZone.setDefault(originalZone);
    }

    @Test
    public void wheelShowsTodaysTimesOfTheMethodAndHighlightsTheNextPrayer() throws Exception {
        start(CAIRO);
        // Today's times (offset 0) under the Egyptian method with Shafii asr, in the current
        // whole-hour offset of the default zone.
        String[] expected = expected(0, PrayTime.Egypt, PrayTime.Shafii, hours());
        assertArrayEquals(expected, wheelTimes());
        assertEquals(nextPrayer(expected), field(wheel(), "highlightedPray"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anotherHighlightColoursThatPrayersTextOnly() throws Exception {
        start(CAIRO);
        int before = (int) field(wheel(), "highlightedPray");
        // Adding 3 modulo 6 picks the prayer across the wheel, which can never equal before; for
        // example before 4 gives 1.
        int now = (before + 3) % 6;
        wheel().highlightNextPray(now);
        int active = activity.getResources().getColor(R.color.iconActive);
        assertTrue(shows(now, active));
        assertFalse(shows(before, active));
    }

    /** Whether a pixel of the colour (text edges blend only its alpha) lies in the box around that prayer's icon. */
    private boolean shows(int prayer, int colour) throws Exception {
        Bitmap drawn = (Bitmap) field(wheel(), "backgroundBitmap");
        // Angles in degrees for the six icons: fajr at the top (90) and then 60-degree steps
        // clockwise; -150 points the same way as tapPrayer's 210.
        double angle = Math.toRadians(new int[]{90, 30, -30, -90, -150, 150}[prayer]);
        // Icons are taken to sit on a circle of radius 0.4 times the width, searched within
        // width/6 each way; a width of 600 gives r = 240 and a 200×200 box.
        double r = drawn.getWidth() * .4, box = drawn.getWidth() / 6.0;
        // The sine term is subtracted because screen y grows downwards.
        int x0 = (int) (drawn.getWidth() / 2 + Math.cos(angle) * r), y0 = (int) (drawn.getHeight() / 2 - Math.sin(angle) * r);
        for (int x = (int) Math.max(0, x0 - box); x < Math.min(drawn.getWidth(), x0 + box); x++) {
            for (int y = (int) Math.max(0, y0 - box); y < Math.min(drawn.getHeight(), y0 + box); y++) {
                int pixel = drawn.getPixel(x, y);
                // A pixel matches when it is more than half opaque and each colour channel is
                // within 15 of the target.
                if (Color.alpha(pixel) > 128 && Math.abs(Color.red(pixel) - Color.red(colour)) < 16
                        && Math.abs(Color.green(pixel) - Color.green(colour)) < 16
                        && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 16) return true;
            }
        }
        return false;
    }

    @Test
    public void headerShowsDatesAndCountsDownToTheNextPrayer() throws Exception {
        start(CAIRO);
        String[] today = expected(0, PrayTime.Egypt, PrayTime.Shafii, hours());
        int next = nextPrayer(today);
        // nextPrayer returns 0 both before fajr and after isha; only a fajr time already passed
        // today means the countdown targets tomorrow's fajr.
        boolean afterIsha = next == 0 && secondsUntil(today[0]) <= 0; // then tomorrow's fajr
        String target = afterIsha ? expected(1, PrayTime.Egypt, PrayTime.Shafii, hours())[0] : today[next];
        // The upper bound is taken before the refresh and the lower bound after it, so the shown
        // countdown must fall between them (with a second of slack each way).
        long most = secondsUntil(target) + (afterIsha ? 86400 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the next refresh
        // The label holds four lines: weekday, Gregorian date, Hijri date, then the countdown.
        String[] lines = label().split("\n");
        long least = secondsUntil(target) + (afterIsha ? 86400 : 0);
        Date now = new Date();
        assertEquals(new SimpleDateFormat("EEEE\nd MMMM yyyy", EN).format(now) + "\n" + hijri(now),
                lines[0] + "\n" + lines[1] + "\n" + lines[2]);

        String prefix = "Remaining For " + activity.getResources().getStringArray(R.array.prayersList)[next] + ": ";
        assertTrue(lines[3], lines[3].startsWith(prefix));
        long shown = 0;
        // Folds the colon-separated fields into seconds, e.g. "1:02:03" gives (1·60 + 2)·60 + 3 =
        // 3723.
        for (String part : lines[3].substring(prefix.length()).split(":")) shown = shown * 60 + Long.parseLong(part);
        assertTrue(least + " <= " + shown + " <= " + most, least - 1 <= shown && shown <= most + 1);
    }

    @Test
    public void weekStripShowsOtherDaysAndTodayResumesTheCountdown() throws Exception {
        start(CAIRO);
        LinearLayout days = activity.findViewById(R.id.days_content);
        Calendar day = Calendar.getInstance();
        // The strip has seven day buttons starting today, each labelled with the short weekday and
        // the date.
        for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1)) {
            assertEquals(new SimpleDateFormat("EEE '\n' d MMM", EN).format(day.getTime()),
                    ((TextView) days.getChildAt(i)).getText().toString());
        }

        days.getChildAt(2).performClick();
        assertDayShown(2);
        // SystemClock.sleep moves Robolectric's clock forward so that idle() runs whatever became
        // due; the label must still show day 2.
        SystemClock.sleep(2000); // the one-second refresh stays stopped on another day
        idle();
        assertDayShown(2);

        days.getChildAt(0).performClick();
        assertTrue(label().contains("Remaining For "));
        assertArrayEquals(expected(0, PrayTime.Egypt, PrayTime.Shafii, hours()), wheelTimes());

        swipe(-200); // to the left: the next day
        assertDayShown(1);
        // Swiping the other way from tomorrow returns to today, which restarts the countdown line.
        swipe(200);
        assertTrue(label().contains("Remaining For "));
    }

    @Test
    public void adjustScreenShiftsThePrayerWithinThirtyMinutes() throws Exception {
        start(CAIRO);
        int next = (int) field(wheel(), "highlightedPray");
        int prayer = next == 1 ? 2 : next; // the next prayer with an alarm
        tapPrayer(1); // sunrise opens nothing
        assertTrue(childOfTab() instanceof AzanFragment);

        String before = wheelTimes()[prayer];
        // Recorded before any change so the one-minute shift can be measured on the alarm itself.
        long alarmBefore = nextAlarm();
        tapPrayer(prayer);
        assertTrue(childOfTab() instanceof AdjustPrayerFragment);
        // The adjust screen shows the time in 24-hour "H:mm" form, unlike the wheel's "hh:mm a".
        assertEquals(shift(before, 0, "H:mm"), text(R.id.time));

        click(R.id.plus_btn);
        assertEquals(shift(before, 1, "H:mm"), text(R.id.time));
        // The offset in minutes is stored as JSON under "newOffset" at the prayer's index.
        assertEquals(1.0, offsets()[prayer], 0);
        // Moving the prayer one minute later moves the next scheduled alarm by 60 s, within a
        // second of tolerance.
        assertEquals(60000, nextAlarm() - alarmBefore, 1000);

        // From +1, thirty more presses would reach +31; the value stops at +30 and the
        // increase-limit toast is shown.
        for (int i = 0; i < 30; i++) click(R.id.plus_btn);
        assertEquals(shift(before, 30, "H:mm"), text(R.id.time));
        assertEquals(activity.getString(R.string.limit_inc_five), ShadowToast.getTextOfLatestToast());
        // From +30, sixty-one presses would reach -31; the value stops at -30 with the
        // decrease-limit toast.
        for (int i = 0; i < 61; i++) click(R.id.minus_btn);
        assertEquals(shift(before, -30, "H:mm"), text(R.id.time));
        assertEquals(activity.getString(R.string.limit_dec_five), ShadowToast.getTextOfLatestToast());
        assertEquals(-30.0, offsets()[prayer], 0);

        back();
        assertTrue(childOfTab() instanceof AzanFragment);
        // Back on the wheel, the stored -30 shows in the wheel's lowercase "hh:mm am" form.
        assertEquals(shift(before, -30, "hh:mm a").toLowerCase(EN), wheelTimes()[prayer]);
    }

    @Test
    public void adjustScreenKeepsAlarmReminderVoiceAndNotification() throws Exception {
        start(CAIRO);
        tapPrayer(3); // asr, before anything is stored for the prayers
        // Defaults before anything is stored: the reminder reads "stop" and the notification type
        // is full azan.
        assertEquals(activity.getString(R.string.stop), text(R.id.before));
        assertEquals(activity.getString(R.string.full_azan), text(R.id.notif));
        // Toggles the alarm off; assertAdjustScreen later expects the icon at level 1.
        click(R.id.alarm_btn);
        menu(R.id.before_btn, R.id.ten_min);
        menu(R.id.moazen_btn, R.id.moazen3);
        menu(R.id.notif_btn, R.id.alarm_only);
        back();

        // Reopening the same prayer checks that all four choices survived leaving the screen.
        tapPrayer(3);
        assertAdjustScreen(R.string.ten_minutes);
        menu(R.id.before_btn, R.id.five_min);
        back();

        tapPrayer(3);
        assertAdjustScreen(R.string.five_minutes);
        AdjustPrays stored = new Gson().fromJson(prefs.getString("adjustPrays", null), AdjustPrays.class);
        // The stored asr entry (index 3): alarm off, 5-minute reminder, voice 3, alarm type 1.
        assertEquals("false 5 3 1", stored.isAlarm()[3] + " " + stored.getBeforeMins()[3] + " "
                + stored.getVoiceIds()[3] + " " + stored.getAlarmTypes()[3]);
    }

    @Test
    public void hijriOffsetScreenStoresTheDaysAndMovesTheHeader() throws Exception {
        start(CAIRO);
        click(R.id.adjust_hijri);
        assertTrue(childOfTab() instanceof AdjustHijriFragment);
        assertEquals("0", text(R.id.days_txt));
        // Menu items and the day offsets they should set, checked pairwise; the last pick leaves
        // +2.
        int[] items = {R.id.plus1, R.id.minus2, R.id.hijri_zero, R.id.minus1, R.id.plus2};
        int[] values = {1, -2, 0, -1, 2};
        for (int i = 0; i < items.length; i++) {
            menu(R.id.days_btn, items[i]);
            assertEquals(String.valueOf(values[i]), text(R.id.days_txt));
            // A default of 99 makes a missing key fail rather than pass as 0.
            assertEquals(values[i], prefs.getInt("hijriOffset", 99));
        }

        back();
        Calendar inTwoDays = Calendar.getInstance();
        inTwoDays.add(Calendar.DATE, 2);
        // After the last pick of +2, the header's Hijri line must equal the Hijri date computed
        // with no offset for two days ahead.
        assertEquals(hijri(inTwoDays.getTime()), label().split("\n")[2]);
    }

    @Test
    public void settingsMethodFiqhAndDstChangeTheTimes() throws Exception {
        // Egypt's offsets with daylight saving all year, so the DST branch runs on any date.
        start(new SimpleTimeZone(2 * 3600000, "EET+DST", Calendar.JANUARY, 1, 0, 0,
                Calendar.DECEMBER, 31, 0, 24 * 3600000, 3600000));
        // 3 is the zone's 2-hour standard offset plus the hour of daylight saving.
        assertArrayEquals(expected(0, PrayTime.Egypt, PrayTime.Shafii, 3), wheelTimes());

        settings(R.id.method_btn, R.id.north_america);
        // Picking the north-america item stores calculation method 4 and changes the wheel to ISNA
        // times.
        assertEquals(4, prefs.getInt("calcMethod", 0));
        assertArrayEquals(expected(0, PrayTime.ISNA, PrayTime.Shafii, 3), wheelTimes());

        settings(R.id.fqhy_btn, R.id.fqhy_hanafi);
        assertArrayEquals(expected(0, PrayTime.ISNA, PrayTime.Hanafi, 3), wheelTimes());

        // Item 0 makes settings() click the DST toggle; with it off the wheel uses the 2-hour
        // standard offset.
        settings(R.id.dst_btn, 0);
        assertFalse(prefs.getBoolean("dstSavings", true));
        assertArrayEquals(expected(0, PrayTime.ISNA, PrayTime.Hanafi, 2), wheelTimes());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }

    /** Taps the button, which opens its context menu, and picks the item (handled, answered false). */
    private void menu(int button, int item) {
        click(button);
        // Picks the item by id from the window's context menu that the button press opened.
        activity.getWindow().performContextMenuIdentifierAction(item, 0);
        idle();
    }

    /** Changes one setting on the settings tab (a menu item, or a toggle when item is 0) and returns. */
    private void settings(int button, int item) {
        // Switches to the settings tab, changes the setting, then clicks item2 so the wheel is on
        // screen again for wheelTimes.
        click(R.id.item1);
        if (item == 0) click(button); else menu(button, item);
        click(R.id.item2);
    }

    /** Taps the centre of a prayer's icon: fajr at the top, then clockwise. */
    private void tapPrayer(int prayer) {
        // Same directions as in shows(), with 210 degrees for maghrib; the radius 0.4 times the
        // width aims at the icon's centre.
        double angle = Math.toRadians(new int[]{90, 30, -30, -90, 210, 150}[prayer]);
        double r = wheel().getWidth() * .4;
        // A touch with no horizontal movement acts as a tap.
        touch((float) (wheel().getWidth() / 2 + Math.cos(angle) * r),
                (float) (wheel().getHeight() / 2 - Math.sin(angle) * r), 0);
    }

    private void swipe(float dx) {
        // The gesture is centred on the wheel: it starts dx/2 left of the centre and ends dx/2
        // right of it, so a negative dx moves leftwards.
        touch(wheel().getWidth() / 2 - dx / 2, wheel().getHeight() / 2, dx);
    }

    private void touch(float x, float y, float dx) {
        // Down and up share one down time and are 100 ms apart, forming a single short gesture.
        long t = SystemClock.uptimeMillis();
        wheel().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    private Fragment childOfTab() {
        // The prayer tab is the fragment tagged "BaseAzanFragment"; its own child manager holds
        // the screen shown in azan_frag_container.
        return activity.getSupportFragmentManager().findFragmentByTag("BaseAzanFragment")
                .getChildFragmentManager().findFragmentById(R.id.azan_frag_container);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String label() {
        return text(R.id.label);
    }

    private PrayerWheel wheel() {
        return activity.findViewById(R.id.wheel);
    }

    /** The six times the wheel draws (it keeps them in fields only). */
    private String[] wheelTimes() throws Exception {
        // Field names in the wheel's drawing order, index 0 fajr to 5 isha, matching expected's
        // order.
        String[] names = {"fajrTime", "shrouqTime", "zuhrTime", "aasrTime", "maghribTime", "isaaTime"};
        String[] times = new String[6];
        for (int i = 0; i < 6; i++) times[i] = (String) field(wheel(), names[i]);
        return times;
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class's own fields, not inherited ones.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private void assertDayShown(int offset) throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, offset);
        // The whole label is compared, so on another day it must hold only the three date lines
        // and no countdown.
        assertEquals(new SimpleDateFormat("EEEE\nd MMMM yyyy", EN).format(day.getTime()) + "\n"
                + hijri(day.getTime()), label());
        assertArrayEquals(expected(offset, PrayTime.Egypt, PrayTime.Shafii, hours()), wheelTimes());
    }

    /** Asr's screen: alarm off (level 1), the reminder given, Muezzin 3, alarm only. */
    private void assertAdjustScreen(int before) {
        assertEquals(1, ((ImageView) activity.findViewById(R.id.alarm_btn)).getDrawable().getLevel());
        assertEquals(activity.getString(before), text(R.id.before));
        assertEquals(activity.getString(R.string.azan3), text(R.id.moazen));
        assertEquals(activity.getString(R.string.alarm_only), text(R.id.notif));
    }

    private double[] offsets() {
        // Reads the per-prayer offsets, in minutes, stored as JSON under "newOffset".
        return new Gson().fromJson(prefs.getString("newOffset", null), MethodOffsets.class).getOffsets();
    }
    private static AlarmManager alarms() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    private static long nextAlarm() {
        // The trigger time of the alarm at the head of the shadow AlarmManager's schedule.
        return shadowOf(alarms()).peekNextScheduledAlarm().triggerAtTime;
    }

    /** PrayTime's six times for the city, offset days from today, as the wheel prints them. */
    private String[] expected(int offset, int method, int asr, int zone) throws Exception {
        PrayTime prayTime = new PrayTime();
        prayTime.setCalcMethod(method);
        prayTime.setAsrJuristic(asr);
        // the day on a clock at that zone, as Utils.offsetTimeZone reads it
        Calendar day = Calendar.getInstance(new SimpleTimeZone(zone * 3600000, "fixed"));
        day.add(Calendar.DATE, offset);
        // PrayTime returns seven "HH:mm" strings, one more than the wheel shows; the one at index
        // 4 is dropped below.
        ArrayList<String> times = prayTime.getPrayerTimes(day, city.getLatitude(), city.getLongitude(), zone);
        times.remove(4); // sunset; maghrib follows
        String[] shown = new String[6];
        for (int i = 0; i < 6; i++) {
            // "%tI:%1$tM %1$tp" gives a zero-padded 12-hour time with lowercase am/pm, e.g.
            // "17:05" becomes "05:05 pm".
            shown[i] = String.format(EN, "%tI:%1$tM %1$tp", new SimpleDateFormat("HH:mm", EN).parse(times.get(i)));
        }
        return shown;
    }

    private static int hours() {
        // Integer division drops any part hour, e.g. +3:00 gives 3.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    /** A wheel time ("hh:mm am") moved by some minutes, in the given pattern. */
    private static String shift(String wheelTime, int minutes, String pattern) throws Exception {
        Date date = new SimpleDateFormat("hh:mm a", EN).parse(wheelTime);
        // The parsed time lies on the epoch date in the default zone; only the time of day is
        // kept, e.g. "05:12 am" shifted by 30 in "H:mm" gives "5:42".
        return new SimpleDateFormat(pattern, EN).format(new Date(date.getTime() + minutes * 60000L));
    }

    /** The first of today's times still ahead, or 0 (tomorrow's fajr) after isha. */
    private static int nextPrayer(String[] wheelTimes) throws Exception {
        for (int i = 0; i < 6; i++) {
            // The first strictly positive gap wins, so a prayer whose minute is now counts as
            // passed.
            if (secondsUntil(wheelTimes[i]) > 0) return i;
        }
        return 0;
    }

    /** From now to the wheel time today; negative once it has passed. */
    private static long secondsUntil(String wheelTime) throws Exception {
        Calendar now = Calendar.getInstance();
        Calendar at = (Calendar) now.clone();
        // The parsed time falls on the epoch date; the next line moves it to today, keeping the
        // hour and minute with seconds at 0.
        at.setTime(new SimpleDateFormat("hh:mm a", EN).parse(wheelTime));
        at.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
        // Division by 1000 truncates toward zero, so part seconds are dropped.
        return (at.getTimeInMillis() - now.getTimeInMillis()) / 1000;
    }

    private static String hijri(Date date) {
        // Converted with no day offset, then formatted as day, month name and year like the
        // header's third line.
        ConvertedDate hijri = new Hijri(EN).hDate(date, 0);
        return hijri.getDayOfMonth() + " " + hijri.getMonthName() + " " + hijri.getYear();
    }
}
