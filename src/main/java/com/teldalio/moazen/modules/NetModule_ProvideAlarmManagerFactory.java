/*
 * Builds the AlarmManager on each get() by taking a Context from its provider and calling
 * NetModule.provideAlarmManager, with a null result rejected by Preconditions. The static proxy
 * skips both the provider and the null check.
 */
package com.teldalio.moazen.modules;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  private final NetModule module;

  private final Provider<Context> contextProvider;

  public NetModule_ProvideAlarmManagerFactory(
      NetModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    // This factory caches nothing, so each get() fetches a Context and looks the service up again.
    return Preconditions.checkNotNull(
        module.provideAlarmManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlarmManager> create(
      NetModule module, Provider<Context> contextProvider) {
    return new NetModule_ProvideAlarmManagerFactory(module, contextProvider);
  }

  /** Proxies {@link NetModule#provideAlarmManager(Context)}. */
  public static AlarmManager proxyProvideAlarmManager(NetModule instance, Context context) {
    return instance.provideAlarmManager(context);
  }
}
