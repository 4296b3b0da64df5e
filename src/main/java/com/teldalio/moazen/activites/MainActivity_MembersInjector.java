/*
 * Fills MainActivity's two injected fields from the providers it is given. injectMembers sets both
 * fields together. The static helpers each set a single field from a provider that is passed in.
 */
package com.teldalio.moazen.activites;

import android.content.SharedPreferences;

import com.teldalio.moazen.utils.PrayerAlarmsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PrayerAlarmsManager> prayerAlarmsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MainActivity_MembersInjector(
      Provider<PrayerAlarmsManager> prayerAlarmsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.prayerAlarmsManagerProvider = prayerAlarmsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PrayerAlarmsManager> prayerAlarmsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MainActivity_MembersInjector(
        prayerAlarmsManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Each call asks the providers again; whether that yields a new or shared object depends on the
   * provider.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prayerAlarmsManager = prayerAlarmsManagerProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Does not check instance for null, unlike injectMembers.
   */
  public static void injectPrayerAlarmsManager(
      MainActivity instance, Provider<PrayerAlarmsManager> prayerAlarmsManagerProvider) {
    instance.prayerAlarmsManager = prayerAlarmsManagerProvider.get();
  }

  public static void injectSharedPreferences(
      MainActivity instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
