/*
 * Sets the bus and randomGen fields of an AzkarActivity from two Dagger providers. injectMembers
 * fills both fields after rejecting a null target, while the static injectBus and injectRandomGen
 * set one field each. Every path calls the provider's get, so whether the activity shares an
 * instance with others depends on how that provider is scoped.
 */
package com.teldalio.moazen.activites;

import dagger.MembersInjector;

import java.util.Random;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AzkarActivity_MembersInjector implements MembersInjector<AzkarActivity> {
  private final Provider<EventBus> busProvider;
  private final Provider<Random> randomGenProvider;

  public AzkarActivity_MembersInjector(Provider<EventBus> busProvider, Provider<Random> randomGenProvider) {  
    this.busProvider = busProvider;
    this.randomGenProvider = randomGenProvider;
  }

  public static MembersInjector<AzkarActivity> create(Provider<EventBus> busProvider, Provider<Random> randomGenProvider) {
    return new AzkarActivity_MembersInjector(busProvider, randomGenProvider);
  }

  @Override
  public void injectMembers(AzkarActivity instance) {
    // Checked first so a null target fails with a clear message before either provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
    instance.randomGen = randomGenProvider.get();
  }

  public static void injectBus(AzkarActivity instance, Provider<EventBus> busProvider) {
    instance.bus = busProvider.get();
  }

  public static void injectRandomGen(AzkarActivity instance, Provider<Random> randomGenProvider) {
    instance.randomGen = randomGenProvider.get();
  }
}
