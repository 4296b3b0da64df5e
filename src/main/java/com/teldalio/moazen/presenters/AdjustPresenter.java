/*
 * Holds the per-prayer settings that the adjust screen edits, and pushes saved values back to the
 * screen through AdjustPresenterListener. getDefaults loads the stored AdjustPrays and the offsets
 * JSON kept under "newOffset" into two fields. Each setter then changes one slot of the shared
 * object and writes the whole object back. If getDefaults found nothing, the setter first creates
 * an empty object. updateOffset also saves the offsets, asks the listener to redraw its bar and
 * reschedules the next alarm through PrayerAlarmsManager.
 */
package com.teldalio.moazen.presenters;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.support.annotation.StringRes;

import com.belvotia.itl.prayertime.PrayerTime;
import com.teldalio.moazen.R;
import com.teldalio.moazen.controllers.PrayerController;
import com.teldalio.moazen.models.AdjustPrays;
import com.teldalio.moazen.models.MethodOffsets;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Preferences;
import com.google.gson.Gson;

import java.util.Locale;

public class AdjustPresenter {


    private final SharedPreferences sharedPreferences;
    private final PrayerController        controller;
    private final Locale                  locale;
    private final AdjustPresenterListener listener;
    private final Gson                    gson;
    private final Preferences             preferences;
    private final PrayerAlarmsManager     prayerAlarmsManager;

    /**
     * Null until getDefaults finds saved offsets or updateOffset creates one. After that, the same
     * instance collects every change.
     */
    private MethodOffsets methodOffsets;
    /**
     * Shared by all four setters, each of which saves the whole object. A setter called before any
     * stored AdjustPrays is loaded starts from a fresh AdjustPrays, and saving it replaces what
     * was stored.
     */
    private AdjustPrays   adjustPrays;

    public AdjustPresenter(AdjustPresenterListener listener, Locale locale, Gson gson, SharedPreferences sharedPreferences, PrayerAlarmsManager prayerAlarmsManager, Preferences preferences, PrayerController controller) {
        this.listener = listener;
        this.controller = controller;
        this.locale = locale;
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
        this.preferences = preferences;
        this.prayerAlarmsManager = prayerAlarmsManager;
    }


    /**
     * Passes the controller's list through unchanged.
     */
    public PrayerTime[] getTodayPrayerTimesList() {
        return controller.getTodayPrayerTimesList();
    }

    /**
     * Sends the saved settings for one prayer to the listener, or calls setDefaultsMoazen when no
     * AdjustPrays is stored. prayerId indexes the AdjustPrays arrays, so it must be within their
     * length. It also reloads methodOffsets from "newOffset" when present, so later updateOffset
     * calls add to the stored values, and keeps the stored AdjustPrays, so the setters below change
     * only their own value.
     */
    public void getDefaults(int prayerId) {

        String offsets = sharedPreferences.getString("newOffset", null);

        adjustPrays = preferences.getAdjustPrayer();

        if (adjustPrays != null) {
            // Stays on the stop label when the stored minutes are neither 5 nor 10, for example 0
            // or 15.
            @StringRes int stringRes = R.string.stop;
            boolean isAlarm = adjustPrays.isAlarm()[prayerId];
            switch (adjustPrays.getBeforeMins()[prayerId]) {
                case 5:
                    stringRes = R.string.five_minutes;
                    break;
                case 10:
                    stringRes = R.string.ten_minutes;
                    break;

            }
            // Passed on as a raw int, with no mapping to a string resource.
            int alarmType = adjustPrays.getAlarmTypes()[prayerId];
            //set moazen default name
            @StringRes int moazenName = R.string.abd_el_baset;
            // Kept as 1 when prayerId is outside 1..5, so such ids map to azan1 below, except
            // prayerId 0, which is overridden afterwards.
            int moazenId = 1;
            // Fallback that getPrayerMoazenID receives for each per-prayer key.
            int defMoazen = preferences.getDefMoazen();
            switch (prayerId) {
                case 1:
                    moazenId = preferences.getPrayerMoazenID("duhr_prayer_id", defMoazen);
                    break;
                case 2:
                    moazenId = preferences.getPrayerMoazenID("duhr_prayer_id", defMoazen);
                    break;
                case 3:
                    moazenId = preferences.getPrayerMoazenID("asr_prayer_id", defMoazen);
                    break;
                case 4:
                    moazenId = preferences.getPrayerMoazenID("maghrib_prayer_id", defMoazen);
                    break;
                case 5:
                    moazenId = preferences.getPrayerMoazenID("ishaa_prayer_id", defMoazen);
                    break;
            }

            // Ids 1 to 4 pick the four azan strings. Any other id, for example 0 or 7, falls to
            // abd_el_baset.
            switch (moazenId) {
                case 1:
                    moazenName = R.string.azan1;
                    break;
                case 2:
                    moazenName = R.string.azan2;
                    break;
                case 3:
                    moazenName = R.string.azan3;
                    break;
                case 4:
                    moazenName = R.string.azan4;
                    break;

                default:
                    moazenName = R.string.abd_el_baset;
                    break;
            }

            // For prayerId 0 the label is always azan2, whatever the lookup above returned.
            if (prayerId == 0) {
                moazenName = R.string.azan2;
            }

            // setDefaults is sent only from this branch. When no AdjustPrays is stored, the
            // listener gets setDefaultsMoazen and no values.
            listener.setDefaults(isAlarm, stringRes, moazenName, alarmType);
        } else {

            listener.setDefaultsMoazen();
        }

        // Runs after either listener call and outside the AdjustPrays check, so offsets load even
        // when no AdjustPrays is saved.
        if (offsets != null) {
            methodOffsets = gson.fromJson(offsets, MethodOffsets.class);
        }
    }

