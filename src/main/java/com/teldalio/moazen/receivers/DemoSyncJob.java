package com.teldalio.moazen.receivers;

import android.app.AlarmManager;
import android.content.Context;
import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.components.AppComponents;
import com.teldalio.moazen.utils.PrayerAlarmsManager;

/**
 * The android-job job that DemoJobCreator makes for "job_demo_tag". When it runs it registers the
 * next alarm again from the stored settings, as the boot and alarm receivers do.
 */
public class DemoSyncJob extends Job {

    public static final String TAG = "job_demo_tag";

    @Override
    @NonNull
    protected Result onRunJob(@NonNull Params params) {
        Context context = getContext();
        AppComponents appComponents = ((PrayerTimesApplication) context.getApplicationContext()).getAppComponents();
        new PrayerAlarmsManager(context.getApplicationContext(),
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE),
                appComponents.getSharedPreferences(),
                appComponents.getGson())
                .setNextAlarmShedule();
        return Result.SUCCESS;
    }
}
