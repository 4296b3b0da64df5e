/*
 * Base for the app's fragments. It binds the annotated views in onViewCreated and fills the
 * injected fields in onActivityCreated with the component from the host. The host must be
 * MainActivity, or the cast fails. Subclasses must call super.onActivityCreated before they use
 * locale, gson, preferences, manager or sharedPreferences.
 */
package com.teldalio.moazen.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import com.teldalio.moazen.activites.MainActivity;
import com.teldalio.moazen.components.FragmentComponents;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Preferences;
import com.google.gson.Gson;

import java.util.Locale;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment {

  @Inject
  Locale locale;

  @Inject
  Gson gson;

  @Inject
  Preferences preferences;

  @Inject
  PrayerAlarmsManager manager;

  @Inject
  SharedPreferences sharedPreferences;

  private FragmentComponents fragComponent;

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // onViewCreated comes before onActivityCreated, so views are bound before subclasses use them
    // there.
    ButterKnife.bind(this, view);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Builds the component on every activity creation; getFragComponents returns null before this
    // runs.
    fragComponent = ((MainActivity) getActivity()).setUpFragmentComponent();
    fragComponent.inject(this);
  }

  public FragmentComponents getFragComponents() {
    return fragComponent;
  }

}
