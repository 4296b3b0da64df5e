package com.teldalio.moazen.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls provideGson(), which builds a new Gson unless a scope reuses one.
 */
public final class NetModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetModule module;

  public NetModule_ProvideGsonFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetModule module) {
    return new NetModule_ProvideGsonFactory(module);
  }

  /** Proxies {@link NetModule#provideGson()}. */
  public static Gson proxyProvideGson(NetModule instance) {
    return instance.provideGson();
  }
}
