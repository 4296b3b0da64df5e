/*
 * Fills the manager field of an AlarmReceiver from a PrayerAlarmsManager Provider. It does this
 * either through an instance made by create or through the static injectManager.
 */
package com.teldalio.moazen.receivers;

import com.teldalio.moazen.utils.PrayerAlarmsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
    private final Provider<PrayerAlarmsManager> managerProvider;

    public AlarmReceiver_MembersInjector(Provider<PrayerAlarmsManager> managerProvider) {
        this.managerProvider = managerProvider;
    }

    @Override
    public void injectMembers(AlarmReceiver instance) {
        // Fails fast on a null receiver. The static injectManager has no such check and would
        // throw on the field write instead.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() on each injection, so whether receivers share one manager depends on the
        // provider's scope.
        instance.manager = managerProvider.get();
    }

    public static MembersInjector<AlarmReceiver> create(
            Provider<PrayerAlarmsManager> managerProvider) {
        return new AlarmReceiver_MembersInjector(managerProvider);
    }

    public static void injectManager(
            AlarmReceiver instance, Provider<PrayerAlarmsManager> managerProvider) {
        instance.manager = managerProvider.get();
    }
}
