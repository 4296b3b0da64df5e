/*
 * Dagger Factory for PrayerAlarmsManager: it holds one Provider per constructor argument and, on
 * each get, reads every provider and calls the constructor, so each call returns a new instance.
 */
package com.teldalio.moazen.utils;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrayerAlarmsManager_Factory implements Factory<PrayerAlarmsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> managerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public PrayerAlarmsManager_Factory(Provider<Context> contextProvider,
      Provider<AlarmManager> managerProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PrayerAlarmsManager get() {
    // Arguments follow the constructor's order: context, alarm manager, preferences, Gson.
    return new PrayerAlarmsManager(contextProvider.get(), managerProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get());
  }

  /**
   * Static alternative to the constructor; it only wraps the four providers, and nothing is built
   * until get is called.
   */
  public static Factory<PrayerAlarmsManager> create(Provider<Context> contextProvider,
      Provider<AlarmManager> managerProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new PrayerAlarmsManager_Factory(contextProvider, managerProvider, sharedPreferencesProvider, gsonProvider);
  }
}
