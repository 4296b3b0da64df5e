/*
 * Container for the prayer tab. On first creation it shows AzanFragment in azan_frag_container,
 * and on request from AzanFragment it swaps in the prayer or hijri adjustment screen. Each swap is
 * pushed on the back stack, so Back returns to the wheel.
 */
package com.teldalio.moazen.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalio.moazen.R;
import com.teldalio.moazen.fragments.childs.AdjustHijriFragment;
import com.teldalio.moazen.fragments.childs.AdjustPrayerFragment;

public class BaseAzanFragment extends BaseFragment {
  public static final String TAG = "BaseAzanFragment";

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_base_azan, container, false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Skipped after recreation so the restored child screen is kept.
    if (savedInstanceState == null) {
      getChildFragmentManager().beginTransaction().replace(R.id.azan_frag_container, new AzanFragment()).commit();
    }
  }

  /**
   * Called from AzanFragment.clickOnPray for any id except 1; the id goes on to
   * AdjustPrayerFragment.
   */
  public void parentBtnClick(int prayId) {
    getChildFragmentManager().beginTransaction().replace(R.id.azan_frag_container, AdjustPrayerFragment.newInstance(prayId)).addToBackStack("adjust").commit();
  }

  public void hijriBtnClick() {
    getChildFragmentManager().beginTransaction().replace(R.id.azan_frag_container, new AdjustHijriFragment()).addToBackStack("hijri").commit();
  }
}
