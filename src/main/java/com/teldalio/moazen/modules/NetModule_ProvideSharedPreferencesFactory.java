/*
 * Dagger factory that supplies SharedPreferences by passing the application from its provider to
 * the module's provideSharedPreferences each time get is called.
 */
package com.teldalio.moazen.modules;

import android.content.SharedPreferences;

import com.teldalio.moazen.PrayerTimesApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Opens the default SharedPreferences of whatever application the provider supplies.
 */
public final class NetModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final NetModule module;

  /**
   * Read only inside get, so the application is resolved when preferences are requested, not when
   * the factory is built.
   */
  private final Provider<PrayerTimesApplication> applicationProvider;

  public NetModule_ProvideSharedPreferencesFactory(
      NetModule module, Provider<PrayerTimesApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null from the module fails here with the message below instead of reaching the code that
    // injects it.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      NetModule module, Provider<PrayerTimesApplication> applicationProvider) {
    // Nothing is cached in this class, so every get calls the module again.
    return new NetModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  /** Proxies {@link NetModule#provideSharedPreferences(PrayerTimesApplication)}. */
  public static SharedPreferences proxyProvideSharedPreferences(
      NetModule instance, PrayerTimesApplication application) {
    // Unlike get, this path has no null check.
    return instance.provideSharedPreferences(application);
  }
}
