/*
 * Declares the app-wide singletons. The application yields the default SharedPreferences and the
 * application Context, the Context yields the AlarmManager, and Gson gets a Date adapter.
 * PrayerAlarmsManager is built from context, alarm manager, preferences and Gson, and Preferences
 * from preferences and that manager, so Dagger must build the manager first. EventBus returns the
 * library's default instance and Random one shared generator.
 */
package com.teldalio.moazen.modules;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Preferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.util.Date;
import java.util.Random;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * This module tells the dependency injection what object to return for each requested type.
 */
@Module
public class NetModule {

    @Provides
    @Singleton
    SharedPreferences provideSharedPreferences(PrayerTimesApplication application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    @Provides
    @Singleton
    EventBus provideEventBus() {
        return EventBus.getDefault();
    }

    @Provides
    @Singleton
    Context provideApplicationContext(PrayerTimesApplication application) {
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    AlarmManager provideAlarmManager(Context context) {
        // The system service comes back as Object and is cast to AlarmManager.
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // Every Gson taken from this binding shares the Date adapter below, so all Date fields it
        // reads or writes use whole seconds.
        GsonBuilder builder = new GsonBuilder();
        // Dates are stored as seconds since the epoch
        builder.registerTypeAdapter(Date.class,
                new TypeAdapter<Date>() {

                    @Override
                    public void write(JsonWriter out, Date value) throws IOException {

                        if (value == null) {
                            out.nullValue();
                        } else {
                            // Integer division drops the milliseconds: a Date at 1500 ms is
                            // written as 1 and read back as 1000 ms.
                            out.value(value.getTime() / 1000);
                        }
                    }

                    @Override
                    public Date read(JsonReader in) throws IOException {

                        // The null token must be consumed with nextNull, or the reader would stay
                        // on it and the next read would fail.
                        if (in.peek() == JsonToken.NULL) {
                            in.nextNull();
                            return null;
                        } else {
                            long time = in.nextLong();
                            // The stored seconds are multiplied back to milliseconds, since Date
                            // counts milliseconds since the epoch.
                            return new Date(time * 1000);
                        }
                    }


                });
        return builder.create();
    }

    @Provides
    @Singleton
    Random provideRandom() {
        return new Random();
    }

    @Provides
    @Singleton
    Preferences providePreferences(SharedPreferences sharedPreferences, PrayerAlarmsManager azanManager) {
        return new Preferences(sharedPreferences, azanManager);
    }

    @Provides
    @Singleton
    PrayerAlarmsManager provideAzanManager(Context context, AlarmManager alarmManager, SharedPreferences sharedPreferences, Gson gson) {
        return new PrayerAlarmsManager(context, alarmManager, sharedPreferences, gson);
    }
}
