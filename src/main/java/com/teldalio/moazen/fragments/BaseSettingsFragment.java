/*
 * Container for the settings tab. It reuses the fragment_base_azan layout and its
 * azan_frag_container, showing SettingsFragment on first creation. privacyClick pushes
 * PrivacyFragment under "privacy", so Back returns to settings.
 */
package com.teldalio.moazen.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalio.moazen.R;
import com.teldalio.moazen.fragments.childs.PrivacyFragment;

public class BaseSettingsFragment extends BaseFragment {
  public static final String TAG = "BaseSettingsFragment";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_base_azan, container, false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Skipped after recreation so the restored child screen is kept.
    if (savedInstanceState == null) {
      getChildFragmentManager().beginTransaction().replace(R.id.azan_frag_container, new SettingsFragment()).commit();
    }
  }

  public void privacyClick() {
    getChildFragmentManager().beginTransaction().replace(R.id.azan_frag_container, new PrivacyFragment()).addToBackStack("privacy").commit();
  }
}
