/*
 * Robolectric tests of MainActivity's azkar tab, opened by the @Before method after it stores
 * per-prayer settings with every alarm off and caches the first city. Each test drives the tab
 * with clicks, back presses, context-menu picks and time-picker dialogs; every helper idles the
 * main looper for a second after acting. The checks cover the child fragment in AzkarFragment's
 * container, view text compared with the app's raw JSON resources, shared preferences, and the
 * next alarm in the shadow AlarmManager with the intent it carries.
 */
package com.teldalio.moazen.azkar;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.R;
import com.teldalio.moazen.activites.MainActivity;
import com.teldalio.moazen.components.AppComponents;
import com.teldalio.moazen.controllers.LocationController;
import com.teldalio.moazen.fragments.AzkarFragment;
import com.teldalio.moazen.fragments.PagesFragment;
import com.teldalio.moazen.fragments.childs.AdjustAzkarFragment;
import com.teldalio.moazen.fragments.childs.AdjustSnnFragment;
import com.teldalio.moazen.fragments.childs.AzkarListFragment;
import com.teldalio.moazen.fragments.childs.AzkarSabahWMasaFragment;
import com.teldalio.moazen.fragments.childs.DoaaDetailsFragment;
import com.teldalio.moazen.fragments.childs.DoaaListFragment;
import com.teldalio.moazen.fragments.childs.HisnMuslimPagesFragment;
import com.teldalio.moazen.fragments.childs.HsnMuslimFragment;
import com.teldalio.moazen.models.AdjustPrays;
import com.teldalio.moazen.models.Azkaar;
import com.teldalio.moazen.models.DoaaItem;
import com.teldalio.moazen.models.HisnMuslimItem;
import com.teldalio.moazen.receivers.AzkarSabahMasaReceiver;
import com.teldalio.moazen.receivers.DoaaReceiver;
import com.teldalio.moazen.receivers.SnnReceiver;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Preferences;
import com.teldalio.moazen.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The azkar tab (item4) of MainActivity: its readers and reminder screens, driven by taps. Prayer
 * alarms are switched off (per-prayer settings) before the city is cached, so the next alarm is
 * the one the azkar settings make.
 */
@RunWith(RobolectricTestRunner.class)
public class AzkarTabTest {

    private PrayerTimesApplication app;
    private SharedPreferences prefs;
    private MainActivity activity;

    @Before
    public void startOnAzkarTab() {
        app = (PrayerTimesApplication) RuntimeEnvironment.getApplication();
        AppComponents c = app.getAppComponents();
        prefs = c.getSharedPreferences();
        // Built on the same AlarmManager that nextAlarm reads, so alarms set through these
        // preferences appear in the shadow schedule.
        Preferences preferences = new Preferences(prefs, new PrayerAlarmsManager(app, alarmManager(), prefs, c.getGson()));
        AdjustPrays noPrayerAlarms = new AdjustPrays();
        Arrays.fill(noPrayerAlarms.isAlarm(), false);
        // Stored before cacheCity so that caching the city finds every prayer alarm switched off.
        preferences.setAdjustPrayer(noPrayerAlarms);
        LocationController locations = new LocationController();
        locations.setUpDatabase(app);
        preferences.cacheCity(locations.getCities().get(0));
        // The activity is built only after the preferences above are in place, then item4 switches
        // to the azkar tab.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.item4);
    }

