/*
 * Computes daily prayer times for a city and a calculation method, and derives upcoming prayers
 * and countdowns from them. When the caller gives no city or method, both are read from
 * SharedPreferences. Methods that take a Method object go through the private
 * getPrayerTimesList(Date, City, Method), which configures a PrayTime calculator with the juristic
 * school, the method, per-prayer tuning and a DST-dependent timezone. It then keeps six of the
 * seven returned times. Overloads that take an int method use the library's Prayer class instead.
 * Upcoming-prayer logic places each time on today's date and compares it with the current moment.
 */
package com.teldalio.moazen.controllers;

import android.content.SharedPreferences;

import com.belvotia.itl.prayertime.Method;
import com.belvotia.itl.prayertime.Prayer;
import com.belvotia.itl.prayertime.PrayerTime;
import com.teldalio.moazen.database.City;
import com.teldalio.moazen.models.MethodOffsets;
import com.teldalio.moazen.utils.PrayTime;
import com.teldalio.moazen.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

public class PrayerController {
    private final SharedPreferences sharedPreferences;
    private final Gson gson;
    /**
     * Indexed by the same positions as today's time array in getNextComingPrayerTimeName, so it
     * needs at least as many entries as that array.
     */
    private final String[] prayers_names;

    @Inject
    public PrayerController(SharedPreferences sharedPreferences, Gson gson, String[] prayers_names) {
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
        this.prayers_names = prayers_names;
    }

    /**
     * Takes the Prayer path with an int method, so cached offsets and the fqhy and dstSavings
     * preferences play no part.
     */
    public PrayerTime[] getTodayPrayerTimesList(City city, int methodId) {
        return getPrayerTimesList(new Date(), city, methodId);
    }

    /**
     * Needs a cached "city" preference, otherwise getCityFromCache throws.
     */
    public PrayerTime[] getTodayPrayerTimesList() {
        return getPrayerTimesList(new Date(), getCityFromCache(), getMethodFromCache());
    }

