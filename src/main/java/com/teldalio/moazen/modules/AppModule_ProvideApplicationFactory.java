/*
 * Dagger calls get() whenever it needs the application. The factory keeps only the module and asks
 * it again on every call, so any reuse of one instance comes from the module or a scope.
 */
package com.teldalio.moazen.modules;

import com.teldalio.moazen.PrayerTimesApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the application that the module was built with.
 */
public final class AppModule_ProvideApplicationFactory implements Factory<PrayerTimesApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PrayerTimesApplication get() {
    // If provideApplication returns null, this throws a NullPointerException with this message
    // instead of injecting null.
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrayerTimesApplication> create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  /** Proxies {@link AppModule#provideApplication()}. */
  public static PrayerTimesApplication proxyProvideApplication(AppModule instance) {
    return instance.provideApplication();
  }
}
