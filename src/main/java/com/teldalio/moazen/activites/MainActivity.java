/*
 * Hosts four screens behind a four-icon bottom bar, swapping one fragment at a time into
 * fragment_holder by string tag, and shows banner and interstitial ads. onCreate injects
 * dependencies, wires the bar, and loads either the saved tag or the azan screen; only a fresh
 * start also schedules the next prayer alarm. Tab clicks go from onClick to loadFragment, which
 * reuses a fragment already registered under the tag. currentFragmentTag is the shared state that
 * onSaveInstanceState and onBackPressed read. Fragments obtain their own component through
 * setUpFragmentComponent.
 */
package com.teldalio.moazen.activites;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.R;
import com.teldalio.moazen.components.ActivityComponents;
import com.teldalio.moazen.components.FragmentComponents;
import com.teldalio.moazen.fragments.AzkarFragment;
import com.teldalio.moazen.fragments.BaseAzanFragment;
import com.teldalio.moazen.fragments.BaseFragment;
import com.teldalio.moazen.fragments.BaseSettingsFragment;
import com.teldalio.moazen.fragments.QiblaFragment;
import com.teldalio.moazen.helpers.LocaleManager;
import com.teldalio.moazen.modules.FragmentModule;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Inject
    PrayerAlarmsManager prayerAlarmsManager;
    @Inject
    SharedPreferences sharedPreferences;
    private ActivityComponents actvComponents;
    /**
     * The bar icons in index order, so onClick can reset every icon's level in one loop.
     */
    private ImageView[] icons = new ImageView[4];
    @BindView(R.id.item1)
    ImageView icon1;
    @BindView(R.id.item2)
    ImageView icon2;
    @BindView(R.id.item3)
    ImageView icon3;
    @BindView(R.id.item4)
    ImageView icon4;
    /**
     * Only onClick sets this, so after the startup load the first click on the tab already shown
     * still reloads it.
     */
    private View selectedTab;
    private String currentFragmentTag;
    private AdView mAdView;
    private InterstitialAd interstitial;
    private static final String FRAGMENT_TAG_KEY = "fragTag";
    /**
     * Static, so the count survives recreation within the process; only the 1st and 3rd tab
     * changes trigger an interstitial.
     */
    private static int adcount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The component must exist and inject before setUpBar or prayerAlarmsManager is used
        // below.
        actvComponents = ((PrayerTimesApplication) getApplication()).setUpActivityComponents();
        actvComponents.inject(this);
        setUpBar();
        // On restore, the saved tag is used, falling back to the azan screen if the key is absent.
        if (savedInstanceState == null) {
            loadFragment("BaseAzanFragment");
            prayerAlarmsManager.setNextAlarmShedule();
        } else {
            loadFragment(savedInstanceState.getString(FRAGMENT_TAG_KEY, "BaseAzanFragment"));
        }
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        interstitial = new InterstitialAd(MainActivity.this);
        interstitial.setAdUnitId(getString(R.string.INTERSTITIAL_ID));
        interstitial.loadAd(new AdRequest.Builder().build());
        // Tries to show the interstitial one second after creation; any exception is printed and
        // ignored.
        new Handler().postDelayed(() -> {
            try {
                interstitial.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 1000);

    }

    /**
     * commit writes synchronously, so the stored locale is persisted before recreate rebuilds the
     * activity.
     */
    public void changeLocale(String locale) {
        Locale newLocale = new Locale(locale);
        sharedPreferences.edit().putString("locale", locale).commit();
        Utils.setUpLocale(getApplicationContext(), newLocale);
        ((PrayerTimesApplication) getApplication()).setUp();
        recreate();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.setLocale(newBase));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the visible screen's tag so onCreate can reload the same screen after recreation.
        outState.putString(FRAGMENT_TAG_KEY, currentFragmentTag);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so each return to the activity attempts an interstitial.
        interstitial.show();
    }

    /**
     * Relies on icon1 to icon4 already being bound; a null icon would throw here.
     */
    private void setUpBar() {
        icons[0] = icon1;
        icons[1] = icon2;
        icons[2] = icon3;
        icons[3] = icon4;
        for (ImageView i : icons) {
            i.setOnClickListener(this);
        }

    }


    @Override
    public void onClick(View view) {
        // Tapping the current tab does nothing, which also keeps it out of the ad count.
        if (view == selectedTab) {
            return;
        }
        // Mapping: icon1 goes to settings, icon2 to azan, icon4 to azkar, and anything else
        // (icon3) to qibla.
        if (view == icon2) {
            loadFragment("BaseAzanFragment");
        } else if (view == icon4) {
            loadFragment("AzkarFragment");
        } else if (view == icon1) {
            loadFragment("BaseSettingsFragment");
        } else {
            loadFragment("QiblaFragment");
        }

        for (ImageView i : icons) {
            i.setImageLevel(i == view ? 1 : 0);
        }

        // Example: the first change shows an ad after 2 s, the second shows none, the third shows
        // one at once, and later ones show none since the count keeps rising.
        adcount++;
        if (adcount == 1) {
            new Handler().postDelayed(() -> interstitial.show(), 2000);
        }
        if (adcount == 3) {
            interstitial.show();

        }

        selectedTab = view;

    }

    /**
     * Reuses the fragment the manager already holds under this tag and creates one only when none
     * is found. An unmatched tag leaves fragment null.
     */
    private void loadFragment(String tag) {
        currentFragmentTag = tag;
        BaseFragment fragment = null;
        Fragment fr = getSupportFragmentManager().findFragmentByTag(tag);
        if (fr == null) {
            switch (tag) {

                case "BaseAzanFragment":
                    fragment = new BaseAzanFragment();
                    break;
                case "AzkarFragment":
                    fragment = new AzkarFragment();
                    break;
                case "BaseSettingsFragment":
                    fragment = new BaseSettingsFragment();
                    break;
                case "QiblaFragment":
                    fragment = new QiblaFragment();
                    break;
            }
        } else {
            fragment = (BaseFragment) fr;
        }
        // Only sets the matching icon to level 1; clearing the others is done by onClick's loop.
        switch (tag) {
            case "BaseAzanFragment":
                icon2.setImageLevel(1);
                break;
            case "AzkarFragment":
                icon4.setImageLevel(1);
                break;
            case "BaseSettingsFragment":
                icon1.setImageLevel(1);
                break;
            case "QiblaFragment":
                icon3.setImageLevel(1);
                break;

        }
        // Committing after state is saved throws IllegalStateException; such failures are printed
        // and the screen stays unchanged.
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, fragment, tag).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Each of the three screens first pops its own child back stack, and finishes the activity
        // only when there is nothing to pop. The qibla screen uses default handling.
        if (currentFragmentTag.equals("AzkarFragment")) {
            AzkarFragment fragment = (AzkarFragment) getSupportFragmentManager().findFragmentByTag("AzkarFragment");
            if (!fragment.getChildFragmentManager().popBackStackImmediate()) {
                finish();
            }
        } else if (currentFragmentTag.equals("BaseAzanFragment")) {
            BaseAzanFragment fragment = (BaseAzanFragment) getSupportFragmentManager().findFragmentByTag("BaseAzanFragment");
            if (!fragment.getChildFragmentManager().popBackStackImmediate()) {
                finish();
            }
        } else if (currentFragmentTag.equals("BaseSettingsFragment")) {
            BaseSettingsFragment fragment = (BaseSettingsFragment) getSupportFragmentManager().findFragmentByTag("BaseSettingsFragment");
            if (!fragment.getChildFragmentManager().popBackStackImmediate()) {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public ActivityComponents getActvComponents() {
        return actvComponents;
    }

    /**
     * Each call builds a new fragment subcomponent from the activity component with a fresh
     * FragmentModule.
     */
    public FragmentComponents setUpFragmentComponent() {
        return actvComponents.plus(new FragmentModule());
    }
}
