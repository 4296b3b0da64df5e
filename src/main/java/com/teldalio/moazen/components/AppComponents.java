/*
 * Root Dagger component in the Singleton scope, assembled from AppModule and NetModule. It exposes
 * the shared SharedPreferences and Gson, and injects the six broadcast receivers and four
 * activities listed below. Activities that also need the activity-level Locale are injected
 * through the ActivityComponents children it creates.
 */
package com.teldalio.moazen.components;

import android.content.SharedPreferences;

import com.teldalio.moazen.activites.AzanActivity;
import com.teldalio.moazen.activites.AzkarActivity;
import com.teldalio.moazen.activites.DoaaActivity;
import com.teldalio.moazen.activites.SnnActivity;
import com.teldalio.moazen.modules.ActivityModule;
import com.teldalio.moazen.modules.AppModule;
import com.teldalio.moazen.modules.NetModule;
import com.teldalio.moazen.receivers.AlarmReceiver;
import com.teldalio.moazen.receivers.AzkarSabahMasaReceiver;
import com.teldalio.moazen.receivers.BootReceiver;
import com.teldalio.moazen.receivers.DoaaReceiver;
import com.teldalio.moazen.receivers.SnnReceiver;
import com.teldalio.moazen.receivers.UnMuteReceiver;
import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

@Component(
        modules = {
                AppModule.class,
                NetModule.class
        }
)
@Singleton
public interface AppComponents {
    SharedPreferences getSharedPreferences();

    Gson getGson();

    void inject(AlarmReceiver alarmReceiver);

    void inject(AzkarSabahMasaReceiver azkarSabahMasaReceiver);

    void inject(DoaaReceiver doaaReceiver);

    void inject(SnnReceiver snnReceiver);

    void inject(UnMuteReceiver unMuteReceiver);

    void inject(BootReceiver bootReceiver);

    void inject(AzanActivity azanActivity);

    void inject(AzkarActivity azkarActivity);

    void inject(DoaaActivity doaaActivity);

    void inject(SnnActivity snnActivity);

    // Each call yields a new child component that reuses this component's providers rather than
    // building its own. The implementation rejects a null ActivityModule.
    ActivityComponents plus(ActivityModule activityModule);
}
