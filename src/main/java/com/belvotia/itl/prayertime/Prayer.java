package com.belvotia.itl.prayertime;

import com.teldalio.moazen.utils.PrayTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Builder for one day's six prayer times; the sun's position is worked out by PrayTime.
 */
public class Prayer {
    private int method = PrayTime.Egypt;
    private double latitude;
    private double longitude;
    private double altitude;
    private Date date = new Date();
    private TimeZone timeZone = TimeZone.getDefault();

    /**
     * A standard method id, as in Method.fromStandard.
     */
    public Prayer setMethod(int method) {
        this.method = method;
        return this;
    }

    /**
     * Degrees north and east, altitude in metres.
     */
    public Prayer setLocation(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        return this;
    }

    /**
     * The day is the date's day in the zone, whose offset (daylight saving included) gives the clock.
     */
    public Prayer setDate(Date date, TimeZone timeZone) {
        this.date = date;
        this.timeZone = timeZone;
        return this;
    }

    /**
     * fajr, shurooq, zuhr, asr, maghrib, ishaa.
     */
    public PrayerTime[] getPrayerTimeArray() {
        PrayTime prayTime = new PrayTime();
        prayTime.setCalcMethod(method);
        prayTime.setElevation(altitude);
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(date);
        ArrayList<String> times = prayTime.getPrayerTimes(calendar, latitude, longitude,
                timeZone.getOffset(date.getTime()) / 3600000.0);
        // Sunset (index 4) is left out; Maghrib follows it.
        times.remove(4);
        PrayerTime[] prayerTimes = new PrayerTime[times.size()];
        for (int i = 0; i < prayerTimes.length; i++) {
            prayerTimes[i] = new PrayerTime(times.get(i));
        }
        return prayerTimes;
    }
}
