/*
 * Assigns the prayerAlarmsManager field of a BootReceiver from a Provider. The assignment is done
 * either by an injector instance made through create or directly by the static
 * injectPrayerAlarmsManager.
 */
package com.teldalio.moazen.receivers;

import com.teldalio.moazen.utils.PrayerAlarmsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<PrayerAlarmsManager> prayerAlarmsManagerProvider;

  public BootReceiver_MembersInjector(Provider<PrayerAlarmsManager> prayerAlarmsManagerProvider) {
    this.prayerAlarmsManagerProvider = prayerAlarmsManagerProvider;
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    // Explicit guard that gives a clear message for a null receiver.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's get() decides whether this is a new or a shared manager.
    instance.prayerAlarmsManager = prayerAlarmsManagerProvider.get();
  }

  public static MembersInjector<BootReceiver> create(
      Provider<PrayerAlarmsManager> prayerAlarmsManagerProvider) {
    return new BootReceiver_MembersInjector(prayerAlarmsManagerProvider);
  }

  /**
   * Skips the null check, so a null instance fails on the field write.
   */
  public static void injectPrayerAlarmsManager(
      BootReceiver instance, Provider<PrayerAlarmsManager> prayerAlarmsManagerProvider) {
    instance.prayerAlarmsManager = prayerAlarmsManagerProvider.get();
  }
}