    public PrayerTime[] getTomorrowPrayerTimesList() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DATE, 1);
        return getPrayerTimesList(calendar.getTime(), getCityFromCache(), getMethodFromCache());
    }

    public PrayerTime[] getForwardPrayerTimesList(int daysForward) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DATE, daysForward);
        return getPrayerTimesList(calendar.getTime(), getCityFromCache(), getMethodFromCache());
    }

    /**
     * The modulo turns 13 into 1, but noon (12) and midnight (0) both become 0. The hours are
     * changed on the returned objects in place.
     */
    public PrayerTime[] getForwardPrayerTimesListIn12Hr(int daysForward) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DATE, daysForward);
        PrayerTime[] prayerTimes = getPrayerTimesList(calendar.getTime(), getCityFromCache(), getMethodFromCache());
        for (PrayerTime prayerTime : prayerTimes) {
            prayerTime.setHour(prayerTime.getHour() % 12);
        }
        return prayerTimes;
    }

    /**
     * Each time is put on today's date by copying now and overwriting hour, minute and second. The
     * current milliseconds carry over, so a time equal to the current second counts as passed. If
     * all of today's times are past, tomorrow's first entry is returned.
     */
    private PrayerTime getNextComingPrayerTime() {
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTimeInMillis(System.currentTimeMillis());
        PrayerTime[] prayerTimes = getTodayPrayerTimesList();
        Calendar targetCalendar = Calendar.getInstance();
        for (PrayerTime prayerTime : prayerTimes) {
            int hour = prayerTime.getHour();
            int minute = prayerTime.getMinute();
            int second = prayerTime.getSecond();
            targetCalendar.setTimeInMillis(nowTime.getTimeInMillis());
            targetCalendar.set(Calendar.HOUR_OF_DAY, hour);
            targetCalendar.set(Calendar.MINUTE, minute);
            targetCalendar.set(Calendar.SECOND, second);
            if (targetCalendar.getTimeInMillis() > nowTime.getTimeInMillis()) {
                return prayerTime;
            }
        }
        PrayerTime[] tomorrowPrayerTimes = getTomorrowPrayerTimesList();
        return tomorrowPrayerTimes[0];
    }

    /**
     * Keeps the same order as today's array and drops the times already passed. After the last
     * prayer it returns an empty array, which getNextPrayerId relies on.
     */
    public PrayerTime[] getTodayUpComingPrayerTimesList() {
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTimeInMillis(System.currentTimeMillis());
        PrayerTime[] prayerTimes = getTodayPrayerTimesList();
        List<PrayerTime> upComingPrayerTimesList = new ArrayList<>(6);
        Calendar targetCalendar = Calendar.getInstance();
        for (PrayerTime prayerTime : prayerTimes) {
            int hour = prayerTime.getHour();
            int minute = prayerTime.getMinute();
            int second = prayerTime.getSecond();
            targetCalendar.setTimeInMillis(nowTime.getTimeInMillis());
            targetCalendar.set(Calendar.HOUR_OF_DAY, hour);
            targetCalendar.set(Calendar.MINUTE, minute);
            targetCalendar.set(Calendar.SECOND, second);
            if (targetCalendar.getTimeInMillis() > nowTime.getTimeInMillis()) {
                upComingPrayerTimesList.add(prayerTime);
            }
        }
        PrayerTime[] finalArray = new PrayerTime[upComingPrayerTimesList.size()];
        upComingPrayerTimesList.toArray(finalArray);
        return finalArray;
    }

    /**
     * The calendar keeps the current time of day. The 1-based month is moved to Calendar's 0-based
     * field, so month 4 becomes 3 (April). Out-of-range days roll into the next month because the
     * default Calendar is lenient.
     */
    public PrayerTime[] getPrayerTimesList(int day, int month, int year, City city, int selectedMethod) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.YEAR, year);
        Date date = new Date();
        date.setTime(calendar.getTimeInMillis());
        return getPrayerTimesList(date, city, selectedMethod);
    }

    public PrayerTime[] getPrayerTimesList(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.YEAR, year);
        Date date = new Date();
        date.setTime(calendar.getTimeInMillis());
        return getPrayerTimesList(date, getCityFromCache(), getMethodFromCache());
    }

    /**
     * Elevation is fixed at 0.0, and the timezone is the device default, not the dstSavings
     * adjustment used below.
     */
    private PrayerTime[] getPrayerTimesList(Date date, City city, int selectedMethod) {
        return new Prayer()
                .setMethod(selectedMethod)
                .setLocation(city.getLatitude(), city.getLongitude(), 0.0)
                .setDate(date, TimeZone.getDefault())
                .getPrayerTimeArray();
    }

    private PrayerTime[] getPrayerTimesList(Date date, City city, Method method) {

        PrayerTime[] prayerTimes = new PrayerTime[6];
        PrayTime prayTime = new PrayTime();
        // A missing fqhy value or 0 selects Shafii; any other value selects Hanafi.
        if (sharedPreferences.getInt("fqhy", 0) == 0)
            prayTime.setAsrJuristic(PrayTime.Shafii);
        else
            prayTime.setAsrJuristic(PrayTime.Hanafi);
        // Calculation Method
        switch (method.getMethod()) {
            case 1:
                prayTime.setCalcMethod(PrayTime.Egypt);
                break;
            case 4:
                prayTime.setCalcMethod(PrayTime.ISNA);
                break;
            case 5:
                prayTime.setCalcMethod(PrayTime.MWL);
                break;
            case 6:
                prayTime.setCalcMethod(PrayTime.Makkah);
                break;

            case 12:
                prayTime.setCalcMethod(PrayTime.Karachi);
                break;

            // Method numbers not listed above get the same Egypt setting as case 1.
            default:
                prayTime.setCalcMethod(PrayTime.Egypt);
                break;
        }

        prayTime.setAdjustHighLats(PrayTime.None);
        // offsets skip index 4, which is not one of the returned prayers
        int[] offsets = {0, 0, 0, 0, 0, 0, 0};
        // With six offsets {a,b,c,d,e,f}, the loop builds {a,b,c,d,0,e,f}: at i == 4, j jumps to
        // 5. A seventh offset would index past the array. The int cast drops fractions, so 2.7
        // becomes 2.
        double[] offsetMinutes = method.getOffsetMinutes();
        for (int i = 0, j = 0; i < offsetMinutes.length; i++) {
            if (i == 4)
                j++;
            offsets[j] = (int) offsetMinutes[i];
            j++;
        }
        prayTime.tune(offsets);

        // The dstSavings preference, true when unset, is read both for this date shift and for the
        // timezone number passed to PrayTime.
        date = Utils.offsetTimeZone(date, sharedPreferences.getBoolean("dstSavings", true));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        ArrayList<String> prayerTimeStrings = prayTime.getPrayerTimes(calendar,
                city.getLatitude(), city.getLongitude(),
                Utils.offsetTimeZoneInt(sharedPreferences.getBoolean("dstSavings", true))
        );

        // Skipping index 4 puts strings 0–3 into slots 0–3 and strings 5–6 into slots 4–5. With
        // fewer than seven strings, the last slots stay null.
        int j = 0;
        for (int i = 0; i < prayerTimeStrings.size(); i++) {
            if (i != 4) {
                prayerTimes[j] = new PrayerTime(prayerTimeStrings.get(i));
                j++;
            }
        }
        return prayerTimes;

    }

    private PrayerTime[] getPrayerTimesList(Date date) {
        return getPrayerTimesList(date, getCityFromCache(), getMethodFromCache());
    }

    /**
     * Returns the name at the same index as the first of today's times still ahead. After the last
     * prayer it returns prayers_names[0], matching the rollover to tomorrow's first time.
     */
    private String getNextComingPrayerTimeName() {
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTimeInMillis(System.currentTimeMillis());
        PrayerTime[] prayerTimes = getTodayPrayerTimesList();
        Calendar targetCalendar = Calendar.getInstance();

        for (int i = 0; i < prayerTimes.length; i++) {
            int hour = prayerTimes[i].getHour();
            int minute = prayerTimes[i].getMinute();
            int second = prayerTimes[i].getSecond();
            targetCalendar.setTimeInMillis(nowTime.getTimeInMillis());
            targetCalendar.set(Calendar.HOUR_OF_DAY, hour);
            targetCalendar.set(Calendar.MINUTE, minute);
            targetCalendar.set(Calendar.SECOND, second);
            if (targetCalendar.getTimeInMillis() > nowTime.getTimeInMillis()) {
                return prayers_names[i];
            }
        }
        return prayers_names[0];
    }

    /**
     * With an argument, only the first time is used, measured on today's date; a time that has
     * already passed gives a negative result. Without one, tomorrow's first time is used, one day
     * ahead. For example, at 10:00 a 12:30:00 argument yields about 9,000,000 ms.
     */
    public long getNextComingPrayerTimeDuration(PrayerTime... prayerTime) {
        PrayerTime nextPrayerTime;
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTimeInMillis(System.currentTimeMillis());
        if (prayerTime.length != 0)
            nextPrayerTime = prayerTime[0];
        else {
            PrayerTime[] prayerTimes = getTomorrowPrayerTimesList();
            nextPrayerTime = prayerTimes[0];
            nowTime.add(Calendar.DAY_OF_MONTH, 1);
        }
        nowTime.set(Calendar.HOUR_OF_DAY, nextPrayerTime.getHour());
        nowTime.set(Calendar.MINUTE, nextPrayerTime.getMinute());
        nowTime.set(Calendar.SECOND, nextPrayerTime.getSecond());
        return nowTime.getTimeInMillis() - System.currentTimeMillis();
    }

    private City getCityFromCache() {

        // The stored value must be a Gson JSON form of City. A missing key throws instead of
        // returning null.
        String jsonCity = sharedPreferences.getString("city", null);
        if (jsonCity == null) {
            throw new NullPointerException("there's no cached city...");
        }
        return gson.fromJson(jsonCity, City.class);
    }

    private Method getMethodFromCache() {
        // calcMethod defaults to 12. When "newOffset" exists, a copy of the standard method is
        // made with offsets turned on and set from the stored MethodOffsets JSON, leaving the
        // shared standard instance as it was.
        int savedCalcMethod = sharedPreferences.getInt("calcMethod", 12);
        if (sharedPreferences.contains("newOffset")) {
            Method existingMethod = Method.fromStandard(savedCalcMethod);
            Method method = new Method(existingMethod);
            method.setUseOffset(true);
            String offsets = sharedPreferences.getString("newOffset", null);
            MethodOffsets methodOffsets = gson.fromJson(offsets, MethodOffsets.class);
            method.setOffsetMinutes(methodOffsets.getOffsets());
            return method;
        } else {
            return Method.fromStandard(savedCalcMethod);
        }
    }

    /**
     * Expects the array from getTodayUpComingPrayerTimesList. Six remaining gives 0, two remaining
     * gives 4, and none remaining gives 0, matching the rollover to tomorrow's first prayer.
     */
    public int getNextPrayerId(PrayerTime[] prayerTimes) {
        return prayerTimes.length == 0 ? 0 : 6 - prayerTimes.length;
    }
}
