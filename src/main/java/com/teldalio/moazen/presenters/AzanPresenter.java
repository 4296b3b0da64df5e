/*
 * Builds the text shown on the main prayer screen from PrayerController and a Hijri converter.
 * getMainLabel joins today's Gregorian and Hijri dates with a countdown to the next upcoming
 * prayer. getSelectedMainLabel gives the same two dates for any chosen day. getCurrentWeekCalendar
 * labels today and the next six days. The Hijri date is shifted by the int stored under
 * "hijriOffset" (default 0), and numbers are formatted with the given locale.
 */
package com.teldalio.moazen.presenters;

import android.content.SharedPreferences;

import com.belvotia.itl.hijri.ConvertedDate;
import com.belvotia.itl.hijri.Hijri;
import com.belvotia.itl.prayertime.PrayerTime;
import com.belvotia.itl.util.MemoryCache;
import com.teldalio.moazen.controllers.PrayerController;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AzanPresenter {

    private final SharedPreferences sharedPreferences;
    private final PrayerController  controller;
    private final Locale            locale;

    public AzanPresenter(SharedPreferences sharedPreferences, Locale locale, PrayerController controller) {
        this.sharedPreferences = sharedPreferences;
        this.controller = controller;
        this.locale = locale;
    }

    public String getMainLabel() {
        // Fetched once and reused for both the next prayer's name and its remaining time, so both
        // refer to the same list.
        PrayerTime[] todayUpComingPrayerTimesList = controller.getTodayUpComingPrayerTimesList();
        Hijri hijri = new Hijri(locale);

        ConvertedDate convertedDate = hijri.hDate(new Date(), sharedPreferences.getInt("hijriOffset", 0));

        StringBuilder sb = new StringBuilder();
        sb.append(convertedDate.getSourceDayOfWeekName()).append("\n")
                .append(convertedDate.getSourceDayOfMonth()).append(" ")
                .append(convertedDate.getSourceMonthName()).append(" ")
                .append(convertedDate.getSourceYear()).append("\n")
                .append(convertedDate.getDayOfMonth()).append(" ")
                .append(convertedDate.getMonthName()).append(" ")
                .append(convertedDate.getYear()).append("\n")
                .append(locale.getLanguage().equals("ar") ? "متبقي لصلاة " : "Remaining For ").append(MemoryCache.prays_names[controller.getNextPrayerId(todayUpComingPrayerTimesList)])
                .append(": ");

        // Splits the milliseconds into hours, leftover minutes and leftover seconds. Example:
        // 3,725,000 ms gives h=1, m=62-60=2 and s=3725-3600-120=5, printed as 01:02:05.
        long remainingTime = controller.getNextComingPrayerTimeDuration(todayUpComingPrayerTimesList);
        long h = TimeUnit.MILLISECONDS.toHours(remainingTime);
        long m = TimeUnit.MILLISECONDS.toMinutes(remainingTime) - TimeUnit.HOURS.toMinutes(h);
        long s = TimeUnit.MILLISECONDS.toSeconds(remainingTime) - TimeUnit.HOURS.toSeconds(h)
                - TimeUnit.MINUTES.toSeconds(m);
        // Leading fields are dropped once they reach zero. Example: 125,000 ms prints 02:05 and
        // 45,000 ms prints 45.
        if (h > 0) {
            sb.append(String.format(locale, "%02d:%02d:%02d", h, m, s));
        } else if (m > 0) {
            sb.append(String.format(locale, "%02d:%02d", m, s));
        } else {
            sb.append(String.format(locale, "%02d", s));
        }

        return sb.toString();

    }

    public String getSelectedMainLabel(Date date) {
        Hijri hijri = new Hijri(locale);

        ConvertedDate convertedDate = hijri.hDate(date, sharedPreferences.getInt("hijriOffset", 0));

        return convertedDate.getSourceDayOfWeekName() + "\n" + convertedDate.getSourceDayOfMonth() + " "
                + convertedDate.getSourceMonthName() + " "
                + convertedDate.getSourceYear() + "\n"
                + convertedDate.getDayOfMonth() + " "
                + convertedDate.getMonthName() + " "
                + convertedDate.getYear();
    }

    public String[] getCurrentWeekCalendar() {
        // Index 0 is today and each later index is one day on. Calendar.add carries over month and
        // year, so 31 January is followed by 1 February.
        String[] datesStrings = new String[7];

        long time = System.currentTimeMillis();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives a 0-based index into
        // g_day_short.
        datesStrings[0] = String.format(locale, "%s \n %d %s", MemoryCache.g_day_short[calendar.get(Calendar.DAY_OF_WEEK) - 1], calendar.get(Calendar.DAY_OF_MONTH), MemoryCache.g_month_short[(calendar.get(Calendar.MONTH) + 1)]);

        // Advances before the loop so that index 1 is tomorrow.
        calendar.add(Calendar.DATE, 1);

        for (int i = 1; i < 7; i++) {
            datesStrings[i] = String.format(locale, "%s \n %d %s", MemoryCache.g_day_short[calendar.get(Calendar.DAY_OF_WEEK) - 1], calendar.get(Calendar.DAY_OF_MONTH), MemoryCache.g_month_short[(calendar.get(Calendar.MONTH) + 1)]);

            calendar.add(Calendar.DATE, 1);
        }
        return datesStrings;
    }

    public PrayerTime[] getTodayPrayerTimesList() {
        return controller.getTodayPrayerTimesList();
    }

    public PrayerTime[] getPrayerTimesList(int offset) {
        // 24-hour times, as for today: the wheel prints them with am/pm itself.
        return controller.getForwardPrayerTimesList(offset);
    }

    /**
     * Reads a fresh upcoming list on every call rather than reusing an earlier one.
     */
    public int getNextPrayerId() {
        return controller.getNextPrayerId(controller.getTodayUpComingPrayerTimesList());
    }
}
