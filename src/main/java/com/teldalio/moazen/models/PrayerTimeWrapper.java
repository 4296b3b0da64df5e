/*
 * Pairs a PrayerTime with one prayer index and reads that prayer's alarm settings from the JSON
 * string stored under "adjustPrays" in SharedPreferences, parsed by Gson into AdjustPrays. With no
 * such key, the alarm counts as on and the lead time as zero.
 */
package com.teldalio.moazen.models;

import android.content.SharedPreferences;

import com.belvotia.itl.prayertime.PrayerTime;
import com.google.gson.Gson;

public class PrayerTimeWrapper {

    private final SharedPreferences sharedPreferences;
    private final Gson gson;
    /**
     * Index into the AdjustPrays arrays; with the default six-entry arrays it must be 0 to 5.
     */
    private final int prayID;
    private AdjustPrays adjustPrays;
    private final PrayerTime prayerTime;

    public PrayerTimeWrapper(SharedPreferences sharedPreferences, PrayerTime prayerTime, Gson gson, int prayID) {
        this.sharedPreferences = sharedPreferences;
        this.prayerTime = prayerTime;
        this.prayID = prayID;
        this.gson = gson;
    }

    /**
     * This parses the stored JSON on every call and replaces the cached object, while
     * getBeforeMilliSecs parses only when nothing is cached yet.
     */
    public boolean isAlarmEnabled() {
        if (sharedPreferences.contains("adjustPrays")) {
            String adjustStr = sharedPreferences.getString("adjustPrays", null);
            adjustPrays = gson.fromJson(adjustStr, AdjustPrays.class);
            return adjustPrays.isAlarm()[prayID];
        }
        return true;
    }

    public long getBeforeMilliSecs() {
        if (sharedPreferences.contains("adjustPrays")) {
            loadCache();
            // Minutes become milliseconds in int arithmetic and are then widened to long: 10
            // minutes gives 10 * 60 * 1000 = 600000.
            return adjustPrays.getBeforeMins()[prayID] * 60 * 1000;
        }
        return 0L;
    }

    public PrayerTime getPrayerTime() {
        return prayerTime;
    }

    private void loadCache() {
        if (adjustPrays == null) {
            String adjustStr = sharedPreferences.getString("adjustPrays", null);
            adjustPrays = gson.fromJson(adjustStr, AdjustPrays.class);
        }
    }
}
