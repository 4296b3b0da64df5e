/*
 * Child settings screen for the azkar alarm, with an on/off toggle and a duration picked from a
 * context menu on the time button. Both controls write to the shared preferences object.
 * loadDefaults reads the stored values back to set the toggle image level and the duration label,
 * both at startup and after each menu choice. The context menu must be registered on imgTime in
 * onActivityCreated before showMenu can open it.
 */
package com.teldalio.moazen.fragments.childs;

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

import java.util.concurrent.TimeUnit;

public class AdjustAzkarFragment extends BaseChildFragment {

    @BindView(R.id.alarm_btn)
    ImageView imgAlarm;
    @BindView(R.id.time_btn)
    ImageView imgTime;
    @BindView(R.id.time)
    TextView txTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adjust_azkar, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadDefaults();
        registerForContextMenu(imgTime);
    }

    @SuppressWarnings("ConstantConditions")
    private void loadDefaults() {
        // A stored true maps to level 0 and false to level 1, the same encoding toggleAlarm uses.
        imgAlarm.setImageLevel(preferences.getAzkarAlarm() ? 0 : 1);
        long zkrAlarmDurationMillis = preferences.getAzkarAlarmDuration();

        // Only exactly 60 or 30 whole minutes get their own label; any other stored duration, such
        // as 15 minutes (900000 ms) or 45 minutes, is shown as a quarter.
        if (TimeUnit.MILLISECONDS.toMinutes(zkrAlarmDurationMillis) == 60) {
            txTime.setText(getString(R.string.hour));
        } else if (TimeUnit.MILLISECONDS.toMinutes(zkrAlarmDurationMillis) == 30) {
            txTime.setText(getString(R.string.half_an_hour));
        } else {
            txTime.setText(getString(R.string.quarter));
        }
    }

    @OnClick(R.id.alarm_btn)
    public void toggleAlarm() {
        // Image level 0 means the alarm is on, 1 means off
        imgAlarm.setImageLevel(imgAlarm.getDrawable().getLevel() ^ 1);
        // The flag is read from the level just set, so after flipping from 1 to 0 the alarm is
        // saved as on.
        preferences.toggleAzkarAlarm(imgAlarm.getDrawable().getLevel() == 0);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().getMenuInflater().inflate(R.menu.adjust_zkr, menu);

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // Starts at 60 minutes, so a menu id not matched below still saves an hour; picking half
        // saves 30 minutes, which is 1800000 ms.
        long durationMillis = TimeUnit.MINUTES.toMillis(60);

        switch (item.getItemId()) {
            case R.id.half:
                durationMillis = TimeUnit.MINUTES.toMillis(30);
                break;
            case R.id.hour:
                durationMillis = TimeUnit.MINUTES.toMillis(60);
                break;
            case R.id.quarter:
                durationMillis = TimeUnit.MINUTES.toMillis(15);
                break;
        }

        preferences.settingAzkarAlarm(durationMillis);
        // The label is read back from what was just stored.
        loadDefaults();
        return super.onContextItemSelected(item);
    }

    @OnClick(R.id.time_btn)
    public void showMenu() {
        imgTime.showContextMenu();
    }
}
