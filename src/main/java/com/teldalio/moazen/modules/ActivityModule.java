/*
 * Supplies a Locale built from the language code saved under the "locale" preference, or "ar" when
 * no code is saved.
 */
package com.teldalio.moazen.modules;

import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import java.util.Locale;

@Module
public class ActivityModule {

    @Provides
    Locale provideCurrentLocale(SharedPreferences preferences) {
        return new Locale(preferences.getString("locale", "ar"));
    }
}
