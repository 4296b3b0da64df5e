/*
 * Works out the single next reminder for the app and leaves it as the only pending alarm among its
 * five receivers. setNextAlarmShedule loads today's prayer times through PrayerController once a
 * city is stored, then passes them to setAlarmSchedule. setAlarmSchedule builds AlarmItem
 * candidates from those times, or from tomorrow's when none is ahead today, and from daily azkar
 * times, a doaa interval, weekly and Hijri-dated fasting reminders and unmute times. It keeps the
 * earliest one after now, cancels the other receivers' pending broadcasts and passes the winner to
 * scheduleAlarm. Every setting is read from the injected SharedPreferences on each call; no state
 * is kept between calls.
 */
package com.teldalio.moazen.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.belvotia.itl.hijri.ConvertedDate;
import com.belvotia.itl.hijri.Hijri;
import com.belvotia.itl.prayertime.PrayerTime;
import com.belvotia.itl.util.MemoryCache;
import com.teldalio.moazen.controllers.PrayerController;
import com.teldalio.moazen.models.AlarmItem;
import com.teldalio.moazen.models.PrayerTimeWrapper;
import com.teldalio.moazen.receivers.AlarmReceiver;
import com.teldalio.moazen.receivers.AzkarSabahMasaReceiver;
import com.teldalio.moazen.receivers.DoaaReceiver;
import com.teldalio.moazen.receivers.SnnReceiver;
import com.teldalio.moazen.receivers.UnMuteReceiver;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Picks the single nearest reminder among prayer, azkar, fasting and unmute alarms, based on
 * SharedPreferences settings, and registers only that one with AlarmManager, cancelling the rest.
 */
public class PrayerAlarmsManager {

    /**
     * Registers and cancels all broadcasts here; every PendingIntent uses request code 0, so each
     * receiver class has at most one pending alarm.
     */
    private final AlarmManager mManager;
    private final Context mContext;
    /**
     * Source of every setting read here: city, silent, silentDuration, the azkar and fast toggles
     * with their "hours:minutes" times, azkarDoaaDuration and hijriOffset, plus whatever
     * PrayerTimeWrapper reads per prayer.
     */
    private final SharedPreferences sharedPreferences;
    /**
     * Passed on to PrayerController and PrayerTimeWrapper together with the preferences.
     */
    private final Gson gson;


    /**
     * Only stores the four collaborators, so building an instance schedules nothing.
     */
    @Inject
    public PrayerAlarmsManager(Context mContext,
                               AlarmManager mManager,
                               SharedPreferences sharedPreferences,
                               Gson gson
    ) {
        this.mContext = mContext;
        this.mManager = mManager;
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
    }


    /**
     * Schedules nothing when no city key is stored or its value is null; otherwise it uses today's
     * list from a new PrayerController built with the MemoryCache prayer names.
     */
    public void setNextAlarmShedule() {
        if (sharedPreferences.contains("city")) {
            String city = sharedPreferences.getString("city", null);
            if (city != null) {
                PrayerController prayerController = new PrayerController(sharedPreferences, gson, MemoryCache.prays_names);
                setAlarmSchedule(prayerController.getTodayPrayerTimesList());

            }
        }
    }

