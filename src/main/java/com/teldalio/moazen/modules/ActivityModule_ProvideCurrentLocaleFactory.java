/*
 * Builds a Locale on each get() by taking SharedPreferences from its provider and passing it to
 * ActivityModule.provideCurrentLocale. A null result is turned into an exception by
 * Preconditions.checkNotNull with the message shown. create only wraps the two arguments, and the
 * static proxy calls the module method directly, with no provider and no null check.
 */
package com.teldalio.moazen.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class ActivityModule_ProvideCurrentLocaleFactory implements Factory<Locale> {
  private final ActivityModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ActivityModule_ProvideCurrentLocaleFactory(
      ActivityModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Locale get() {
    // The factory keeps nothing between calls, so each get() reads the preference again and
    // returns a new Locale.
    return Preconditions.checkNotNull(
        module.provideCurrentLocale(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Locale> create(
      ActivityModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ActivityModule_ProvideCurrentLocaleFactory(module, sharedPreferencesProvider);
  }

  /** Proxies {@link ActivityModule#provideCurrentLocale(SharedPreferences)}. */
  public static Locale proxyProvideCurrentLocale(
      ActivityModule instance, SharedPreferences sharedPreferences) {
    return instance.provideCurrentLocale(sharedPreferences);
  }
}
