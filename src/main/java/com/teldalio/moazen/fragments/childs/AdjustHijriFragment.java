/*
 * Child settings screen for a day offset applied to the Hijri date. The offset is kept as an int
 * under the key hijriOffset in sharedPreferences and shown in txDays. It is chosen from a context
 * menu on the days button, which onActivityCreated registers. Each menu choice stores the new
 * offset and asks prayerAlarmsManager to schedule the next alarm again.
 */
package com.teldalio.moazen.fragments.childs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldalio.moazen.R;

public class AdjustHijriFragment extends BaseChildFragment {

    @BindView(R.id.days_btn)
    ImageView btDays;
    @BindView(R.id.days_txt)
    TextView txDays;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adjust_hijri, container, false);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().getMenuInflater().inflate(R.menu.hijri_offset_menu, menu);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadDefaults();
        registerForContextMenu(btDays);
    }

    private void loadDefaults() {
        // When the key has never been written, the label shows 0.
        txDays.setText(String.valueOf(sharedPreferences.getInt("hijriOffset", 0)));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // A choice replaces the stored offset rather than adding to it, so picking plus1 twice
        // still stores 1; an id not matched below stores 0.
        int offsetVal = 0;

        int itemId = item.getItemId();
        if (itemId == R.id.plus1) {
            offsetVal = 1;
        } else if (itemId == R.id.plus2) {
            offsetVal = 2;
        } else if (itemId == R.id.minus1) {
            offsetVal = -1;
        } else if (itemId == R.id.minus2) {
            offsetVal = -2;
        }

        updateHijriOffset(offsetVal);
        return super.onContextItemSelected(item);
    }


    @OnClick(R.id.days_btn)
    public void showMenu() {
        btDays.showContextMenu();
    }

    @SuppressLint("ApplySharedPref")
    private void updateHijriOffset(int value) {
        txDays.setText(String.valueOf(value));
        // commit writes synchronously, and the alarm schedule is rebuilt only after the new value
        // has been stored.
        sharedPreferences.edit().putInt("hijriOffset", value).commit();
        prayerAlarmsManager.setNextAlarmShedule();
    }

}
