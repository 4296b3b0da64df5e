package com.teldalio.moazen.fragments.childs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldalio.moazen.R;

/**
 * Shows the privacy text in the settings tab. BaseSettingsFragment adds it to its back stack, so
 * Back returns to the settings.
 */
public class PrivacyFragment extends BaseChildFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privacy, container, false);
    }
}
