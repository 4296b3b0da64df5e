/*
 * Produces a Random from NetModule.provideRandom on each get(), rejecting null through
 * Preconditions. create and the static proxy need only the module.
 */
package com.teldalio.moazen.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Random;

public final class NetModule_ProvideRandomFactory implements Factory<Random> {
  private final NetModule module;

  public NetModule_ProvideRandomFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public Random get() {
    // Nothing is cached here, so each call makes a new Random.
    return Preconditions.checkNotNull(
        module.provideRandom(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Random> create(NetModule module) {
    return new NetModule_ProvideRandomFactory(module);
  }

  /** Proxies {@link NetModule#provideRandom()}. */
  public static Random proxyProvideRandom(NetModule instance) {
    return instance.provideRandom();
  }
}
