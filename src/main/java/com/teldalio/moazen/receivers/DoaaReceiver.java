/*
 * Starts DoaaService with the azkarSabahMasa action and no extras, then schedules the next alarm.
 * Unlike AlarmReceiver, it does not wake the device first.
 */
package com.teldalio.moazen.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.services.DoaaService;
import com.teldalio.moazen.utils.PrayerAlarmsManager;

import javax.inject.Inject;

public class DoaaReceiver extends BroadcastReceiver {

    @Inject PrayerAlarmsManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        PrayerTimesApplication application = ((PrayerTimesApplication) context.getApplicationContext());

        application.getAppComponents().inject(this);

        Intent service = new Intent(context, DoaaService.class);
        service.setAction("com.teldalio.moazen.action.azkarSabahMasa");
        context.startService(service);

        // Rescheduling follows startService, so it runs even if the service has not started yet.
        manager.setNextAlarmShedule();

    }
}
