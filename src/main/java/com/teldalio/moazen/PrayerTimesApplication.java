/*
 * Sets up the whole process before any activity starts. onCreate initialises the database layer
 * and the job manager, and builds the dependency graph from AppModule. It then hands that graph's
 * Gson and SharedPreferences to the preference cache and applies a stored or device locale. Last,
 * it calls setUp, which copies localized name arrays into MemoryCache. Activities reach the graph
 * through getAppComponents, or through a child component from setUpActivityComponents.
 */
package com.teldalio.moazen;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.belvotia.caching.CacheUtils;
import com.belvotia.itl.util.MemoryCache;
import com.teldalio.moazen.components.ActivityComponents;
import com.teldalio.moazen.components.AppComponents;
import com.teldalio.moazen.components.DaggerAppComponents;
import com.teldalio.moazen.modules.ActivityModule;
import com.teldalio.moazen.modules.AppModule;
import com.teldalio.moazen.receivers.DemoJobCreator;
import com.teldalio.moazen.utils.Utils;
import com.evernote.android.job.JobManager;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Locale;

public class PrayerTimesApplication extends Application {

	private AppComponents	appComponents;

	@SuppressLint("ApplySharedPref")
	@Override
	public void onCreate() {
		super.onCreate();
		FlowManager.init(new FlowConfig.Builder(this).build());
		JobManager.create(this).addJobCreator(new DemoJobCreator());
		// The graph must exist before the cache and locale steps, which read its
		// SharedPreferences.
		appComponents = DaggerAppComponents
				.builder()
				.appModule(new AppModule(this))
				.build();
		CacheUtils.configureCache(appComponents.getGson(), appComponents.getSharedPreferences(), false);
		// Later starts reuse the language saved on first run. The first start takes the device
		// locale and saves whatever language setUpLocale returns, so every later start takes this
		// branch.
		if (appComponents.getSharedPreferences().contains("locale")) {
			Utils.setUpLocale(this, new Locale(appComponents.getSharedPreferences().getString("locale", "ar")));
		}
		else {
			String lang = Utils.setUpLocale(this, Locale.getDefault());
			// commit writes synchronously, hence the ApplySharedPref lint suppression on onCreate.
			appComponents.getSharedPreferences().edit()
					.putString("locale", lang)
					.commit();
		}
		// AzanActivity indexes MemoryCache.prays_names, so these arrays must be filled here,
		// before any activity runs.
		setUp();
	}

	/**
	 * Each call builds a new child component with a fresh ActivityModule.
	 */
	public ActivityComponents setUpActivityComponents() {
		return appComponents.plus(new ActivityModule());
	}

	/**
	 * Overwrites every MemoryCache array with the string arrays from the current resources;
	 * calling it again replaces them.
	 */
	public void setUp() {
		MemoryCache.g_day = getResources().getStringArray(R.array.g_daysOfWeek);
		MemoryCache.h_day = getResources().getStringArray(R.array.h_daysOfWeek);
		MemoryCache.g_day_short = getResources().getStringArray(R.array.gs_daysOfWeek);
		MemoryCache.h_day_short = getResources().getStringArray(R.array.hs_daysOfWeek);

		MemoryCache.g_month = getResources().getStringArray(R.array.g_months);
		MemoryCache.h_month = getResources().getStringArray(R.array.h_months);
		MemoryCache.g_month_short = getResources().getStringArray(R.array.gs_months);
		MemoryCache.h_month_short = getResources().getStringArray(R.array.hs_months);

		MemoryCache.prays_names = getResources().getStringArray(R.array.prayersList);

	}

	public AppComponents getAppComponents() {

		return appComponents;
	}

	@Override
	protected void attachBaseContext(Context base) {
		// MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
		// loaded on platforms without native multidex.
		super.attachBaseContext(base);
		MultiDex.install(this);
	}
}
