/*
 * Assigns the manager field of an UnMuteReceiver from a PrayerAlarmsManager Provider, either
 * through the injector returned by create or through the static injectManager.
 */
package com.teldalio.moazen.receivers;

import com.teldalio.moazen.utils.PrayerAlarmsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnMuteReceiver_MembersInjector implements MembersInjector<UnMuteReceiver> {
  private final Provider<PrayerAlarmsManager> managerProvider;

  public UnMuteReceiver_MembersInjector(Provider<PrayerAlarmsManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public void injectMembers(UnMuteReceiver instance) {
    // Null receivers are rejected here with a message; the static method would fail on the
    // assignment instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fetches from the provider each time, so the receiver never keeps a value across injections.
    instance.manager = managerProvider.get();
  }

  public static MembersInjector<UnMuteReceiver> create(
      Provider<PrayerAlarmsManager> managerProvider) {
    return new UnMuteReceiver_MembersInjector(managerProvider);
  }

  public static void injectManager(
      UnMuteReceiver instance, Provider<PrayerAlarmsManager> managerProvider) {
    instance.manager = managerProvider.get();
  }
}
