/*
 * Restores the device sound through Utils.unMuteDevice, after injecting its PrayerAlarmsManager
 * through the application component. Then it sets the next alarm schedule.
 */
package com.teldalio.moazen.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Utils;

import javax.inject.Inject;

public class UnMuteReceiver extends BroadcastReceiver {

    @Inject PrayerAlarmsManager manager;


    @Override
    public void onReceive(Context context, Intent intent) {


        PrayerTimesApplication application = ((PrayerTimesApplication) context.getApplicationContext());

        // Must precede the manager call at the end, which would otherwise see a null field.
        application.getAppComponents().inject(this);

        // Passes the application context rather than the receiver's own context.
        Utils.unMuteDevice(context.getApplicationContext());
        manager.setNextAlarmShedule();

    }


}
