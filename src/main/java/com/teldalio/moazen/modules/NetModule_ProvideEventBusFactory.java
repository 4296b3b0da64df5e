/*
 * Wraps the module for Dagger: create builds the factory, get() returns what provideEventBus gives
 * after a null check, and proxyProvideEventBus calls the module with no check.
 */
package com.teldalio.moazen.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

/**
 * Each get() asks the module, which hands out the default EventBus.
 */
public final class NetModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final NetModule module;

  public NetModule_ProvideEventBusFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    // If the module returns null, this throws a NullPointerException with this message before the
    // value reaches any injection site.
    return Preconditions.checkNotNull(
        module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(NetModule module) {
    return new NetModule_ProvideEventBusFactory(module);
  }

  /** Proxies {@link NetModule#provideEventBus()}. */
  public static EventBus proxyProvideEventBus(NetModule instance) {
    return instance.provideEventBus();
  }
}
