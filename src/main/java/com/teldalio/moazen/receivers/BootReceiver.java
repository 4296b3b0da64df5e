/*
 * On any broadcast it receives, it injects its PrayerAlarmsManager through the application
 * component and sets the next alarm schedule. The intent's action is never checked, so every
 * delivered broadcast reschedules.
 */
package com.teldalio.moazen.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.utils.PrayerAlarmsManager;

import javax.inject.Inject;

public class BootReceiver extends BroadcastReceiver {
    @Inject PrayerAlarmsManager prayerAlarmsManager;

    @Override
    public void onReceive(Context context, Intent intent) {

        PrayerTimesApplication application = ((PrayerTimesApplication) context.getApplicationContext());
        // Must run first, because prayerAlarmsManager is null until this call fills it.
        application.getAppComponents().inject(this);

        prayerAlarmsManager.setNextAlarmShedule();

    }
}
