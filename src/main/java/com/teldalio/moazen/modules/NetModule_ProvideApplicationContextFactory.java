/*
 * get() first asks the provider for the application, then passes it to the module's
 * provideApplicationContext and returns the answer after a null check. create is the static way to
 * build the factory. The proxy calls the module directly with an application already in hand,
 * skipping both the provider and the null check.
 */
package com.teldalio.moazen.modules;

import android.content.Context;

import com.teldalio.moazen.PrayerTimesApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes the application context from whatever application the provider supplies.
 */
public final class NetModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final NetModule module;

  private final Provider<PrayerTimesApplication> applicationProvider;

  public NetModule_ProvideApplicationContextFactory(
      NetModule module, Provider<PrayerTimesApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The provider is asked on every call, and the factory keeps nothing between calls.
    return Preconditions.checkNotNull(
        module.provideApplicationContext(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(
      NetModule module, Provider<PrayerTimesApplication> applicationProvider) {
    return new NetModule_ProvideApplicationContextFactory(module, applicationProvider);
  }

  /** Proxies {@link NetModule#provideApplicationContext(PrayerTimesApplication)}. */
  public static Context proxyProvideApplicationContext(
      NetModule instance, PrayerTimesApplication application) {
    return instance.provideApplicationContext(application);
  }
}
