/*
 * Builds a PrayerAlarmsManager on each get() from four providers, context, alarm manager, shared
 * preferences and Gson, passed to NetModule.provideAzanManager in that order. A null result is
 * rejected through Preconditions.checkNotNull. create wraps the module and the four providers, and
 * the static proxy takes ready objects and calls the module directly, with no null check.
 */
package com.teldalio.moazen.modules;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideAzanManagerFactory implements Factory<PrayerAlarmsManager> {
  private final NetModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> managerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideAzanManagerFactory(
      NetModule module,
      Provider<Context> contextProvider,
      Provider<AlarmManager> managerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.managerProvider = managerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PrayerAlarmsManager get() {
    // Each get() pulls fresh values from every provider and makes a new manager, since this
    // factory stores no result.
    return Preconditions.checkNotNull(
        module.provideAzanManager(
            contextProvider.get(),
            managerProvider.get(),
            sharedPreferencesProvider.get(),
            gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrayerAlarmsManager> create(
      NetModule module,
      Provider<Context> contextProvider,
      Provider<AlarmManager> managerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new NetModule_ProvideAzanManagerFactory(
        module, contextProvider, managerProvider, sharedPreferencesProvider, gsonProvider);
  }

  /** Proxies {@link NetModule#provideAzanManager(Context,AlarmManager,SharedPreferences,Gson)}. */
  public static PrayerAlarmsManager proxyProvideAzanManager(
      NetModule instance,
      Context context,
      AlarmManager alarmManager,
      SharedPreferences sharedPreferences,
      Gson gson) {
    // The arguments go through in the same order as the module method's parameters.
    return instance.provideAzanManager(context, alarmManager, sharedPreferences, gson);
  }
}
