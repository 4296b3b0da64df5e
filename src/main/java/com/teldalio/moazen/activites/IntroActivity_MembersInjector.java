/*
 * Dagger members injector that fills the five @Inject fields of IntroActivity from their
 * providers. injectMembers calls each provider's get() once per call, so a scoped or unscoped
 * binding decides whether instances are shared. The static inject methods set one field each from
 * a given provider. Injection happens in onCreate before any of these fields is read, and onCreate
 * then replaces sharedPreferences with the default preferences.
 */
package com.teldalio.moazen.activites;

import android.content.SharedPreferences;

import com.teldalio.moazen.utils.Preferences;
import com.google.gson.Gson;

import dagger.MembersInjector;

import java.util.Locale;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  /**
   * One provider per injected field, kept for the life of the injector and read on every
   * injection.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Locale> localeProvider;

  public IntroActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Preferences> preferencesProvider,
      Provider<EventBus> busProvider,
      Provider<Gson> gsonProvider,
      Provider<Locale> localeProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.preferencesProvider = preferencesProvider;
    this.busProvider = busProvider;
    this.gsonProvider = gsonProvider;
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<IntroActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Preferences> preferencesProvider,
      Provider<EventBus> busProvider,
      Provider<Gson> gsonProvider,
      Provider<Locale> localeProvider) {
    return new IntroActivity_MembersInjector(
        sharedPreferencesProvider,
        preferencesProvider,
        busProvider,
        gsonProvider,
        localeProvider);
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    if (instance == null) {
      // Fails fast on a null target instead of failing on the first field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are package-private on IntroActivity so that this class in the same package can write
    // them directly.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.bus = busProvider.get();
    instance.gson = gsonProvider.get();
    instance.locale = localeProvider.get();
  }

  public static void injectSharedPreferences(
      IntroActivity instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectPreferences(
      IntroActivity instance, Provider<Preferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectBus(IntroActivity instance, Provider<EventBus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectGson(IntroActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectLocale(IntroActivity instance, Provider<Locale> localeProvider) {
    instance.locale = localeProvider.get();
  }
}
