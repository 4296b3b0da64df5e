/*
 * Activity-level Dagger subcomponent in the ForActivity scope, built from ActivityModule. It
 * supplies a Locale, injects IntroActivity and MainActivity, and creates FragmentComponents
 * children that can use its bindings.
 */
package com.teldalio.moazen.components;

import com.teldalio.moazen.activites.IntroActivity;
import com.teldalio.moazen.activites.MainActivity;
import com.teldalio.moazen.modules.ActivityModule;
import com.teldalio.moazen.modules.FragmentModule;
import com.teldalio.moazen.scopes.ForActivity;

import dagger.Subcomponent;

import java.util.Locale;

@ForActivity
@Subcomponent(
        modules = {
                ActivityModule.class
        }
)
public interface ActivityComponents {
    Locale getLocale();

    void inject(IntroActivity introActivity);

    void inject(MainActivity mainActivity);

    FragmentComponents plus(FragmentModule fragmentModule);
}
