/*
 * Fills SnnActivity's bus field from a provider, either through injectMembers or through the
 * static injectBus helper.
 */
package com.teldalio.moazen.activites;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SnnActivity_MembersInjector implements MembersInjector<SnnActivity> {
  private final Provider<EventBus> busProvider;

  public SnnActivity_MembersInjector(Provider<EventBus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<SnnActivity> create(Provider<EventBus> busProvider) {
    return new SnnActivity_MembersInjector(busProvider);
  }

  /**
   * Rejects a null instance before reading from the provider.
   */
  @Override
  public void injectMembers(SnnActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
  }

  public static void injectBus(SnnActivity instance, Provider<EventBus> busProvider) {
    instance.bus = busProvider.get();
  }
}