    public void toggleAlarm(int prayerId, boolean isChecked) {
        if (adjustPrays == null) {
            adjustPrays = new AdjustPrays();
        }
        // Throws ArrayIndexOutOfBoundsException when prayerId is outside the isAlarm array.
        adjustPrays.isAlarm()[prayerId] = isChecked;
        preferences.setAdjustPrayer(adjustPrays);
    }

    public void updateOffset(int prayerId, int offset) {
        if (methodOffsets == null) {
            methodOffsets = new MethodOffsets();
        }
        double[] offsets = methodOffsets.getOffsets();
        // Adds only to the slot at prayerId, so an out-of-range id changes nothing but is still
        // saved and still triggers a reschedule. Example: offsets all 0, prayerId 2 and offset -3
        // leave -3 at index 2; a second call with +1 makes it -2.
        for (int i = 0; i < offsets.length; i++) {
            if (i == prayerId) {
                offsets[i] += offset;
            }
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the reschedule below can proceed before the disk write ends.
        sharedPreferences.edit().putString("newOffset", gson.toJson(methodOffsets)).apply();
        listener.updateBar();
        // Comes after the save, so rescheduling happens only once the new offsets are stored.
        prayerAlarmsManager.setNextAlarmShedule();
    }

    @SuppressLint("ApplySharedPref")
    public void setBeforeAlarm(int prayerId, int minutes) {
        if (adjustPrays == null) {
            adjustPrays = new AdjustPrays();
        }
        // Throws ArrayIndexOutOfBoundsException for a prayerId outside the beforeMins array.
        // getDefaults shows only 5 and 10 as their own labels.
        adjustPrays.getBeforeMins()[prayerId] = minutes;
        preferences.setAdjustPrayer(adjustPrays);

    }

    @SuppressLint("ApplySharedPref")
    public void setMoazen(int prayerId, int moazenId) {
        if (adjustPrays == null) {
            adjustPrays = new AdjustPrays();
        }
        // Stored in the voiceIds array. getDefaults takes the shown name from the per-prayer
        // moazen preferences instead.
        adjustPrays.getVoiceIds()[prayerId] = moazenId;
        preferences.setAdjustPrayer(adjustPrays);

    }

    public void setAlarmType(int prayerId, int alarmType) {
        if (adjustPrays == null) {
            adjustPrays = new AdjustPrays();
        }
        // Same pattern as the other setters: change one slot, then save the whole AdjustPrays.
        adjustPrays.getAlarmTypes()[prayerId] = alarmType;
        preferences.setAdjustPrayer(adjustPrays);
    }
}
