/*
 * Dagger module that declares no provider methods and so adds no bindings.
 */
package com.teldalio.moazen.modules;

import dagger.Module;

@Module
public class FragmentModule {
}
