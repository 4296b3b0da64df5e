/*
 * Fills BaseFragment's five injected fields from one Provider each. The constructor and create
 * take the providers in the same order. injectMembers asks every provider for a value on each call
 * and assigns it straight to the field. Direct assignment works because the fields are
 * package-private and this class shares their package. Whether fragments share an instance depends
 * on each provider, since get is called on every injection. The static injectX helpers set one
 * field from a given provider.
 */
package com.teldalio.moazen.fragments;

import android.content.SharedPreferences;

import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Preferences;
import com.google.gson.Gson;

import dagger.MembersInjector;

import java.util.Locale;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final Provider<PrayerAlarmsManager> managerProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<Locale> localeProvider;

    public BaseFragment_MembersInjector(Provider<PrayerAlarmsManager> managerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Preferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<Locale> localeProvider) {
        this.managerProvider = managerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
        this.localeProvider = localeProvider;
    }

    /**
     * Static factory that does exactly what the constructor does.
     */
    public static MembersInjector<BaseFragment> create(Provider<PrayerAlarmsManager> managerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Preferences> preferencesProvider, Provider<Gson> gsonProvider, Provider<Locale> localeProvider) {
        return new BaseFragment_MembersInjector(managerProvider, sharedPreferencesProvider, preferencesProvider, gsonProvider, localeProvider);
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        // Fails at once with a clear message, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in this fixed order; the providers' values don't depend on one another
        // here.
        instance.manager = managerProvider.get();
        instance.sharedPreferences = sharedPreferencesProvider.get();
        instance.preferences = preferencesProvider.get();
        instance.gson = gsonProvider.get();
        instance.locale = localeProvider.get();
    }

    /**
     * Sets one field only and, unlike injectMembers, does not check the instance for null.
     */
    public static void injectManager(BaseFragment instance, Provider<PrayerAlarmsManager> managerProvider) {
        instance.manager = managerProvider.get();
    }

    public static void injectSharedPreferences(BaseFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
        instance.sharedPreferences = sharedPreferencesProvider.get();
    }

    public static void injectPreferences(BaseFragment instance, Provider<Preferences> preferencesProvider) {
        instance.preferences = preferencesProvider.get();
    }

    public static void injectGson(BaseFragment instance, Provider<Gson> gsonProvider) {
        instance.gson = gsonProvider.get();
    }

    public static void injectLocale(BaseFragment instance, Provider<Locale> localeProvider) {
        instance.locale = localeProvider.get();
    }
}
