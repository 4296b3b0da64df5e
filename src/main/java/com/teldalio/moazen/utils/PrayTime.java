package com.teldalio.moazen.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Prayer times from the sun's position for one day: its declination and the equation of time give
 * solar noon (Dhuhr) and the hour angle at which the sun reaches a given depression: the twilight
 * angles for Fajr and Isha, 0.833 degrees (refraction and the sun's radius) for sunrise and sunset,
 * and, for Asr, the altitude at which a shadow equals the juristic factor times the object plus its
 * noon shadow. Maghrib is at sunset. Times come back in the order fajr, sunrise, dhuhr, asr, sunset,
 * maghrib, isha.
 */
public class PrayTime {

    // Asr juristic methods, valued as their shadow factor
    public static final int Shafii = 1;
    public static final int Hanafi = 2;

    // Calculation methods, numbered as the standard method ids of com.belvotia.itl.prayertime.Method
    public static final int Egypt = 1;
    public static final int ISNA = 4;
    public static final int MWL = 5;
    public static final int Makkah = 6;
    public static final int Karachi = 12;

    // Higher-latitude adjustment: None keeps the times as computed; any other value limits Fajr and
    // Isha to the night portion given by their angle (angle / 60 of the night).
    public static final int None = 0;

    private static final String INVALID_TIME = "-----";

    private double fajrAngle;
    private double ishaAngle;
    /** When above zero, Isha is this many minutes after Maghrib instead of at ishaAngle. */
    private double ishaMinutes;
    private int asrJuristic = Shafii;
    private int adjustHighLats = None;
    private double elevation;
    private final int[] offsets = new int[7];

    private double latitude;
    private double longitude;
    private double jDate;

    public PrayTime() {
        setCalcMethod(Egypt);
    }

    /**
     * Sets the twilight angles of a method; an unknown id falls back to Egypt.
     */
    public void setCalcMethod(int method) {
        ishaMinutes = 0;
        switch (method) {
            case ISNA:
                fajrAngle = 15;
                ishaAngle = 15;
                break;
            case MWL:
                fajrAngle = 18;
                ishaAngle = 17;
                break;
            case Makkah:
                // Umm al-Qura
                fajrAngle = 18.5;
                ishaMinutes = 90;
                break;
            case Karachi:
                fajrAngle = 18;
                ishaAngle = 18;
                break;
            default:
                fajrAngle = 19.5;
                ishaAngle = 17.5;
                break;
        }
    }

    public void setAsrJuristic(int asrJuristic) {
        this.asrJuristic = asrJuristic;
    }

    public void setAdjustHighLats(int adjustHighLats) {
        this.adjustHighLats = adjustHighLats;
    }

    /**
     * Height above sea level in metres; it lowers the horizon for sunrise and sunset.
     */
    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    /**
     * Minutes added to each of the seven times, in the order they are returned.
     */
    public void tune(int[] offsetTimes) {
        System.arraycopy(offsetTimes, 0, offsets, 0, offsets.length);
    }

    /**
     * The seven times of the calendar's day as "HH:mm" (24-hour), tZone hours east of UTC.
     */
    public ArrayList<String> getPrayerTimes(Calendar date, double latitude, double longitude, double tZone) {
        this.latitude = latitude;
        this.longitude = longitude;
        jDate = julianDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH))
                - longitude / (15 * 24);

        ArrayList<String> result = new ArrayList<>(7);
        for (double time : computeTimes(tZone)) {
            result.add(toTime24(time));
        }
        return result;
    }

    private double[] computeTimes(double tZone) {
        // Each time is computed with the sun's position at its usual hour (as a day portion).
        double riseAngle = 0.833 + 0.0347 * Math.sqrt(elevation);
        double fajr = sunAngleTime(fajrAngle, 5 / 24.0, true);
        double sunrise = sunAngleTime(riseAngle, 6 / 24.0, true);
        double dhuhr = midDay(12 / 24.0);
        double asr = asrTime(13 / 24.0);
        double sunset = sunAngleTime(riseAngle, 18 / 24.0, false);
        double isha = sunAngleTime(ishaAngle, 18 / 24.0, false);

        if (adjustHighLats != None) {
            double night = fixHour(sunrise - sunset);
            if (Double.isNaN(fajr) || sunrise - fajr > fajrAngle / 60 * night) {
                fajr = sunrise - fajrAngle / 60 * night;
            }
            if (Double.isNaN(isha) || isha - sunset > ishaAngle / 60 * night) {
                isha = sunset + ishaAngle / 60 * night;
            }
        }

        double maghrib = sunset;
        if (ishaMinutes > 0) {
            isha = maghrib + ishaMinutes / 60;
        }

        double[] times = {fajr, sunrise, dhuhr, asr, sunset, maghrib, isha};
        for (int i = 0; i < times.length; i++) {
            // from local solar time to the zone's clock time
            times[i] += tZone - longitude / 15 + offsets[i] / 60.0;
        }
        return times;
    }

    /**
     * Julian date at 0h UT of a Gregorian date (month 1-based).
     */
    private static double julianDate(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /**
     * The sun's declination (degrees) and the equation of time (hours) at a Julian date.
     */
    private static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * d);
        double q = fixAngle(280.459 + 0.98564736 * d);
        double l = fixAngle(q + 1.915 * dSin(g) + 0.020 * dSin(2 * g));
        double e = 23.439 - 0.00000036 * d;

        double ra = fixHour(Math.toDegrees(Math.atan2(dCos(e) * dSin(l), dCos(l))) / 15);
        double declination = Math.toDegrees(Math.asin(dSin(e) * dSin(l)));
        double equationOfTime = q / 15 - ra;
        return new double[]{declination, equationOfTime};
    }

    private double midDay(double dayPortion) {
        return fixHour(12 - sunPosition(jDate + dayPortion)[1]);
    }

    /**
     * Time at which the sun is the given angle below the horizon, before noon when ccw.
     */
    private double sunAngleTime(double angle, double dayPortion, boolean ccw) {
        double declination = sunPosition(jDate + dayPortion)[0];
        double noon = midDay(dayPortion);
        double hourAngle = Math.toDegrees(Math.acos((-dSin(angle) - dSin(declination) * dSin(latitude))
                / (dCos(declination) * dCos(latitude)))) / 15;
        return noon + (ccw ? -hourAngle : hourAngle);
    }

    private double asrTime(double dayPortion) {
        double declination = sunPosition(jDate + dayPortion)[0];
        double angle = -Math.toDegrees(Math.atan(1 / (asrJuristic + dTan(Math.abs(latitude - declination)))));
        return sunAngleTime(angle, dayPortion, false);
    }

    /**
     * Rounds to the nearest minute.
     */
    private static String toTime24(double time) {
        if (Double.isNaN(time)) {
            return INVALID_TIME;
        }
        time = fixHour(time + 0.5 / 60);
        int hours = (int) Math.floor(time);
        int minutes = (int) Math.floor((time - hours) * 60);
        return String.format(Locale.US, "%02d:%02d", hours, minutes);
    }

    private static double dSin(double d) {
        return Math.sin(Math.toRadians(d));
    }

    private static double dCos(double d) {
        return Math.cos(Math.toRadians(d));
    }

    private static double dTan(double d) {
        return Math.tan(Math.toRadians(d));
    }

    private static double fixAngle(double a) {
        a = a - 360 * Math.floor(a / 360.0);
        return a < 0 ? a + 360 : a;
    }

    private static double fixHour(double a) {
        a = a - 24 * Math.floor(a / 24.0);
        return a < 0 ? a + 24 : a;
    }
}
