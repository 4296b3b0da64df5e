/*
 * Lets the user switch the morning and evening azkar alarms on or off and pick a time for each,
 * storing both in the injected preferences. Views are bound when the view is created, then
 * onActivityCreated runs the base injection before setDefaults, so preferences is set by the time
 * saved values are read into the views. Each toggle keeps its state in its ImageView's drawable
 * level, 0 for off and 1 for on, and onTimeSet reads that level to decide whether to save a picked
 * time. showTimer records which time button was pressed so the shared onTimeSet callback can
 * update the matching row.
 */
package com.teldalio.moazen.fragments.childs;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldalio.moazen.R;
import com.teldalio.moazen.fragments.AzkarFragment;
import com.teldalio.moazen.fragments.TimePickerFragment;

import java.util.Locale;

public class AzkarSabahWMasaFragment extends BaseChildFragment implements TimePickerDialog.OnTimeSetListener{

    @BindView(R.id.azkar_saba_btn)
    ImageView imvSabah;
    @BindView(R.id.azkar_masa_btn)
    ImageView imvMasa;
    @BindView(R.id.time_btn)
    ImageView btSabah;
    @BindView(R.id.time_btn2)
    ImageView btMasa;
    @BindView(R.id.time)
    TextView txSabah;
    @BindView(R.id.time2)
    TextView txMasa;
    @BindView(R.id.display)
    Button btDisplay;

    /**
     * Last time button clicked; onTimeSet compares it by identity to route the chosen time to the
     * morning or evening row.
     */
    private View selectedView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_azkar_sabeh_w_masa,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setDefaults();
    }

    @OnClick({R.id.time_btn,R.id.time_btn2})
    public void showTimer(View view){
        selectedView = view;
        // selectedView is set before the picker is added as a child fragment tagged "timer", so
        // onTimeSet can tell the two rows apart when it is called.
        getChildFragmentManager().beginTransaction().add(new TimePickerFragment(), "timer").commit();
    }

    private void setDefaults() {
        imvSabah.setImageLevel(preferences.isSabahAlarm() ? 1 : 0);
        txSabah.setText(preferences.getSabahTimer(getString(R.string.select)));
        imvMasa.setImageLevel(preferences.isMasaAlarm() ? 1 : 0);
        txMasa.setText(preferences.getMasaTimer(getString(R.string.select)));
        btDisplay.setText(R.string.display_azkar);
        // The cast means the display button only works while this fragment sits inside an
        // AzkarFragment; any other parent throws ClassCastException on click.
        btDisplay.setOnClickListener(v -> ((AzkarFragment)getParentFragment()).openSabahMasaZkr());
    }
    @OnClick(R.id.azkar_saba_btn)
    public void onSabaClick(){
        // XOR with 1 flips level 0 to 1 and 1 to 0, and the preference is then written from the
        // new level so view and stored flag stay in step, e.g. level 1 becomes 0 and
        // settingAzkarSabah(false) is saved.
        imvSabah.setImageLevel(imvSabah.getDrawable().getLevel() ^ 1);
        preferences.settingAzkarSabah(imvSabah.getDrawable().getLevel()!=0);
    }
    @OnClick(R.id.azkar_masa_btn)
    public void onMasaClick(){
        imvMasa.setImageLevel(imvMasa.getDrawable().getLevel() ^ 1);
        preferences.settingAzkarMasa(imvMasa.getDrawable().getLevel()!=0);
    }


    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
        // Any selectedView other than btSabah, including btMasa, takes the evening branch.
        if(selectedView == btSabah){
            // %02d pads with zeros and Locale.ENGLISH keeps ASCII digits, so hour 7 and minute 5
            // give "07:05".
            String time = String.format(Locale.ENGLISH,"%02d:%02d",hourOfDay,minutes);
            txSabah.setText(time);
            // The time is always shown, but it is saved only while the morning alarm is on (level
            // non-zero).
            if(imvSabah.getDrawable().getLevel()!=0){
                preferences.settingAzkarSabaTime(time);
            }
        }else{
            String time = String.format(Locale.ENGLISH,"%02d:%02d",hourOfDay,minutes);
            txMasa.setText(time);
            if(imvMasa.getDrawable().getLevel()!=0){
                preferences.settingAzkarMasaTime(time);
            }
        }
    }
}
