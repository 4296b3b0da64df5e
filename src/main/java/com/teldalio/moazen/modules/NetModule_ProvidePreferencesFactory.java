/*
 * Builds a Preferences object on each get() from a SharedPreferences provider and a
 * PrayerAlarmsManager provider via NetModule.providePreferences. A null result is rejected through
 * Preconditions.checkNotNull. create wraps the module and both providers, and the static proxy
 * calls the module with ready objects and no null check.
 */
package com.teldalio.moazen.modules;

import android.content.SharedPreferences;

import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvidePreferencesFactory implements Factory<Preferences> {
  private final NetModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PrayerAlarmsManager> alarmsManagerProvider;

  public NetModule_ProvidePreferencesFactory(
      NetModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PrayerAlarmsManager> alarmsManagerProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.alarmsManagerProvider = alarmsManagerProvider;
  }

  @Override
  public Preferences get() {
    // Each call first asks the alarms-manager provider for an instance, so building Preferences
    // also builds or fetches a PrayerAlarmsManager.
    return Preconditions.checkNotNull(
        module.providePreferences(sharedPreferencesProvider.get(), alarmsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preferences> create(
      NetModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PrayerAlarmsManager> alarmsManagerProvider) {
    return new NetModule_ProvidePreferencesFactory(
        module, sharedPreferencesProvider, alarmsManagerProvider);
  }

  /** Proxies {@link NetModule#providePreferences(SharedPreferences,PrayerAlarmsManager)}. */
  public static Preferences proxyProvidePreferences(
      NetModule instance,
      SharedPreferences sharedPreferences,
      PrayerAlarmsManager azanManager) {
    return instance.providePreferences(sharedPreferences, azanManager);
  }
}
