/*
 * Base for child fragments: binds views with ButterKnife once the view exists, then in
 * onActivityCreated asks the parent BaseFragment's component to inject the shared fields below.
 * Subclasses must call super in both callbacks, and the injected fields are null until
 * onActivityCreated's super call returns.
 */
package com.teldalio.moazen.fragments.childs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import com.teldalio.moazen.fragments.BaseFragment;
import com.teldalio.moazen.utils.PrayerAlarmsManager;
import com.teldalio.moazen.utils.Preferences;
import com.google.gson.Gson;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseChildFragment extends Fragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this,view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseFragment)getParentFragment()).getFragComponents().inject(this);
    }

    /**
     * Public so BaseChildFragment_MembersInjector can assign these fields directly.
     */
    @Inject
    public Preferences preferences;
    @Inject
    public Gson gson;
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public EventBus bus;
    @Inject
    public PrayerAlarmsManager prayerAlarmsManager;
    @Inject
    public Locale locale;
}
