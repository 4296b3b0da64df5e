package com.teldalio.moazen.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.services.SnnService;
import com.teldalio.moazen.utils.PrayerAlarmsManager;

import javax.inject.Inject;

/**
 * Starts SnnService with the azkarSabahMasa action and the fast id, then schedules the next alarm.
 * Unlike AlarmReceiver, it does not wake the device first.
 */
public class SnnReceiver extends BroadcastReceiver {

    @Inject PrayerAlarmsManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        PrayerTimesApplication application = ((PrayerTimesApplication) context.getApplicationContext());

        application.getAppComponents().inject(this);

        Intent service = new Intent(context, SnnService.class);
        service.setAction("com.teldalio.moazen.action.azkarSabahMasa");
        service.putExtra("com.teldalio.moazen.fastId", intent.getIntExtra("com.teldalio.moazen.fastId", 0));
        context.startService(service);

        manager.setNextAlarmShedule();

    }
}
