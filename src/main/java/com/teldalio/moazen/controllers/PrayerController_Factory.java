/*
 * Builds PrayerController instances for Dagger. Each get() asks the three providers for values and
 * calls the @Inject constructor, so every call yields a new controller. The static create builds
 * this factory from the same three providers.
 */
package com.teldalio.moazen.controllers;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrayerController_Factory implements Factory<PrayerController> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<String[]> prayers_namesProvider;

  public PrayerController_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<String[]> prayers_namesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.prayers_namesProvider = prayers_namesProvider;
  }

  @Override
  public PrayerController get() {
    // Arguments follow the constructor's order: SharedPreferences, Gson, then the prayer names
    // array.
    return new PrayerController(
        sharedPreferencesProvider.get(), gsonProvider.get(), prayers_namesProvider.get());
  }

  public static Factory<PrayerController> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<String[]> prayers_namesProvider) {
    return new PrayerController_Factory(
        sharedPreferencesProvider, gsonProvider, prayers_namesProvider);
  }
}
