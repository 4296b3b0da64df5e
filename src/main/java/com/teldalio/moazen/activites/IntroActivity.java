/*
 * Runs the setup screen where the user picks a country, city, azan voice and calculation method,
 * then saves them through Preferences when Done is pressed. Opened without the edit action and
 * with a city already cached, it goes straight to MainActivity. Each start runs a location search.
 * requestLocationData checks the device settings, then the permission, then getAddress reads the
 * last fused location and hands it to FetchAddressIntentService, whose reply reaches
 * AddressResultReceiver. With no last location, bus events from the location fragment arrive
 * instead. Both paths pass through LocationController.updateCities and updateSelection, which set
 * the selectedCountry and selectedCity fields that the context menus can also change.
 */
package com.teldalio.moazen.activites;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldalio.moazen.PrayerTimesApplication;
import com.teldalio.moazen.R;
import com.teldalio.moazen.controllers.LocationController;
import com.teldalio.moazen.database.City;
import com.teldalio.moazen.database.Country;
import com.teldalio.moazen.events.ErrorGettingLocationEvent;
import com.teldalio.moazen.events.GettingLocationEvent;
import com.teldalio.moazen.services.FetchAddressIntentService;
import com.teldalio.moazen.utils.Preferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntroActivity extends BaseActivity {

    /**
     * Read for the "locale" key, which picks the menu and address-name language and defaults to
     * "ar". onCreate replaces the injected instance with the default shared preferences.
     */
    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    Preferences preferences;
    @BindView(R.id.voice_item)
    LinearLayout voiceLayout;
    @BindView(R.id.calc_item)
    LinearLayout calcLayout;
    private TextView btCalc;
    @BindView(R.id.location_item)
    LinearLayout locationLayout;
    @BindView(R.id.country_item)
    LinearLayout countryLayout;
    @BindView(R.id.city_item)
    LinearLayout cityLayout;
    private TextView btCountry;
    private TextView btCity;
    private TextView btVoices;
    private TextView btSearch;
    /**
     * Scratch city that receives the last location's coordinates and the geocoded name. After a
     * successful address lookup it becomes the selection itself.
     */
    private City city;
    /**
     * Stays null until a lookup or menu pick sets it, and is set back to null when the chosen
     * country has no cities; nxtBtn refuses to continue while it is null.
     */
    private City selectedCity;
    private Country selectedCountry;
    /**
     * Holds the country list and the current city list; getCities reflects whichever updateCities
     * call ran last.
     */
    private LocationController controller;
    /**
     * Voice and calculation ids picked from the context menus. Both stay 1 unless changed, and
     * nxtBtn saves them only outside edit mode.
     */
    private int moazenId = 1;
    private int calcId = 1;
    private FusedLocationProviderClient mFusedLocationClient;
    private Location mLastLocation;
    private AddressResultReceiver mResultReceiver;
    private String mAddressOutput;
    private TextView mLocationAddressTextView;
    private boolean mAddressRequested;
    private String TAG = "IntroActivity";

    private static final String ADDRESS_REQUESTED_KEY = "address-request-pending";
    private static final String LOCATION_ADDRESS_KEY = "location-address";
    /**
     * Request code passed to startResolutionForResult and matched in onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 888;
    /**
     * Request code used for both permission-request paths and checked in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    private AdView mAdView;

    @Inject
    EventBus bus;

    @Inject
    Gson gson;

    @Inject
    Locale locale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        ((PrayerTimesApplication) getApplication()).setUpActivityComponents().inject(this);
        if (!isEditing() && preferences.getCity() != null) {
            // An existing city means setup is done, and return skips the layout, the view setup
            // and the bus registration.
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        // The layout must be in place before setUpViewItems and setUpDefaults look up the rows'
        // child views.
        setContentView(R.layout.activity_intro);
        city = new City();
        mResultReceiver = new AddressResultReceiver(new Handler());
        mAddressRequested = false;
        mAddressOutput = "";
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        setUpViewItems();
        // Runs after setUpViewItems because it registers and labels btCountry and btCity, which
        // that method assigns.
        setUpDefaults();
        setupLocationModle();
        // Registration lets the GettingLocationEvent and ErrorGettingLocationEvent handlers
        // receive results from the location fragment.
        bus.register(this);
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this,getString(R.string.My_Ad_Unit_ID));

        // Look up the AdView as a resource and load a request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cancel flag is cleared so the lookup started next shows its progress and is not
        // treated as cancelled.
        setCanceled(false);
        requestLocationData();
    }


    /**
     * The high-accuracy request with 10 s and 5 s intervals is used only to check device settings,
     * and no updates are requested. On success the flow continues to the permission check or
     * getAddress. A resolvable failure opens the system dialog, whose answer arrives in
     * onActivityResult. Other failures and a SendIntentException end the attempt with nothing
     * shown.
     */
    private void requestLocationData() {
        if (mFusedLocationClient == null) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        }
        final LocationRequest locationRequest = new LocationRequest();

        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        Task<LocationSettingsResponse> task =
                LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        task.addOnSuccessListener(this, locationSettingsResponse -> {
            // Make sure the app is granted location access.
            if (!checkPermissions()) {
                requestPermissions();
            } else {
                getAddress();
            }
        });

        task.addOnFailureListener(this, e -> {
            if (e instanceof ResolvableApiException) {
                try {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    resolvable.startResolutionForResult(IntroActivity.this,
                            REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException sendEx) {
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (!checkPermissions()) {
                            requestPermissions();
                        } else {
                            getAddress();
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                }
                break;
        }
    }

    /**
     * Every row layout reuses the child ids icon, label and submit, so each lookup is scoped to
     * its row. Each submit button opens its own context menu. The voice and calculation menus are
     * registered here, while the country and city menus are registered in setUpDefaults.
     */
    private void setUpViewItems() {
        ImageView locationIcon = locationLayout.findViewById(R.id.icon);
        locationIcon.setImageResource(R.drawable.ic_my_location_white_24dp);
        TextView locationLabel = locationLayout.findViewById(R.id.label);
        locationLabel.setText(R.string.location);
        btSearch = locationLayout.findViewById(R.id.submit);
        btSearch.setText(R.string.search);
        btSearch.setOnClickListener(v -> requestLocationData());
        final ImageView countryIcon = countryLayout.findViewById(R.id.icon);
        countryIcon.setImageResource(R.drawable.country_icon);
        final TextView countryLabel = countryLayout.findViewById(R.id.label);
        countryLabel.setText(R.string.country);
        btCountry = countryLayout.findViewById(R.id.submit);
        btCountry.setText(R.string.select_country);
        btCountry.setOnClickListener(v -> btCountry.showContextMenu());

        final ImageView cityIcon = cityLayout.findViewById(R.id.icon);
        cityIcon.setImageResource(R.drawable.city_icon);
        final TextView cityLabel = cityLayout.findViewById(R.id.label);
        cityLabel.setText(R.string.city);
        btCity = cityLayout.findViewById(R.id.submit);
        btCity.setText(R.string.select_city);
        btCity.setOnClickListener(v -> btCity.showContextMenu());
        final ImageView voiceIcon = voiceLayout.findViewById(R.id.icon);
        voiceIcon.setImageResource(R.drawable.city_icon);
        final TextView voiceLabel = voiceLayout.findViewById(R.id.label);
        voiceLabel.setText(R.string.moazen_voice);
        btVoices = voiceLayout.findViewById(R.id.submit);
        // Shows the saved default voice. For example a stored 3 shows azan3, and any value other
        // than 2, 3 or 4 shows azan1.
        switch (preferences.getDefMoazen()) {
            case 2:
                btVoices.setText(R.string.azan2);
                break;
            case 3:
                btVoices.setText(R.string.azan3);
                break;
            case 4:
                btVoices.setText(R.string.azan4);
                break;
            default:
                btVoices.setText(R.string.azan1);
                break;
        }

        btVoices.setOnClickListener(v -> btVoices.showContextMenu());
        registerForContextMenu(btVoices);

        final ImageView calcIcon = calcLayout.findViewById(R.id.icon);
        calcIcon.setImageResource(R.drawable.city_icon);
        final TextView calcLabel = calcLayout.findViewById(R.id.label);
        calcLabel.setText(R.string.calc_method);
        btCalc = calcLayout.findViewById(R.id.submit);
        // This label matches the calcId default of 1, which onContextItemSelected also gives to
        // egypt_survey.
        btCalc.setText(R.string.egypt_survey);
        btCalc.setOnClickListener(v -> btCalc.showContextMenu());
        registerForContextMenu(btCalc);
        // The voice and calculation rows become visible only in first-time setup. In edit mode
        // nxtBtn saves only the city.
        if (!isEditing()) {
            voiceLayout.setVisibility(View.VISIBLE);
            calcLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean isEditing() {
        // Edit mode is read from the launching intent's action, so it holds for the whole life of
        // the activity.
        return "com.teldalio.moazen.action.editCity".equals(getIntent().getAction());
    }

    /**
     * Fallback when there is no last known location. The result comes back as a
     * GettingLocationEvent or an ErrorGettingLocationEvent, and both handlers hide the progress
     * and enable search again.
     */
    private void requestingLocation() {
        btSearch.setEnabled(false);
        showProgress(getString(R.string.location_loading));
        locationFragment.requestCurrentLocation();
    }

    private void setUpDefaults() {
        controller = new LocationController();
        controller.setUpDatabase(this);
        // Index 0 with j = -1 selects the first country and the first city of the controller's
        // current list.
        updateSelection(0, -1);
        registerForContextMenu(btCountry);
        registerForContextMenu(btCity);
        btCountry.setText(R.string.select_country);
        btCity.setText(R.string.select_city);
    }


    /**
     * Attaches the selected country to the city before caching it. In edit mode, where the voice
     * and calculation rows are hidden, only the city changes and it returns to the caller.
     * Otherwise it applies the chosen voice as the default and to the four listed prayers, saves
     * the chosen calculation id, which is 1 unless changed, and opens MainActivity first.
     */
    @OnClick(R.id.done_btn)
    @SuppressLint("ApplySharedPref")
    public void nxtBtn() {
        if (selectedCity == null) {
            Toast.makeText(this, R.string.no_selected_location, Toast.LENGTH_SHORT).show();
            return;
        }
        // The country is attached to the city before caching, so the cached city carries both
        // choices.
        selectedCity.setCountryy(selectedCountry);
        preferences.cacheCity(selectedCity);

        // Same check as isEditing.
        if ("com.teldalio.moazen.action.editCity".equals(getIntent().getAction())) {
            finish();
        } else {
            preferences.updateDefMoazen(moazenId, false);

            preferences.setPrayerMozenID("duhr_prayer_id", moazenId);
            preferences.setPrayerMozenID("asr_prayer_id", moazenId);
            preferences.setPrayerMozenID("maghrib_prayer_id", moazenId);
            preferences.setPrayerMozenID("ishaa_prayer_id", moazenId);

            preferences.updateMethod(calcId, false);

            startActivity(new Intent(IntroActivity.this, MainActivity.class));
            finish();
        }
    }


    /**
     * The returned pair is used as res[0], a country index, and res[1], the value updateSelection
     * passes to getCity. A city that has a name in either language is selected as it is, under the
     * matched country. A city with no name takes the controller's matched city instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("ApplySharedPref")
    public void updateLocation(GettingLocationEvent event) {
        hideProgress();
        btSearch.setEnabled(true);
        City temp = event.getCity();
        int[] res = controller.updateCities(temp.getLongitude(), temp.getLatitude(), locale.getLanguage());
        if (temp.getCityName() == null && temp.getCityNameAr() == null) {
            updateSelection(res[0], res[1]);
        } else {
            updateSelection(res[0], temp);
        }

    }

    /**
     * Sets the country from index i, then the city: the first of the list when j is negative,
     * otherwise controller.getCity(j). For example (0, -1) gives countries[0] and cities[0]. With
     * an empty city list the city is cleared and its label blanked. Any exception is printed, and
     * fields assigned before it keep their new values.
     */
    private void updateSelection(int i, int j) {
        try {
            this.selectedCountry = controller.getCountries().get(i);
            this.btCountry.setText(locale.getLanguage().equalsIgnoreCase("en") ? this.selectedCountry.getName() : this.selectedCountry.getName_Ar());
            if (controller.getCities().size() > 0) {
                if (j < 0) {
                    this.selectedCity = controller.getCities().get(0);
                } else {
                    this.selectedCity = controller.getCity(j);
                }
                this.btCity.setText(locale.getLanguage().equalsIgnoreCase("en") ? this.selectedCity.getCityName() : this.selectedCity.getCityNameAr());
            } else {
                selectedCity = null;
                this.btCity.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Like the int version, but selects the given city object directly. It has no catch of its
     * own; the call from AddressResultReceiver is wrapped in one.
     */
    private void updateSelection(int i, City j) {
        this.selectedCountry = controller.getCountries().get(i);
        this.btCountry.setText(locale.getLanguage().equalsIgnoreCase("en") ? selectedCountry.getName() : selectedCountry.getName_Ar());
        selectedCity = j;
        this.btCity.setText(locale.getLanguage().equalsIgnoreCase("en") ? selectedCity.getCityName() : selectedCity.getCityNameAr());
    }

    @Subscribe
    public void onGettingLocationError(ErrorGettingLocationEvent msg) {
        hideProgress();
        btSearch.setEnabled(true);
        Toast.makeText(this, msg.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus at destroy, pairing with the registration in onCreate.
        bus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        if (v == btCountry) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.countries_menu, menu);
            for (int i = 1; i < controller.getCountries().size() + 1; i++) {
                if (sharedPreferences.getString("locale", "ar").equals("en")) {
                    menu.add(0, i, 0, controller.getCountries().get(i - 1).getName());
                } else {
                    menu.add(0, i, 0, controller.getCountries().get(i - 1).getName_Ar());
                }
            }
        } else if (v == btCity) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.countries_menu, menu);
            for (int i = 1; i < controller.getCities().size() + 1; i++) {
                if (sharedPreferences.getString("locale", "ar").equals("en")) {
                    menu.add(1, i, 0, controller.getCities().get(i - 1).getCityName());
                } else {
                    menu.add(1, i, 0, controller.getCities().get(i - 1).getCityNameAr());
                }
            }
        } else if (v == btVoices) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.moazen_menu, menu);
        } else if (v == btCalc) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.calc_method_menu, menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Fixed menu items are matched by resource id first, so only the generated country and
        // city items reach the group switch below.
        if (item.getItemId() == R.id.moazen1 || item.getItemId() == R.id.moazen2 || item.getItemId() == R.id.moazen3 || item.getItemId() == R.id.moazen4) {
            // Voice items map to 1 through 4 in the order moazen1 to moazen4.
            int i = 1;
            if (item.getItemId() == R.id.moazen2) i = 2;
            if (item.getItemId() == R.id.moazen3) i = 3;
            if (item.getItemId() == R.id.moazen4) i = 4;
            selectMoazen(i, item.getTitle().toString());
            return super.onContextItemSelected(item);
        } else if (item.getItemId() == R.id.egypt_survey || item.getItemId() == R.id.kurachi || item.getItemId() == R.id.north_america || item.getItemId() == R.id.world_league || item.getItemId() == R.id.umm_qora) {
            // Calculation items map egypt_survey 1, kurachi 12, north_america 4, world_league 5
            // and umm_qora 6. This id is what nxtBtn later saves with updateMethod.
            int i = 1;
            if (item.getItemId() == R.id.kurachi) i = 12;
            if (item.getItemId() == R.id.north_america) i = 4;
            if (item.getItemId() == R.id.world_league) i = 5;
            if (item.getItemId() == R.id.umm_qora) i = 6;
            selectCalc(i, item.getTitle().toString());
            return super.onContextItemSelected(item);
        }
        // Group 0 holds the countries, group 1 the cities; item ids are 1-based positions.
        int selectedID = item.getItemId();
        switch (item.getGroupId()) {
            case 0:
                selectCountry(selectedID);
                break;

            case 1:
                selectCity(selectedID);
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Only the label and the id change here; nothing is saved until Done is pressed.
     */
    private void selectCalc(int m, String s) {
        btCalc.setText(s);
        this.calcId = m;
    }

    @SuppressLint("ApplySharedPref")
    private void selectMoazen(int m, String s) {
        btVoices.setText(s);
        this.moazenId = m;
    }

    private void selectCity(int itemId) {
        // Converts the 1-based menu id back to a list index.
        selectedCity = controller.getCities().get(itemId - 1);
        btCity.setText(locale.getLanguage().equalsIgnoreCase("en") ? selectedCity.getCityName() : selectedCity.getCityNameAr());
    }

    private void selectCountry(int itemId) {
        // Reloads the city list for the chosen country's id before updateSelection, so that
        // selecting the first city reads the new list and not the old one.
        controller.updateCities(controller.getCountries().get(itemId - 1).getId());
        updateSelection(itemId - 1, -1);
    }

    @SuppressLint("MissingPermission")
    private void getAddress() {

        if (!isShown() && !isCanceled()) {
            showProgress(getString(R.string.location_loading));
            btSearch.setEnabled(false);
        }
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, location -> {
                    // With no last location, the location fragment asks once more; it posts the
                    // position, or an error that hides the progress and enables search again. The
                    // cancel branch resets the flag so the next search runs normally.
                    if (location == null) {
                        Log.w(TAG, "onSuccess:null");
                        if (!isCanceled())
                            requestingLocation();
                        else {
                            hideProgress();
                            btSearch.setEnabled(true);
                            setCanceled(false);
                        }
                        return;
                    }

                    mLastLocation = location;
                    // Coordinates are kept as floats on the scratch city and are read back when
                    // the address result arrives.
                    city.setLatitude((float) location.getLatitude());
                    city.setLongitude((float) location.getLongitude());

                    // Determine whether a Geocoder is available.
                    if (!Geocoder.isPresent()) {
                        showSnackbar(getString(R.string.no_geocoder_available));
                        hideProgress();
                        btSearch.setEnabled(true);
                        return;
                    }

                    startIntentService();
                })
                .addOnFailureListener(e -> {
                    // A failed read only ends the progress; the current selection is left as it
                    // is.
                    hideProgress();
                    btSearch.setEnabled(true);
                });
    }


    /**
     * Creates an intent, adds location data to it as an extra, and starts the intent service for
     * fetching an address.
     */
    private void startIntentService() {
        // Create an intent for passing to the intent service responsible for fetching the address.
        Intent intent = new Intent(this, FetchAddressIntentService.class);

        // Pass the result receiver as an extra to the service.
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", mResultReceiver);

        // Pass the location data as an extra to the service.
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", mLastLocation);

        // The reply arrives in mResultReceiver's onReceiveResult, posted to the Handler created in
        // onCreate.
        startService(intent);
    }

    /**
     * The message stays on screen until dismissed or until its action is tapped, and it runs the
     * given listener.
     */
    private void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        Snackbar.make(
                findViewById(android.R.id.content),
                getString(mainTextStringId),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionStringId), listener).show();
    }

    private void showSnackbar(final String text) {
        View container = findViewById(android.R.id.content);
        // The message is skipped when the content view is absent.
        if (container != null) {
            Snackbar.make(container, text, Snackbar.LENGTH_LONG).show();
        }
    }


    /**
     * Return the current state of the permissions needed.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * When a rationale is due, the request waits until the user taps OK on the snackbar. Both
     * paths end in onRequestPermissionsResult with the same request code.
     */
    private void requestPermissions() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        // Provide an additional rationale to the user if the request was denied before.
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");

            showSnackbar(R.string.permission_rationale,
                    android.R.string.ok, view -> {
                        // Request permission
                        ActivityCompat.requestPermissions(IntroActivity.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                REQUEST_PERMISSIONS_REQUEST_CODE);
                    });

        } else {
            Log.i(TAG, "Requesting permission");
            ActivityCompat.requestPermissions(IntroActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted.
                getAddress();
            } else {
                // Permission denied: offer a shortcut to the app settings screen.
                showSnackbar(R.string.permission_denied_explanation,
                        R.string.settings, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build intent that displays the App settings screen.
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        "com.teldalio.moazen", null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
            }
        }

    }

    /**
     * Receiver for data sent from FetchAddressIntentService.
     */
    private class AddressResultReceiver extends ResultReceiver {
        AddressResultReceiver(Handler handler) {
            super(handler);
        }

        /**
         * Receives data sent from FetchAddressIntentService and updates the selection.
         */
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            // Take the city name from the address string sent by the intent service.
            mAddressOutput = resultData.getString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY");
            String addressName = "";
            // Only a found address (result code 0) names the city; a failure sends its text.
            if (mAddressOutput != null && resultCode == FetchAddressIntentService.SUCCESS_RESULT) {
                // The second-to-last comma part is taken as the name, with its leading space kept.
                // For example "Street, Town, Land" gives " Town". With no comma the name stays "",
                // and that empty name is still stored.
                String[] str = mAddressOutput.split(",");
                if (str.length > 1)
                    addressName = str[str.length - 2];

                // The name fills the English or the Arabic field depending on the "locale"
                // preference, which defaults to "ar".
                if (sharedPreferences.getString("locale", "ar").equals("en")) {
                    city.setCityName(addressName);
                } else {
                    city.setCityNameAr(addressName);
                }
            }


            hideProgress();
            btSearch.setEnabled(true);

            try {
                // The coordinates were set in getAddress before the service started. If that step
                // never ran, they are whatever the new City holds.
                int[] res = controller.updateCities(city.getLongitude(), city.getLatitude(), locale.getLanguage());

                // When no address was found, the matched city index is used. Otherwise the
                // scratch city, with its coordinates, becomes the selection. Exceptions are
                // printed and the previous selection stays.
                if (resultCode != FetchAddressIntentService.SUCCESS_RESULT) {
                    updateSelection(res[0], res[1]);
                } else {
                    updateSelection(res[0], city);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Cleared after every result, success or not.
            mAddressRequested = false;
        }
    }
}
