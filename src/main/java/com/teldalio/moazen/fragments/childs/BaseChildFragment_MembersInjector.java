/*
 * Fills the injected fields of a BaseChildFragment from six providers. create or the constructor
 * stores the providers; each injectMembers call then asks every provider for a value and assigns
 * it to the matching public field. Whether two calls receive the same object depends on each
 * provider, not on this class.
 */
package com.teldalio.moazen.fragments.childs;

import android.content.SharedPreferences;

import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Preferences;
import com.google.gson.Gson;

import dagger.MembersInjector;

import java.util.Locale;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseChildFragment_MembersInjector implements MembersInjector<BaseChildFragment> {
  private final Provider<EventBus> busProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PrayerAlarmsManager> prayerAlarmsManagerProvider;

  private final Provider<Locale> localeProvider;

  /**
   * Providers are stored as given; nothing is fetched from them until injectMembers.
   */
  public BaseChildFragment_MembersInjector(Provider<EventBus> busProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<PrayerAlarmsManager> prayerAlarmsManagerProvider,
      Provider<Locale> localeProvider) {
    this.busProvider = busProvider;
    this.preferencesProvider = preferencesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.prayerAlarmsManagerProvider = prayerAlarmsManagerProvider;
    this.localeProvider = localeProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<BaseChildFragment> create(Provider<EventBus> busProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<PrayerAlarmsManager> prayerAlarmsManagerProvider,
      Provider<Locale> localeProvider) {
    return new BaseChildFragment_MembersInjector(busProvider, preferencesProvider, sharedPreferencesProvider, gsonProvider, prayerAlarmsManagerProvider, localeProvider);
  }

  @Override
  public void injectMembers(BaseChildFragment instance) {
    // A null instance fails before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order, bus first and locale last; if a provider throws, fields
    // assigned before it stay set and later ones keep their previous values.
    instance.bus = busProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.gson = gsonProvider.get();
    instance.prayerAlarmsManager = prayerAlarmsManagerProvider.get();
    instance.locale = localeProvider.get();
  }
}
