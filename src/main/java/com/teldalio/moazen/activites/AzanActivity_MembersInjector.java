/*
 * Fills AzanActivity's five @Inject fields from Dagger providers. injectMembers rejects a null
 * target, then calls get once on each provider and assigns the field directly. The direct writes
 * work because the fields are package-private and this class is in the same package. The static
 * inject helpers each set one field, and create builds the same injector as the constructor.
 */
package com.teldalio.moazen.activites;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldalio.moazen.utils.Preferences;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AzanActivity_MembersInjector implements MembersInjector<AzanActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  /**
   * Keeps only the provider references; nothing is fetched until injection.
   */
  public AzanActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Preferences> preferencesProvider,
      Provider<EventBus> busProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.preferencesProvider = preferencesProvider;
    this.busProvider = busProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AzanActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Preferences> preferencesProvider,
      Provider<EventBus> busProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new AzanActivity_MembersInjector(
        sharedPreferencesProvider,
        preferencesProvider,
        busProvider,
        gsonProvider,
        contextProvider);
  }

  @Override
  public void injectMembers(AzanActivity instance) {
    // Fails fast with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get runs at injection time, so the fields hold whatever the providers return at that
    // moment.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.bus = busProvider.get();
    instance.gson = gsonProvider.get();
    instance.context = contextProvider.get();
  }

  /**
   * These single-field setters each fetch one value from their provider, without the null check
   * that injectMembers makes.
   */
  public static void injectSharedPreferences(
      AzanActivity instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectPreferences(
      AzanActivity instance, Provider<Preferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectBus(AzanActivity instance, Provider<EventBus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectGson(AzanActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectContext(AzanActivity instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
