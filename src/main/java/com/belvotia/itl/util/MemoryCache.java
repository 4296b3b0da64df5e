/*
 * Static name arrays for prayers, months and weekdays, null until PrayerTimesApplication.setUp
 * fills them.
 */
package com.belvotia.itl.util;

public class MemoryCache {
    public static String[] prays_names;
    public static String[] g_month, h_month;
    public static String[] g_month_short, h_month_short;
    public static String[] g_day, h_day;
    public static String[] g_day_short, h_day_short;
}
