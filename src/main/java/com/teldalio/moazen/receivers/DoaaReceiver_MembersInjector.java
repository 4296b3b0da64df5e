/*
 * Fills the manager field of a DoaaReceiver from a PrayerAlarmsManager Provider, through either
 * the injector made by create or the static injectManager.
 */
package com.teldalio.moazen.receivers;

import com.teldalio.moazen.utils.PrayerAlarmsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoaaReceiver_MembersInjector implements MembersInjector<DoaaReceiver> {
  private final Provider<PrayerAlarmsManager> managerProvider;

  public DoaaReceiver_MembersInjector(Provider<PrayerAlarmsManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public void injectMembers(DoaaReceiver instance) {
    // Only injectMembers checks for null; the static method below relies on the caller.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get(), so repeated broadcasts each receive what the provider returns at
    // that moment.
    instance.manager = managerProvider.get();
  }

  public static MembersInjector<DoaaReceiver> create(
      Provider<PrayerAlarmsManager> managerProvider) {
    return new DoaaReceiver_MembersInjector(managerProvider);
  }

  public static void injectManager(
      DoaaReceiver instance, Provider<PrayerAlarmsManager> managerProvider) {
    instance.manager = managerProvider.get();
  }
}
