/*
 * Sets the manager field of an SnnReceiver from a Provider, with an instance path through create
 * and a static path through injectManager.
 */
package com.teldalio.moazen.receivers;

import com.teldalio.moazen.utils.PrayerAlarmsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SnnReceiver_MembersInjector implements MembersInjector<SnnReceiver> {
  private final Provider<PrayerAlarmsManager> managerProvider;

  public SnnReceiver_MembersInjector(Provider<PrayerAlarmsManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public void injectMembers(SnnReceiver instance) {
    // Throws with a message before touching a null receiver; injectManager has no such guard.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() on each call, so the provider's scope decides whether the manager is shared.
    instance.manager = managerProvider.get();
  }

  public static MembersInjector<SnnReceiver> create(
      Provider<PrayerAlarmsManager> managerProvider) {
    return new SnnReceiver_MembersInjector(managerProvider);
  }

  public static void injectManager(
      SnnReceiver instance, Provider<PrayerAlarmsManager> managerProvider) {
    instance.manager = managerProvider.get();
  }
}
