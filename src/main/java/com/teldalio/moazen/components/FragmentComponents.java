/*
 * Fragment-level Dagger subcomponent in the ForFragment scope that injects BaseFragment and
 * BaseChildFragment. It is reached through ActivityComponents.plus, so the fragments can also use
 * that activity component's Locale.
 */
package com.teldalio.moazen.components;

import com.teldalio.moazen.fragments.BaseFragment;
import com.teldalio.moazen.fragments.childs.BaseChildFragment;
import com.teldalio.moazen.modules.FragmentModule;
import com.teldalio.moazen.scopes.ForFragment;

import dagger.Subcomponent;

@ForFragment
@Subcomponent(modules = {FragmentModule.class})
public interface FragmentComponents {
  void inject(BaseFragment baseFragment);

  void inject(BaseChildFragment baseChildFragment);
}