    /**
     * Collects candidate AlarmItems as (time, type, content id) and schedules only the earliest
     * still ahead. Type 0 is a prayer, 1 is azkar sabah/masa, 2 is doaa, 3 is a fast and 4 is
     * unmute. Nothing is scheduled when no candidate is enabled and ahead.
     */
    public void setAlarmSchedule(final PrayerTime... prayerTimes) {

        // Taken once as "now": every "still ahead" test below, including the final pick, compares
        // against this same instant, so the candidates are judged consistently.
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(System.currentTimeMillis());

        // The 3 is only an initial capacity; the list grows as each enabled toggle adds items.
        List<AlarmItem> alarmItems = new ArrayList<>(3);

        // Put prayers in wrapper

        PrayerTimeWrapper[] prayersWrapper = new PrayerTimeWrapper[prayerTimes.length];
        // The wrapper index is the prayer's position in the array and later becomes the AlarmItem
        // content id: i for an on-time alarm, 10 + i for an advance alarm.
        for (int i = 0, length = prayerTimes.length; i < length; i++) {
            prayersWrapper[i] = new PrayerTimeWrapper(sharedPreferences, prayerTimes[i], gson, i);
        }


        // Reused for every prayer and reset from todayCalendar each time, so nothing from the
        // previous prayer carries over.
        Calendar targetCalendar = Calendar.getInstance();
        PrayerTime tempPrayerTime;
        // Set once a prayer item for today is added; if it stays false, tomorrow's list is
        // searched below.
        boolean prayFound = false;

        int hour, minute, second;


        // Find the next enabled prayer alarm still ahead today

        for (int i = 0; i < prayersWrapper.length; i++) {
            tempPrayerTime = prayersWrapper[i].getPrayerTime();

            // Index 1 is skipped both here and in tomorrow's loop, so it never yields a prayer or
            // unmute item.
            if (i == 1)
                continue; // No need to add Chorouk to the list

            if (prayersWrapper[i].isAlarmEnabled()) {
                hour = tempPrayerTime.getHour();
                minute = tempPrayerTime.getMinute();
                second = tempPrayerTime.getSecond();

                // Set target calendar to todayCalendar time
                targetCalendar.setTimeInMillis(todayCalendar.getTimeInMillis());
                // Only hour, minute and second are overwritten, so the date stays today and the
                // milliseconds keep the value taken from now.
                targetCalendar.set(Calendar.HOUR_OF_DAY, hour);
                targetCalendar.set(Calendar.MINUTE, minute);
                targetCalendar.set(Calendar.SECOND, second);

                // Advance case: for a prayer at 12:30:00 with 15 minutes (900000 ms) before, the
                // item is at 12:15 with content id 10 + i, 12 for i = 2. This branch is taken only
                // while 12:15 is still ahead; at 12:20 the test fails and the next branch
                // schedules the prayer itself on time with the plain id i.
                if (prayersWrapper[i].getBeforeMilliSecs() > 0 && targetCalendar.getTimeInMillis() - prayersWrapper[i].getBeforeMilliSecs() > todayCalendar.getTimeInMillis()) {
                    // Prayer time is before today midnight
                    alarmItems.add(new AlarmItem(targetCalendar.getTimeInMillis() - prayersWrapper[i].getBeforeMilliSecs(), 0, 10 + i));
                    // The break stops at the first enabled prayer, in array order, whose alarm is
                    // still ahead, so at most one prayer item for today is added.
                    prayFound = true;
                    break;
                } else if (targetCalendar.getTimeInMillis() > todayCalendar.getTimeInMillis()) {
                    // Prayer time is before today midnight
                    alarmItems.add(new AlarmItem(targetCalendar.getTimeInMillis(), 0, i));
                    // An on-time alarm keeps the plain index as its content id. An advance alarm
                    // adds no unmute item.
                    prayFound = true;

                    // Read here so the unmute item is added only with an on-time prayer alarm.
                    boolean isSilentMode = sharedPreferences.getBoolean("silent", false);

                    if (isSilentMode) {
                        try {
                            // Defaults to ten minutes: a prayer at 13:00 gives an unmute item at
                            // 13:10 with the prayer's index as content id. getLong throws
                            // ClassCastException when the key holds another type; the catch then
                            // leaves only the prayer item.
                            long silentDuration = sharedPreferences.getLong("silentDuration", TimeUnit.MINUTES.toMillis(10));
                            alarmItems.add(new AlarmItem(targetCalendar.getTimeInMillis() + silentDuration, 4, i));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                    break;
                } else if (sharedPreferences.getBoolean("silent", false)) {
                    // A prayer already passed (the prayer's own alarm reschedules right at its
                    // time) keeps its unmute item while its silent time still runs; the one added
                    // above always comes after its own prayer and is never the earliest.
                    long unMuteTime = targetCalendar.getTimeInMillis() + sharedPreferences.getLong("silentDuration", TimeUnit.MINUTES.toMillis(10));
                    // Only an unmute time still ahead is kept: a prayer at 13:00 with a ten-minute
                    // duration, seen at 13:04, keeps 13:10; seen at 13:12, nothing is added. The
                    // loop goes on after this, so later prayers are still checked.
                    if (unMuteTime > todayCalendar.getTimeInMillis())
                        alarmItems.add(new AlarmItem(unMuteTime, 4, i));
                }
            }

        }

        // Reached when every enabled prayer, or its advance time, is already behind now, as after
        // the last prayer of the day, or when none is enabled.
        if (!prayFound) {

            // A new PrayerController supplies the following day's times; the caller's array is
            // used only for today.
            PrayerTime[] tomorrowPrayerTimesList = new PrayerController(sharedPreferences, gson, MemoryCache.prays_names)
                    .getTomorrowPrayerTimesList();

            targetCalendar = Calendar.getInstance();
            targetCalendar.setTimeInMillis(todayCalendar.getTimeInMillis()); // Today

            // Rebuilt with the same indices, so the enabled flags, advance offsets and content ids
            // match the same prayer positions as today's loop.
            prayersWrapper = new PrayerTimeWrapper[tomorrowPrayerTimesList.length];
            int index = 0;
            for (PrayerTime prayerTime : tomorrowPrayerTimesList) {
                prayersWrapper[index] = new PrayerTimeWrapper(sharedPreferences, prayerTime, gson, index);
                index++;
            }

            for (int i = 0; i < prayersWrapper.length; i++) {
                tempPrayerTime = prayersWrapper[i].getPrayerTime();

                if (i == 1)
                    continue; // No need to add Chorouk to the list

                if (prayersWrapper[i].isAlarmEnabled()) {
                    hour = tempPrayerTime.getHour();
                    minute = tempPrayerTime.getMinute();
                    second = tempPrayerTime.getSecond();

                    // Set target calendar to todayCalendar time
                    targetCalendar.setTimeInMillis(todayCalendar.getTimeInMillis());
                    // The day is added before the time fields are set, so the target is tomorrow
                    // at the prayer's time, even across a month or year end.
                    targetCalendar.add(Calendar.DAY_OF_MONTH, 1); // Add one day
                    targetCalendar.set(Calendar.HOUR_OF_DAY, hour);
                    targetCalendar.set(Calendar.MINUTE, minute);
                    targetCalendar.set(Calendar.SECOND, second);

                    // No ahead-of-now test here, since tomorrow's times lie after now; the advance
                    // offset is applied whenever it is positive, and the final pick still drops
                    // anything not after now.
                    if (prayersWrapper[i].getBeforeMilliSecs() > 0) {
                        alarmItems.add(new AlarmItem(targetCalendar.getTimeInMillis() - prayersWrapper[i].getBeforeMilliSecs(), 0, 10 + i));
                    } else {
                        alarmItems.add(new AlarmItem(targetCalendar.getTimeInMillis(), 0, i));

                        boolean isSilentMode = sharedPreferences.getBoolean("silent", false);

                        if (isSilentMode) {
                            try {
                                long silentDuration = sharedPreferences.getLong("silentDuration", TimeUnit.MINUTES.toMillis(10));
                                alarmItems.add(new AlarmItem(targetCalendar.getTimeInMillis() + silentDuration, 4, i));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    // Only the first enabled prayer of tomorrow, index 1 aside, is added.
                    break;
                }

            }
        }

        // sabahTime is split on ':' into hours and minutes; a value with no colon or with
        // non-numeric parts throws out of this method before anything is scheduled.
        if (sharedPreferences.getBoolean("sabah", false)) {
            if (sharedPreferences.getString("sabahTime", null) != null) {
                Calendar sabahCalendar = Calendar.getInstance();
                sabahCalendar.setTimeInMillis(todayCalendar.getTimeInMillis());
                String time[] = sharedPreferences.getString("sabahTime", null).split(":");

                sabahCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
                sabahCalendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
                sabahCalendar.set(Calendar.SECOND, 0);

                // A time already passed today moves to tomorrow: sabahTime "6:30" read at 08:00
                // gives tomorrow at 06:30. Content id 0 marks sabah, and 1 marks masa below.
                if (sabahCalendar.getTimeInMillis() < todayCalendar.getTimeInMillis()) {
                    // Add one day
                    sabahCalendar.add(Calendar.DAY_OF_MONTH, 1);
                }

                alarmItems.add(new AlarmItem(sabahCalendar.getTimeInMillis(), 1, 0));
            }
        }

        // Same steps as sabah, with masaTime and content id 1.
        if (sharedPreferences.getBoolean("masa", false)) {
            if (sharedPreferences.getString("masaTime", null) != null) {
                Calendar masaCalendar = Calendar.getInstance();
                masaCalendar.setTimeInMillis(todayCalendar.getTimeInMillis());
                String time[] = sharedPreferences.getString("masaTime", null).split(":");
                masaCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
                masaCalendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
                masaCalendar.set(Calendar.SECOND, 0);
                if (masaCalendar.getTimeInMillis() < todayCalendar.getTimeInMillis()) {
                    // Add one day
                    masaCalendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                alarmItems.add(new AlarmItem(masaCalendar.getTimeInMillis(), 1, 1));
            }
        }

        boolean isAzkarDoaaEnabled = sharedPreferences.getBoolean("azkarDoaa", false);

        if (isAzkarDoaaEnabled) {
            // Not tied to the clock: the item lies the stored duration after now, 60 minutes by
            // default, so a call at 10:00 gives 11:00 and each later call moves it on again.
            long duration = sharedPreferences.getLong("azkarDoaaDuration", TimeUnit.MINUTES.toMillis(60));
            long timeWithDuration = todayCalendar.getTimeInMillis() + duration;
            alarmItems.add(new AlarmItem(timeWithDuration,2,0));
        }

        boolean isMondayAlarmEnabled = sharedPreferences.getBoolean("mondayAlarm", false);
        if (isMondayAlarmEnabled) {
            if (sharedPreferences.getString("mondayTime", null) != null) {
                Calendar snnCalendar = Calendar.getInstance();
                snnCalendar.setTimeInMillis(todayCalendar.getTimeInMillis());
                // Setting DAY_OF_WEEK picks that day inside the current calendar week, whose first
                // day follows the default locale, so the result can lie before today.
                snnCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); // Remind the day before the fast
                String timeString[] = sharedPreferences.getString("mondayTime", null).split(":");
                snnCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeString[0]));
                snnCalendar.set(Calendar.MINUTE, Integer.parseInt(timeString[1]));
                snnCalendar.set(Calendar.SECOND, 0);

                // One week forward is enough, because the chosen day lies in the current week.
                // Content id 0 marks the Monday reminder, and 1 the Thursday one below.
                if (todayCalendar.after(snnCalendar)) {
                    snnCalendar.add(Calendar.WEEK_OF_YEAR, 1);
                }

                alarmItems.add(new AlarmItem(snnCalendar.getTimeInMillis(),3,0));


            }
        }

        boolean isThrusdayAlarmEnabled = sharedPreferences.getBoolean("thrusdayAlarm", false);
        if (isThrusdayAlarmEnabled) {
            if (sharedPreferences.getString("thrusdayTime", null) != null) {
                Calendar snnCalendar = Calendar.getInstance();
                snnCalendar.setTimeInMillis(todayCalendar.getTimeInMillis());
                // Same steps as the Monday reminder, with Wednesday, thrusdayTime and content id
                // 1.
                snnCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY); // Remind the day before the fast
                String timeString[] = sharedPreferences.getString("thrusdayTime", null).split(":");
                snnCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeString[0]));
                snnCalendar.set(Calendar.MINUTE, Integer.parseInt(timeString[1]));
                snnCalendar.set(Calendar.SECOND, 0);

                if (todayCalendar.after(snnCalendar)) {
                    snnCalendar.add(Calendar.WEEK_OF_YEAR, 1);
                }

                alarmItems.add(new AlarmItem(snnCalendar.getTimeInMillis(),3,1));

            }
        }

        boolean middleAlarm = sharedPreferences.getBoolean("middleAlarm", false);
        if (middleAlarm) {
            if (sharedPreferences.getString("middleTime", null) != null) {
                Hijri hijriCalendar = new Hijri(Locale.getDefault());
                // hijriOffset shifts the computed Hijri date by the stored number of days; the
                // same offset is used again when converting back.
                ConvertedDate hijriToday = hijriCalendar.hDate(new Date(), sharedPreferences.getInt("hijriOffset", 0));

                // A mid-month item is made only on Hijri days 12, 13 and 14. Its date comes from
                // converting today's own Hijri date back, so it targets today at middleTime, with
                // the Hijri day as content id.
                if (hijriToday.getDayOfMonth() == 12 ||
                        hijriToday.getDayOfMonth() == 13 ||
                        hijriToday.getDayOfMonth() == 14) {

                    // Only the date and the hour, minute and second are set below; the
                    // milliseconds stay as they were when the instance was taken.
                    Calendar snnCalendar = Calendar.getInstance();
                    ConvertedDate convertedDate = hijriCalendar.gDate(hijriToday.getDayOfMonth(), hijriToday.getMonth(), hijriToday.getYear(), sharedPreferences.getInt("hijriOffset", 0));
                    snnCalendar.set(Calendar.DAY_OF_MONTH, convertedDate.getDayOfMonth());
                    // Calendar.MONTH counts from 0, so the converted month is lowered by one
                    // before it is set; the same is done for each yearly reminder below.
                    snnCalendar.set(Calendar.MONTH, convertedDate.getMonth() - 1);
                    snnCalendar.set(Calendar.YEAR, convertedDate.getYear());

                    String timeString[] = sharedPreferences.getString("middleTime", null).split(":");
                    snnCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeString[0]));
                    snnCalendar.set(Calendar.MINUTE, Integer.parseInt(timeString[1]));
                    snnCalendar.set(Calendar.SECOND, 0);

                    alarmItems.add(new AlarmItem(snnCalendar.getTimeInMillis(),3,hijriToday.getDayOfMonth()));

                }
            }
        }

        boolean ashouraAlarm = sharedPreferences.getBoolean("ashouraAlarm", false);
        if (ashouraAlarm) {
            if (sharedPreferences.getString("ashouraTime", null) != null) {
                Hijri hijriCalendar = new Hijri(Locale.getDefault());
                ConvertedDate hijriToday = hijriCalendar.hDate(new Date(), sharedPreferences.getInt("hijriOffset", 0));

                Calendar snnCalendar = Calendar.getInstance();
                // Targets Hijri day 8 of month 1 in the current Hijri year, with content id 9; the
                // year is never advanced here.
                ConvertedDate convertedDate = hijriCalendar.gDate(8, 1, hijriToday.getYear(), sharedPreferences.getInt("hijriOffset", 0));
                snnCalendar.set(Calendar.DAY_OF_MONTH, convertedDate.getDayOfMonth());
                snnCalendar.set(Calendar.MONTH, convertedDate.getMonth() - 1);
                snnCalendar.set(Calendar.YEAR, convertedDate.getYear());

                String timeString[] = sharedPreferences.getString("ashouraTime", null).split(":");
                snnCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeString[0]));
                snnCalendar.set(Calendar.MINUTE, Integer.parseInt(timeString[1]));
                snnCalendar.set(Calendar.SECOND, 0);

                alarmItems.add(new AlarmItem(snnCalendar.getTimeInMillis(),3,9));

            }
        }

        boolean shabaanAlarm = sharedPreferences.getBoolean("shabaanAlarm", false);
        if (shabaanAlarm) {
            if (sharedPreferences.getString("shabaanTime", null) != null) {
                Hijri hijriCalendar = new Hijri(Locale.getDefault());
                ConvertedDate hijriToday = hijriCalendar.hDate(new Date(), sharedPreferences.getInt("hijriOffset", 0));

                Calendar snnCalendar = Calendar.getInstance();
                // Targets Hijri day 14 of month 8 in the current Hijri year, with content id 148.
                ConvertedDate convertedDate = hijriCalendar.gDate(14, 8, hijriToday.getYear(), sharedPreferences.getInt("hijriOffset", 0));
                snnCalendar.set(Calendar.DAY_OF_MONTH, convertedDate.getDayOfMonth());
                snnCalendar.set(Calendar.MONTH, convertedDate.getMonth() - 1);
                snnCalendar.set(Calendar.YEAR, convertedDate.getYear());

                String timeString[] = sharedPreferences.getString("shabaanTime", null).split(":");
                snnCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeString[0]));
                snnCalendar.set(Calendar.MINUTE, Integer.parseInt(timeString[1]));
                snnCalendar.set(Calendar.SECOND, 0);

                alarmItems.add(new AlarmItem(snnCalendar.getTimeInMillis(),3,148));

            }
        }

        boolean tenAlarm = sharedPreferences.getBoolean("tenAlarm", false);
        if (tenAlarm) {
            if (sharedPreferences.getString("tenTime", null) != null) {
                Hijri hijriCalendar = new Hijri(Locale.getDefault());
                ConvertedDate hijriToday = hijriCalendar.hDate(new Date(), sharedPreferences.getInt("hijriOffset", 0));

                Calendar snnCalendar = Calendar.getInstance();
                // Targets Hijri day 1 of month 12 in the current Hijri year, with content id 10.
                ConvertedDate convertedDate = hijriCalendar.gDate(1, 12, hijriToday.getYear(), sharedPreferences.getInt("hijriOffset", 0));
                snnCalendar.set(Calendar.DAY_OF_MONTH, convertedDate.getDayOfMonth());
                snnCalendar.set(Calendar.MONTH, convertedDate.getMonth() - 1);
                snnCalendar.set(Calendar.YEAR, convertedDate.getYear());

                String timeString[] = sharedPreferences.getString("tenTime", null).split(":");
                snnCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeString[0]));
                snnCalendar.set(Calendar.MINUTE, Integer.parseInt(timeString[1]));
                snnCalendar.set(Calendar.SECOND, 0);

                alarmItems.add(new AlarmItem(snnCalendar.getTimeInMillis(),3,10));

            }
        }

        boolean arafaAlarm = sharedPreferences.getBoolean("arafaAlarm", false);
        if (arafaAlarm) {
            if (sharedPreferences.getString("arafaTime", null) != null) {
                Hijri hijriCalendar = new Hijri(Locale.getDefault());
                ConvertedDate hijriToday = hijriCalendar.hDate(new Date(), sharedPreferences.getInt("hijriOffset", 0));

                Calendar snnCalendar = Calendar.getInstance();
                // Targets Hijri day 8 of month 12 in the current Hijri year, with content id 8.
                ConvertedDate convertedDate = hijriCalendar.gDate(8, 12, hijriToday.getYear(), sharedPreferences.getInt("hijriOffset", 0));
                snnCalendar.set(Calendar.DAY_OF_MONTH, convertedDate.getDayOfMonth());
                snnCalendar.set(Calendar.MONTH, convertedDate.getMonth() - 1);
                snnCalendar.set(Calendar.YEAR, convertedDate.getYear());

                String timeString[] = sharedPreferences.getString("arafaTime", null).split(":");
                snnCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeString[0]));
                snnCalendar.set(Calendar.MINUTE, Integer.parseInt(timeString[1]));
                snnCalendar.set(Calendar.SECOND, 0);

                alarmItems.add(new AlarmItem(snnCalendar.getTimeInMillis(),3,8));

            }
        }

        // Choose the earliest AlarmItem still ahead of now from the list above. A yearly item
        // already passed in this Hijri year, or the mid-month one after today's time, is left out
        // and comes back with its next year or day.

        AlarmItem nextAlarm = null;

        // Strict comparisons: an item exactly at now is dropped, and on equal times the item added
        // first wins, so a prayer item beats an azkar item at the same millisecond.
        for (AlarmItem alarmItem : alarmItems) {
            if (alarmItem.getTimeInMillisec() > todayCalendar.getTimeInMillis()
                    && (nextAlarm == null || alarmItem.getTimeInMillisec() < nextAlarm.getTimeInMillisec())) {
                nextAlarm = alarmItem;
            }
        }

        // Each receiver has one pending alarm (see scheduleAlarm): those of the other receivers
        // are cancelled, and all of them when no item is left, so a switched-off alarm never fires.
        Class<?>[] receivers = {AlarmReceiver.class, AzkarSabahMasaReceiver.class, DoaaReceiver.class, SnnReceiver.class, UnMuteReceiver.class};
        // The array index equals the AlarmItem type, so the winner's own receiver is not
        // cancelled; scheduleAlarm replaces its pending alarm instead.
        for (int type = 0; type < receivers.length; type++) {
            if (nextAlarm == null || nextAlarm.getType() != type) {
                // Intent matching ignores extras, so this bare intent with request code 0 finds
                // the pending alarm scheduled for that receiver.
                mManager.cancel(PendingIntent.getBroadcast(mContext, 0, new Intent(mContext, receivers[type]), PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }

        // With no item ahead, all five receivers were cancelled above and nothing is set.
        if (nextAlarm != null) {
            // Schedule Alarm
            scheduleAlarm(nextAlarm.getTimeInMillisec(),nextAlarm.getType(),nextAlarm.getContentType());
        }
    }

    /**
     * Maps the AlarmItem type to its receiver and puts alarmId in that receiver's extra. Type
     * values other than 0 to 4 schedule nothing.
     */
    private void scheduleAlarm(long timeInMillisec, int type, int alarmId) {
        // Every branch uses request code 0 with FLAG_UPDATE_CURRENT, so the new extras overwrite
        // the old ones, and setting the alarm again replaces the receiver's earlier alarm.
        PendingIntent pendingIntent;

        if (type == 0) {

            Intent alarmIntent = new Intent(mContext, AlarmReceiver.class);
            // The prayer id is the plain index for an on-time alarm or 10 + index for an advance
            // alarm.
            alarmIntent.putExtra("com.teldalio.moazen.prayerId",alarmId);

            pendingIntent = PendingIntent.getBroadcast(mContext, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Below API 19 set() is used; API 19 to 22 uses setExact; API 23 and up uses
            // setExactAndAllowWhileIdle so the alarm can also fire while the device is idle.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillisec, pendingIntent);
                } else {
                    mManager.set(AlarmManager.RTC_WAKEUP, timeInMillisec, pendingIntent);
                }
            } else {
                mManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillisec, pendingIntent);
            }

        } else if (type == 1) {
            Intent alarmIntent = new Intent(mContext, AzkarSabahMasaReceiver.class);
            // 0 for sabah, 1 for masa.
            alarmIntent.putExtra("com.teldalio.moazen.azkarId",alarmId);
            pendingIntent = PendingIntent.getBroadcast(mContext, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillisec, pendingIntent);
                } else {
                    mManager.set(AlarmManager.RTC_WAKEUP, timeInMillisec, pendingIntent);
                }
            } else {
                mManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillisec, pendingIntent);
            }

        } else if (type == 2) {
            // No extra is added, so the alarmId passed in is unused for doaa.
            Intent alarmIntent = new Intent(mContext, DoaaReceiver.class);
            pendingIntent = PendingIntent.getBroadcast(mContext, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillisec, pendingIntent);
                } else {
                    mManager.set(AlarmManager.RTC_WAKEUP, timeInMillisec, pendingIntent);
                }
            } else {
                mManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillisec, pendingIntent);
            }

        } else if (type == 3) {

            Intent alarmIntent = new Intent(mContext, SnnReceiver.class);
            // 0 for Monday, 1 for Thursday, the Hijri day 12 to 14 for mid-month, or 9, 148, 10 or
            // 8 for the yearly reminders.
            alarmIntent.putExtra("com.teldalio.moazen.fastId",alarmId);
            pendingIntent = PendingIntent.getBroadcast(mContext, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillisec, pendingIntent);
                } else {
                    mManager.set(AlarmManager.RTC_WAKEUP, timeInMillisec, pendingIntent);
                }
            } else {
                mManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillisec, pendingIntent);
            }

        }else if (type == 4) {

            Intent alarmIntent = new Intent(mContext, UnMuteReceiver.class);
            // The unmute id is the index of the prayer that started the silent period, sent under
            // the same key as fast ids.
            alarmIntent.putExtra("com.teldalio.moazen.fastId",alarmId);
            pendingIntent = PendingIntent.getBroadcast(mContext, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillisec, pendingIntent);
                } else {
                    mManager.set(AlarmManager.RTC_WAKEUP, timeInMillisec, pendingIntent);
                }
            } else {
                mManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillisec, pendingIntent);
            }

        }

    }


}
