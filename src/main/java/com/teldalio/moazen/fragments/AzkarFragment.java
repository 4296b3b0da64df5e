/*
 * Hosts the azkar and doaa screens in a single child container, frag_container. On first creation
 * it shows the azkar list. Each public open or click method then replaces the container's child
 * and pushes that change on the back stack under a name, so Back returns to the previous screen.
 * It also parses the raw doaa JSON into an array that child screens read through getDoaaList.
 */
package com.teldalio.moazen.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalio.moazen.R;
import com.teldalio.moazen.fragments.childs.AdjustAzkarFragment;
import com.teldalio.moazen.fragments.childs.AdjustSnnFragment;
import com.teldalio.moazen.fragments.childs.AzkarListFragment;
import com.teldalio.moazen.fragments.childs.AzkarSabahWMasaFragment;
import com.teldalio.moazen.fragments.childs.DoaaDetailsFragment;
import com.teldalio.moazen.fragments.childs.DoaaListFragment;
import com.teldalio.moazen.fragments.childs.HisnMuslimPagesFragment;
import com.teldalio.moazen.fragments.childs.HsnMuslimFragment;
import com.teldalio.moazen.models.Doaa;
import com.teldalio.moazen.models.HisnMuslimItem;
import com.teldalio.moazen.utils.Utils;

public class AzkarFragment extends BaseFragment {

  public static final String TAG = "AzkarFragment";
  private Doaa[] doaaList;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_azkar, container, false);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Only on first creation; after recreation the child manager restores the screen that was
    // showing, and a replace here would discard it.
    if (savedInstanceState == null) {
      getChildFragmentManager().beginTransaction().replace(R.id.frag_container, new AzkarListFragment()).commit();
    }

    // Runs after super injects gson, and runs again on every recreation. getDoaaList returns null
    // until this line has run.
    String doaaString = Utils.readJsonFile(getResources().openRawResource(R.raw.doaa));
    doaaList = gson.fromJson(doaaString, Doaa[].class);
  }

  public Doaa[] getDoaaList() {
    return doaaList;
  }

  public void parentBtnClick() {
    getChildFragmentManager().beginTransaction().replace(R.id.frag_container, new DoaaListFragment()).addToBackStack("doaa").commit();
  }

  public void azkarSabaBtnClick() {
    getChildFragmentManager().beginTransaction().replace(R.id.frag_container, new AzkarSabahWMasaFragment()).addToBackStack("saba").commit();
  }

  public void adjustAzkarSabaBtnClick() {
    getChildFragmentManager().beginTransaction().replace(R.id.frag_container, new AdjustAzkarFragment()).addToBackStack("adjust").commit();
  }

  public void openHsnList() {
    getChildFragmentManager().beginTransaction().replace(R.id.frag_container, new HsnMuslimFragment()).addToBackStack("muslim").commit();
  }

  // azkar sabah w masa
  public void openSabahMasaZkr() {
    // Pushed under "daynight", so Back returns to the screen shown before.
    getChildFragmentManager().beginTransaction().replace(R.id.frag_container, PagesFragment.newInstance()).addToBackStack("daynight").commit();
  }

  public void openZkr(HisnMuslimItem item) {
    getChildFragmentManager().beginTransaction().replace(R.id.frag_container, HisnMuslimPagesFragment.newInstance(item)).addToBackStack("zkr").commit();
  }

  public void openDoaa(String mId) {
    getChildFragmentManager().beginTransaction().replace(R.id.frag_container, DoaaDetailsFragment.newInstance(mId)).addToBackStack("doaaa").commit();
  }


  /**
   * Does the same as adjustAzkarSabaBtnClick: both push AdjustAzkarFragment under "adjust".
   */
  public void adjustAzkatBtnClick() {
    getChildFragmentManager().beginTransaction().replace(R.id.frag_container, new AdjustAzkarFragment()).addToBackStack("adjust").commit();
  }

  public void adjustSnnBtnClick() {
    getChildFragmentManager().beginTransaction().replace(R.id.frag_container, new AdjustSnnFragment()).addToBackStack("snn").commit();
  }
}
