/*
 * Keeps the application instance passed to its constructor and hands back that same instance as
 * the singleton PrayerTimesApplication binding. NetModule's providers take that binding to reach
 * the context and preferences.
 */
package com.teldalio.moazen.modules;

import com.teldalio.moazen.PrayerTimesApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    private final PrayerTimesApplication application;

    public AppModule(PrayerTimesApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    PrayerTimesApplication provideApplication() {
        return application;
    }
}
