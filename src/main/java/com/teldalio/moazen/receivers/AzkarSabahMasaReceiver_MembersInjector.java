/*
 * Sets the manager field of an AzkarSabahMasaReceiver from a Provider. The injector instance from
 * create and the static injectManager both perform the same assignment.
 */
package com.teldalio.moazen.receivers;

import com.teldalio.moazen.utils.PrayerAlarmsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AzkarSabahMasaReceiver_MembersInjector implements MembersInjector<AzkarSabahMasaReceiver> {
    private final Provider<PrayerAlarmsManager> managerProvider;

    public AzkarSabahMasaReceiver_MembersInjector(Provider<PrayerAlarmsManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    @Override
    public void injectMembers(AzkarSabahMasaReceiver instance) {
        // Rejects a null receiver with an explicit message. The static path below would throw a
        // plain NullPointerException instead.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Takes a new value from the provider on every injection; the receiver keeps no earlier
        // one.
        instance.manager = managerProvider.get();
    }

    public static MembersInjector<AzkarSabahMasaReceiver> create(
            Provider<PrayerAlarmsManager> managerProvider) {
        return new AzkarSabahMasaReceiver_MembersInjector(managerProvider);
    }

    public static void injectManager(
            AzkarSabahMasaReceiver instance, Provider<PrayerAlarmsManager> managerProvider) {
        instance.manager = managerProvider.get();
    }
}
