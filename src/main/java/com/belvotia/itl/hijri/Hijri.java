package com.belvotia.itl.hijri;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Converts between the Gregorian and the arithmetical (tabular) Islamic calendar through Julian day
 * numbers: 30-year cycles with leap years 2, 5, 7, 10, 13, 16, 18, 21, 24, 26 and 29, months of
 * 30 and 29 days in turn, Dhu al-Hijjah 30 days in a leap year, counted from the civil epoch
 * (1 Muharram 1 AH = Friday 16 July 622, Julian). The table can run a day after the sighted month
 * (1 Muharram 1446 gives Monday 8 July 2024), which is what offsetDays corrects: the Hijri date
 * shown for a Gregorian day is the table's date of that day plus offsetDays.
 */
public class Hijri {
    /** Julian day number of 1 Muharram 1 AH. */
    private static final int EPOCH = 1948440;

    private final HijriNames names;

    public Hijri(Locale locale) {
        names = new HijriNames(locale);
    }

    /**
     * The Hijri date of the date's day in the default time zone.
     */
    public ConvertedDate hDate(Date date, int offsetDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return hDate(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.YEAR), offsetDays);
    }

    /**
     * Gregorian to Hijri; months are 1-based.
     */
    public ConvertedDate hDate(int day, int month, int year, int offsetDays) {
        int jdn = gregorianToJdn(year, month, day);
        int[] h = jdnToHijri(jdn + offsetDays);
        return new ConvertedDate(names, true, h[2], h[1], h[0], day, month, year, dayOfWeek(jdn));
    }

    /**
     * Hijri to Gregorian; months are 1-based. The inverse of hDate for the same offsetDays.
     */
    public ConvertedDate gDate(int day, int month, int year, int offsetDays) {
        int jdn = hijriToJdn(year, month, day) - offsetDays;
        int[] g = jdnToGregorian(jdn);
        return new ConvertedDate(names, false, g[2], g[1], g[0], day, month, year, dayOfWeek(jdn));
    }

    /** 0 for Sunday to 6 for Saturday. */
    private static int dayOfWeek(int jdn) {
        return (jdn + 1) % 7;
    }

    static int gregorianToJdn(int year, int month, int day) {
        int a = (14 - month) / 12;
        int y = year + 4800 - a;
        int m = month + 12 * a - 3;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    /** {year, month, day} */
    static int[] jdnToGregorian(int jdn) {
        int a = jdn + 32044;
        int b = (4 * a + 3) / 146097;
        int c = a - 146097 * b / 4;
        int d = (4 * c + 3) / 1461;
        int e = c - 1461 * d / 4;
        int m = (5 * e + 2) / 153;
        return new int[]{100 * b + d - 4800 + m / 10, m + 3 - 12 * (m / 10), e - (153 * m + 2) / 5 + 1};
    }

    private static int hijriToJdn(int year, int month, int day) {
        // (59 * (month - 1) + 1) / 2 is ceil(29.5 * (month - 1)): the days before the month
        return day + (59 * (month - 1) + 1) / 2 + (year - 1) * 354 + (3 + 11 * year) / 30 + EPOCH - 1;
    }

    /** {year, month, day} */
    private static int[] jdnToHijri(int jdn) {
        int year = (int) Math.floor((30.0 * (jdn - EPOCH) + 10646) / 10631);
        int month = (int) Math.min(12, Math.ceil((jdn - 29 - hijriToJdn(year, 1, 1)) / 29.5) + 1);
        int day = jdn - hijriToJdn(year, month, 1) + 1;
        return new int[]{year, month, day};
    }
}
