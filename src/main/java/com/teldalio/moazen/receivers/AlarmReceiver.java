/*
 * Handles the prayer alarm broadcast. It injects its manager through the application component and
 * wakes the device for five seconds. Then it forwards the prayer id to AlarmService with the
 * azanNow action and schedules the following alarm.
 */
package com.teldalio.moazen.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.services.AlarmService;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Utils;

import javax.inject.Inject;

public class AlarmReceiver extends BroadcastReceiver {

    private static final int WAKE_UP_DURATION = 5000;//5 sec

    @Inject PrayerAlarmsManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        PrayerTimesApplication application = ((PrayerTimesApplication) context.getApplicationContext());

        // Must run before manager is used, since the field is null until injection.
        application.getAppComponents().inject(this);

        Utils.wakeUpDevice(context, WAKE_UP_DURATION, "AlarmReceiver");

        // -1 when the extra is missing; the value is forwarded to the service unchanged.
        int prayerId = intent.getIntExtra("com.teldalio.moazen.prayerId", -1);

        Intent service = new Intent(context, AlarmService.class);
        service.setAction("com.teldalio.moazen.action.azanNow");
        service.putExtra("com.teldalio.moazen.prayerId", prayerId);
        context.startService(service);

        // Runs right after startService returns, so the next alarm is set while the service is
        // still working.
        manager.setNextAlarmShedule();

    }
}