    @Test
    public void listButtonsOpenTheirScreensAndBackReturns() {
        assertTrue(shown() instanceof AzkarListFragment);
        int[] buttons = {R.id.doaas, R.id.azkar, R.id.zkr_adjust, R.id.snn_adjust, R.id.azkar_saba};
        Class<?>[] screens = {DoaaListFragment.class, HsnMuslimFragment.class, AdjustAzkarFragment.class,
                AdjustSnnFragment.class, AzkarSabahWMasaFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(screens[i], shown().getClass());
            // Every screen except the last one is closed with back; the morning/evening screen
            // stays open so its display button can be tapped next.
            if (i < buttons.length - 1) {
                back();
                assertTrue(shown() instanceof AzkarListFragment);
            }
        }
        click(R.id.display);
        // The pages reader opens on top of the morning/evening screen, so two back presses are
        // needed to reach the list.
        assertTrue(shown() instanceof PagesFragment);
        back();
        assertTrue(shown() instanceof AzkarSabahWMasaFragment);
        back();
        assertTrue(shown() instanceof AzkarListFragment);

        click(R.id.whereIsmyPhone);
        // The first tap starts the store link; with activity checking off, the start succeeds even
        // though nothing resolves it.
        assertEquals("market://details?id=com.arabbox.findmyphone",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // No store app answers: only a browser can open the web page.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.arabbox.findmyphone"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "a.browser";
        browser.activityInfo.name = "a.browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the store link fails and the registered web intent is what
        // gets started.
        shadowOf(app).checkActivities(true);
        click(R.id.whereIsmyPhone);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        back();
        // Back on the top list leaves the tab, so the activity finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doaaListShowsOneButtonPerEntryAndATapShowsItsText() {
        DoaaItem[] index = raw(R.raw.doaa_index, DoaaItem[].class);
        click(R.id.doaas);
        LinearLayout container = activity.findViewById(R.id.container);
        // The list screen adds one button per entry of the raw index, in order.
        assertEquals(index.length, container.getChildCount());
        Button second = (Button) container.getChildAt(1);
        assertEquals(index[1].getTitle(), second.getText().toString());

        second.performClick();
        idle();
        assertTrue(shown() instanceof DoaaDetailsFragment);
        // The details screen shows the entry's page text from the same index.
        assertEquals(index[1].getPage(), text(R.id.doaa_txt));
    }

    @Test
    public void hisnMuslimItemOpensOnItsFirstPageAndPagesStopAtBothEnds() {
        HisnMuslimItem[] items = raw(R.raw.doaa, HisnMuslimItem[].class);
        click(R.id.azkar);
        RecyclerView list = activity.findViewById(R.id.hsn_muslim_list);
        assertEquals(items.length, list.getAdapter().getItemCount());
        int pick = 2; // "Leaving the home": two pages
        // The view holder is only available once the list has been laid out, which the click's
        // idle has done.
        TextView row = list.findViewHolderForAdapterPosition(pick).itemView.findViewById(R.id.hismuslimTextView);
        assertEquals(items[pick].getTitle(), row.getText().toString());

        row.performClick();
        idle();
        assertTrue(shown() instanceof HisnMuslimPagesFragment);
        assertEquals(items[pick].getTitle(), text(R.id.label));
        String first = items[pick].getContent().get(0).getPage();
        String second = items[pick].getContent().get(1).getPage();
        // Previous on the first page and next on the last page both leave the page unchanged.
        assertEquals(first, pageText(R.id.detailsTextView));
        click(R.id.previousImageButton);
        assertEquals(first, pageText(R.id.detailsTextView));
        click(R.id.nextImageButton);
        assertEquals(second, pageText(R.id.detailsTextView));
        click(R.id.nextImageButton);
        assertEquals(second, pageText(R.id.detailsTextView));
        click(R.id.previousImageButton);
        assertEquals(first, pageText(R.id.detailsTextView));
    }

    @Test
    public void morningAzkarPagesOpenOnTheFirstEntryAndStopAtBothEnds() {
        Azkaar[] azkaar = raw(R.raw.morning_azkaar, Azkaar[].class);
        click(R.id.azkar_saba);
        click(R.id.display);
        Azkaar first = azkaar[0];
        assertEquals(first.getTitle(), pageText(R.id.titleTextView));
        assertEquals(first.getPage(), pageText(R.id.detailsTextView));
        assertEquals(first.getSubtitle(), pageText(R.id.subtitleTextView));
        assertEquals(first.getCount(), pageText(R.id.countTextView));
        click(R.id.previousImageButton);
        assertEquals(first.getPage(), pageText(R.id.detailsTextView));
        // The loop presses next length times, one more than the length - 1 presses needed to reach
        // the last entry, so the extra press tests the stop.
        for (int i = 1; i < azkaar.length + 1; i++) {
            click(R.id.nextImageButton);
        }
        Azkaar last = azkaar[azkaar.length - 1];
        assertEquals(last.getPage(), pageText(R.id.detailsTextView));
        assertEquals(last.getCount(), pageText(R.id.countTextView));
        click(R.id.previousImageButton);
        assertEquals(azkaar[azkaar.length - 2].getPage(), pageText(R.id.detailsTextView));
    }

    @Test
    public void azkarReminderToggleAndDurationAreStoredShownAndScheduled() {
        click(R.id.zkr_adjust);
        // Before any change the reminder interval shows as an hour.
        assertEquals(activity.getString(R.string.hour), text(R.id.time));
        click(R.id.alarm_btn);
        assertTrue(prefs.getBoolean("azkarDoaa", false));
        click(R.id.time_btn);
        // Timestamps taken around the menu pick bound the expected trigger time to 15 minutes
        // after each.
        long before = System.currentTimeMillis();
        activity.getWindow().performContextMenuIdentifierAction(R.id.quarter, 0);
        long after = System.currentTimeMillis();
        assertEquals(TimeUnit.MINUTES.toMillis(15), prefs.getLong("azkarDoaaDuration", 0));
        assertEquals(activity.getString(R.string.quarter), text(R.id.time));

        ScheduledAlarm alarm = nextAlarm();
        assertEquals(DoaaReceiver.class.getName(), intentOf(alarm).getComponent().getClassName());
        assertTrue(alarm.triggerAtTime >= before + TimeUnit.MINUTES.toMillis(15)
                && alarm.triggerAtTime <= after + TimeUnit.MINUTES.toMillis(15));

        back();
        click(R.id.zkr_adjust);
        // Level 0 here is the reminder switched on, as set earlier in this test.
        assertEquals(0, ((ImageView) activity.findViewById(R.id.alarm_btn)).getDrawable().getLevel());
        assertEquals(activity.getString(R.string.quarter), text(R.id.time));
    }

    @Test
    public void morningAndEveningRemindersAreStoredShownAndScheduled() {
        click(R.id.azkar_saba);
        click(R.id.azkar_saba_btn);
        pickTime(R.id.time_btn, 5, 30);
        assertTrue(prefs.getBoolean("sabah", false));
        assertEquals("05:30", prefs.getString("sabahTime", null));
        ScheduledAlarm alarm = nextAlarm();
        Intent intent = intentOf(alarm);
        assertEquals(AzkarSabahMasaReceiver.class.getName(), intent.getComponent().getClassName());
        // Morning azkar are identified by id 0 in the alarm intent.
        assertEquals(0, intent.getIntExtra("com.teldalio.moazen.azkarId", -1));
        // Compared in whole minutes because next() keeps the current milliseconds; next(0, ...)
        // gives today at 05:30 or tomorrow if that has passed.
        assertEquals(next(0, 5, 30) / 60000, alarm.triggerAtTime / 60000);

        click(R.id.azkar_masa_btn);
        pickTime(R.id.time_btn2, 18, 45);
        assertTrue(prefs.getBoolean("masa", false));
        assertEquals("18:45", prefs.getString("masaTime", null));

        back();
        click(R.id.azkar_saba);
        // Both toggles were turned on earlier, and each icon shows level 1 on reopening.
        assertEquals(1, ((ImageView) activity.findViewById(R.id.azkar_saba_btn)).getDrawable().getLevel());
        assertEquals(1, ((ImageView) activity.findViewById(R.id.azkar_masa_btn)).getDrawable().getLevel());
        assertEquals("05:30", text(R.id.time));
        assertEquals("18:45", text(R.id.time2));
    }

    @Test
    public void aTimePickedWhileTheReminderIsOffIsShownButNotStored() {
        click(R.id.azkar_saba);
        pickTime(R.id.time_btn, 6, 0);
        assertEquals("06:00", text(R.id.time));
        // The picked time shows on screen, but no time is stored while the morning reminder is
        // off.
        assertFalse(prefs.contains("sabahTime"));
    }

    @Test
    public void fastingRemindersAreStoredShownAndScheduled() {
        int[] toggles = {R.id.alarm_btn, R.id.alarm_btn2, R.id.alarm_btn3, R.id.alarm_btn4, R.id.alarm_btn5,
                R.id.alarm_btn6, R.id.alarm_btn7};
        int[] timeButtons = {R.id.time_btn, R.id.time_btn2, R.id.time_btn3, R.id.time_btn4, R.id.time_btn5,
                R.id.time_btn6, R.id.time_btn7};
        int[] times = {R.id.time, R.id.time2, R.id.time3, R.id.time4, R.id.time5, R.id.time6, R.id.time7};
        // Preference key prefixes, spelled as the app stores them, each followed by "Alarm" and
        // "Time".
        String[] keys = {"monday", "thrusday", "middle", "ashoura", "shabaan", "ten", "arafa"};
        click(R.id.snn_adjust);
        for (int i = 0; i < 7; i++) {
            click(toggles[i]);
            // A distinct minute per fast, 10 + i, so each stored time can be told apart: i = 3
            // gives "20:13".
            pickTime(timeButtons[i], 20, 10 + i);
            assertTrue(keys[i], prefs.getBoolean(keys[i] + "Alarm", false));
            assertEquals(String.format("20:%02d", 10 + i), prefs.getString(keys[i] + "Time", null));
            if (i == 0) {
                // Monday's fast is announced on the Sunday before.
                ScheduledAlarm alarm = nextAlarm();
                Intent intent = intentOf(alarm);
                assertEquals(SnnReceiver.class.getName(), intent.getComponent().getClassName());
                assertEquals(0, intent.getIntExtra("com.teldalio.moazen.fastId", -1));
                // The Monday reminder's trigger is the next Sunday at 20:10.
                assertEquals(next(Calendar.SUNDAY, 20, 10) / 60000, alarm.triggerAtTime / 60000);
            }
        }
        // After all seven fasts are switched on, the alarm at the head of the schedule still
        // belongs to SnnReceiver.
        assertEquals(SnnReceiver.class.getName(), intentOf(nextAlarm()).getComponent().getClassName());

        back();
        click(R.id.snn_adjust);
        for (int i = 0; i < 7; i++) {
            // After reopening, every fasting toggle is at level 0 and each keeps its picked time.
            assertEquals(keys[i], 0, ((ImageView) activity.findViewById(toggles[i])).getDrawable().getLevel());
            assertEquals(String.format("20:%02d", 10 + i), text(times[i]));
        }
    }

    private void idle() {
        // Advancing the clock by a second, not just running what is due now, lets posted work
        // delayed by up to a second run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Fragment shown() {
        AzkarFragment azkar = (AzkarFragment) activity.getSupportFragmentManager().findFragmentByTag("AzkarFragment");
        return azkar.getChildFragmentManager().findFragmentById(R.id.frag_container);
    }

    private <T> T raw(int rawId, Class<T> type) {
        return new Gson().fromJson(Utils.readJsonFile(app.getResources().openRawResource(rawId)), type);
    }

    /**
     * The text of the page the pager shows: drawing the screen lets a page change settle, and the
     * shown page is the one at the pager's scroll position.
     */
    private String pageText(int textId) {
        View root = activity.getWindow().getDecorView();
        // Drawing into a throwaway bitmap runs a draw pass over the whole window.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        ViewPager pager = activity.findViewById(R.id.container);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's horizontal scroll.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return ((TextView) pager.getChildAt(i).findViewById(textId)).getText().toString();
            }
        }
        // Null when no child lines up with the scroll position, which makes the caller's
        // comparison fail.
        return null;
    }

    private void pickTime(int buttonId, int hour, int minute) {
        click(buttonId);
        // The button opens a TimePickerDialog; the most recent dialog is that one, and confirming
        // it delivers the time to the screen.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    private ScheduledAlarm nextAlarm() {
        return shadowOf(alarmManager()).peekNextScheduledAlarm();
    }

    private static Intent intentOf(ScheduledAlarm alarm) {
        // The intent saved in the alarm's PendingIntent, which names the receiver and carries its
        // extras.
        return shadowOf(alarm.operation).getSavedIntent();
    }

    /**
     * The next time at hour:minute from now, on the given day of the week (0: any day).
     */
    private static long next(int dayOfWeek, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        // Steps forward a day at a time until the time is not in the past and, when a weekday is
        // given, falls on it; from a Wednesday at 21:00, SUNDAY 20:10 lands on the coming Sunday.
        while (c.getTimeInMillis() < now || (dayOfWeek != 0 && c.get(Calendar.DAY_OF_WEEK) != dayOfWeek)) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTimeInMillis();
    }
}
