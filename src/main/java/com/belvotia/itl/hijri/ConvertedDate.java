package com.belvotia.itl.hijri;

import com.belvotia.itl.util.Formatter;
import com.belvotia.itl.util.MemoryCache;

import java.util.Calendar;
import java.util.Date;

/**
 * The result of a conversion: the converted day and the source day it came from, one Hijri and one
 * Gregorian. Months are 1-based. Names are read from MemoryCache: days of the week from Sunday at
 * index 0; months at month - 1, or at month itself when the array has a leading entry (13 items).
 */
public class ConvertedDate {
    private final HijriNames names;
    /** true when the converted date is Hijri and the source Gregorian. */
    private final boolean hijri;
    private final int dayOfMonth, month, year;
    private final int sourceDayOfMonth, sourceMonth, sourceYear;
    /** 0 for Sunday. */
    private final int dayOfWeek;

    ConvertedDate(HijriNames names, boolean hijri, int dayOfMonth, int month, int year,
                  int sourceDayOfMonth, int sourceMonth, int sourceYear, int dayOfWeek) {
        this.names = names;
        this.hijri = hijri;
        this.dayOfMonth = dayOfMonth;
        this.month = month;
        this.year = year;
        this.sourceDayOfMonth = sourceDayOfMonth;
        this.sourceMonth = sourceMonth;
        this.sourceYear = sourceYear;
        this.dayOfWeek = dayOfWeek;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public String getMonthName() {
        return monthName(hijri, month, true);
    }

    public int getSourceDayOfMonth() {
        return sourceDayOfMonth;
    }

    public String getSourceMonthName() {
        return monthName(!hijri, sourceMonth, true);
    }

    public int getSourceYear() {
        return sourceYear;
    }

    public String getSourceDayOfWeekName() {
        return dayName(!hijri, true);
    }

    /**
     * Formats the converted date. Letters: d day, M/MM month number, MMM short and MMMM full month
     * name, yy two-digit and y/yyyy full year, EEE short and EEEE full day name, G era.
     */
    public String format(String pattern) {
        return Formatter.format(pattern, mapper(hijri, dayOfMonth, month, year));
    }

    /**
     * Formats the source date, with the same letters as format.
     */
    public String formatSource(String pattern) {
        return Formatter.format(pattern, mapper(!hijri, sourceDayOfMonth, sourceMonth, sourceYear));
    }

    /**
     * The Gregorian day of the conversion at 00:00 in the default time zone.
     */
    public Date toDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        if (hijri) {
            calendar.set(sourceYear, sourceMonth - 1, sourceDayOfMonth);
        } else {
            calendar.set(year, month - 1, dayOfMonth);
        }
        return calendar.getTime();
    }

    private Formatter.Mapper mapper(final boolean isHijri, final int d, final int m, final int y) {
        return new Formatter.Mapper() {
            @Override
            public Object applyFormat(char ch, int count) {
                switch (ch) {
                    case 'd':
                        return d;
                    case 'M':
                        return count >= 3 ? monthName(isHijri, m, count >= 4) : m;
                    case 'y':
                        return count == 2 ? y % 100 : y;
                    case 'E':
                        return dayName(isHijri, count >= 4);
                    case 'G':
                        return names.get(isHijri ? "AH" : "AD");
                    default:
                        return null;
                }
            }
        };
    }

    private static String monthName(boolean isHijri, int month, boolean full) {
        String[] months = isHijri ? (full ? MemoryCache.h_month : MemoryCache.h_month_short)
                : (full ? MemoryCache.g_month : MemoryCache.g_month_short);
        return months[months.length > 12 ? month : month - 1];
    }

    private String dayName(boolean isHijri, boolean full) {
        String[] days = isHijri ? (full ? MemoryCache.h_day : MemoryCache.h_day_short)
                : (full ? MemoryCache.g_day : MemoryCache.g_day_short);
        return days[dayOfWeek];
    }
}
