/*
 * Handles the azkar alarm broadcast. Once injected, it wakes the device for five seconds and
 * passes the azkarId extra (or -1 when absent) to SabahMasaService under the azkarSabahMasa
 * action. Then it schedules the next alarm.
 */
package com.teldalio.moazen.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.services.SabahMasaService;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Utils;

import javax.inject.Inject;

public class AzkarSabahMasaReceiver extends BroadcastReceiver {

    private final static int WAKE_UP_DURATION = 5000;//5 sec

    @Inject PrayerAlarmsManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        PrayerTimesApplication application = ((PrayerTimesApplication) context.getApplicationContext());

        // Must come before the manager call below, which would otherwise hit a null field.
        application.getAppComponents().inject(this);

        // Uses the same wake tag string as AlarmReceiver.
        Utils.wakeUpDevice(context, WAKE_UP_DURATION, "AlarmReceiver");

        int azkarId = intent.getIntExtra("com.teldalio.moazen.azkarId", -1);

        Intent service = new Intent(context, SabahMasaService.class);
        service.setAction("com.teldalio.moazen.action.azkarSabahMasa");
        service.putExtra("com.teldalio.moazen.azkarId", azkarId);
        context.startService(service);

        // Schedules the next alarm immediately after handing the work to the service.
        manager.setNextAlarmShedule();

    }
}
