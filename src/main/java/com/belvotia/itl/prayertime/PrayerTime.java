package com.belvotia.itl.prayertime;

import java.util.Locale;

/**
 * A time of day for one prayer, read from "HH:mm" (optionally "HH:mm:ss").
 */
public class PrayerTime {
    private int hour;
    private int minute;
    private int second;

    public PrayerTime(String time) {
        String[] parts = time.split(":");
        hour = Integer.parseInt(parts[0].trim());
        minute = Integer.parseInt(parts[1].trim());
        second = parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMin(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    /**
     * "HH:mm", zero-padded with ASCII digits whatever the default locale.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }
}
