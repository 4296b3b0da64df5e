/*
 * Menu screen whose buttons mostly hand navigation to the parent AzkarFragment. One button instead
 * opens a store listing for another app, trying the store-app URI first and the web page second.
 */
package com.teldalio.moazen.fragments.childs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.teldalio.moazen.R;
import com.teldalio.moazen.fragments.AzkarFragment;

public class AzkarListFragment extends BaseChildFragment {
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_azkar_list, container, false);
  }

  /**
   * The cast needs the parent fragment to be an AzkarFragment; any other parent throws
   * ClassCastException, and with no parent this line throws NullPointerException. The other
   * delegating handlers below share this requirement.
   */
  @OnClick(R.id.doaas) public void doaasBtnClick() {
    ((AzkarFragment) getParentFragment()).parentBtnClick();
  }

  @OnClick(R.id.azkar) public void azkarBtnClick() {
    ((AzkarFragment) getParentFragment()).openHsnList();
  }

  @OnClick(R.id.zkr_adjust) public void zkrBtnClick() {
    ((AzkarFragment) getParentFragment()).adjustAzkatBtnClick();
  }

  @OnClick(R.id.whereIsmyPhone) public void whereIsMyPhoneClicked() {
    // The market: scheme is handled by an installed store app, if there is one.
    Intent downloadLinkIntent =
        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.arabbox.findmyphone"));

    try {
      startActivity(downloadLinkIntent);
    } catch (ActivityNotFoundException anfe) {
      // No store app installed, fall back to the web page
      downloadLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
          "https://play.google.com/store/apps/details?id=com.arabbox.findmyphone"));

      // This second start is not inside the try, so it throws ActivityNotFoundException if no app
      // can open an https link either.
      startActivity(downloadLinkIntent);
    }
  }

  @OnClick(R.id.snn_adjust) public void snnBtnClick() {
    ((AzkarFragment) getParentFragment()).adjustSnnBtnClick();
  }

  @OnClick(R.id.azkar_saba) public void azkarSabaBtnClick() {
    ((AzkarFragment) getParentFragment()).azkarSabaBtnClick();
  }
}
