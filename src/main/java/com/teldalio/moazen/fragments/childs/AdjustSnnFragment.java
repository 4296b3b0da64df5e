/*
 * Lets the user set seven alarms, each with an on/off image button, a time button and a TextView,
 * and keeps them in step with the inherited `preferences` store. Once the activity is created,
 * loadDefaults copies the stored on/off flags into the buttons' drawable levels and the stored
 * times into the TextViews. A toggle click flips a button's level and writes the new state. A time
 * click records the clicked button in selectedView and opens a TimePickerFragment. onTimeSet, the
 * OnTimeSetListener callback, then uses selectedView to choose which TextView and setter receive
 * the time, so showTimer must run before each onTimeSet.
 */
package com.teldalio.moazen.fragments.childs;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldalio.moazen.R;
import com.teldalio.moazen.fragments.TimePickerFragment;

import java.util.Locale;

/**
 * Implements OnTimeSetListener so it can take the hour and minute chosen in a TimePickerDialog;
 * which alarm they belong to comes from selectedView, not from the TimePicker argument.
 */
@SuppressLint("ApplySharedPref")
public class AdjustSnnFragment extends BaseChildFragment
    implements TimePickerDialog.OnTimeSetListener {
  // Alarm buttons
  @BindView(R.id.alarm_btn) ImageView imgMonAlarm;
  @BindView(R.id.alarm_btn2) ImageView imgThrAlarm;
  @BindView(R.id.alarm_btn3) ImageView imgMidAlarm;
  @BindView(R.id.alarm_btn4) ImageView imgAshAlarm;
  @BindView(R.id.alarm_btn5) ImageView imgShaAlarm;
  @BindView(R.id.alarm_btn6) ImageView imgTenAlarm;
  @BindView(R.id.alarm_btn7) ImageView imgArfAlarm;

  // Alarm time selectors
  @BindView(R.id.time_btn) ImageView btMonTime;
  /**
   * Each time button is paired with the TextView right after it and with the alarm button of the
   * same position above; onTimeSet and loadDefaults rely on that pairing, so a new alarm needs all
   * three views plus a branch in each method.
   */
  @BindView(R.id.time) TextView txMonTime;
  @BindView(R.id.time_btn2) ImageView btThrTime;
  @BindView(R.id.time2) TextView txThrTime;
  @BindView(R.id.time_btn3) ImageView btMidTime;
  @BindView(R.id.time3) TextView txMidTime;
  @BindView(R.id.time_btn4) ImageView btAshTime;
  @BindView(R.id.time4) TextView txAshTime;
  @BindView(R.id.time_btn5) ImageView btShaTime;
  @BindView(R.id.time5) TextView txShaTime;
  @BindView(R.id.time_btn6) ImageView btTenTime;
  @BindView(R.id.time6) TextView txTenTime;
  @BindView(R.id.time_btn7) ImageView btArfTime;
  @BindView(R.id.time7) TextView txArfTime;

  /**
   * Set by showTimer and read by onTimeSet, because the picker's callback does not say which time
   * button opened it. It stays null until the first time click, and onTimeSet does nothing while
   * it is null.
   */
  private View selectedView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_adjust_snn, container, false);
  }

  @OnClick({
      R.id.time_btn, R.id.time_btn2, R.id.time_btn3, R.id.time_btn4, R.id.time_btn5, R.id.time_btn6,
      R.id.time_btn7
  }) public void showTimer(View v) {
    // Stored before the picker is opened so that onTimeSet can compare against it by reference
    // later.
    selectedView = v;
    // commit() only schedules the transaction, so the picker appears after this method returns;
    // each click adds a new picker under the same "timer" tag.
    getChildFragmentManager().beginTransaction().add(new TimePickerFragment(), "timer").commit();
  }

  @Override public void onTimeSet(TimePicker view, int hour, int minute) {
    // Views are matched by identity (==) against the bound fields, so a view that is not one of
    // the seven time buttons matches no branch and the chosen time is dropped.
    if (selectedView == btMonTime) {
      // Locale.ENGLISH keeps ASCII digits whatever the device locale is, and %02d pads each part
      // to two digits: hour 7, minute 5 gives "07:05"; hour 23, minute 45 gives "23:45".
      String time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
      txMonTime.setText(time);

      // The TextView is updated in every branch, but the time is written to preferences only while
      // the alarm's level is 0 (enabled). With level 1 the new time is shown only on screen, and
      // the next loadDefaults shows the stored value instead.
      if (imgMonAlarm.getDrawable().getLevel() == 0) {
        preferences.setMondayFestAlarm(time);
      }
    } else if (selectedView == btThrTime) {
      String time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
      txThrTime.setText(time);

      if (imgThrAlarm.getDrawable().getLevel() == 0) {
        preferences.setThursdayFestAlarm(time);
      }
    } else if (selectedView == btMidTime) {
      String time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
      txMidTime.setText(time);

      if (imgMidAlarm.getDrawable().getLevel() == 0) {
        preferences.setMiddleMonthAlarm(time);
      }
    } else if (selectedView == btAshTime) {
      String time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
      txAshTime.setText(time);

      if (imgAshAlarm.getDrawable().getLevel() == 0) {
        preferences.setAshouraAlarm(time);
      }
    } else if (selectedView == btShaTime) {
      String time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
      txShaTime.setText(time);

      if (imgShaAlarm.getDrawable().getLevel() == 0) {
        preferences.setHalfShabaanAlarm(time);
      }
    } else if (selectedView == btTenTime) {
      String time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
      txTenTime.setText(time);
      if (imgTenAlarm.getDrawable().getLevel() == 0) {
        preferences.setTenAlarm(time);
      }
    } else if (selectedView == btArfTime) {
      String time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
      txArfTime.setText(time);
      if (imgArfAlarm.getDrawable().getLevel() == 0) {
        preferences.setArafaAlarm(time);
      }
    }
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView, so the layout already exists; it needs the @BindView fields to be
    // set by now, otherwise the first setImageLevel call throws a NullPointerException.
    loadDefaults();
  }

  // Image level 0 marks an enabled alarm, level 1 a disabled one.
  private void loadDefaults() {
    imgMonAlarm.setImageLevel(preferences.isMondayAlarm() ? 0 : 1);
    imgThrAlarm.setImageLevel(preferences.isThursdayAlarm() ? 0 : 1);
    imgMidAlarm.setImageLevel(preferences.isMiddleAlarm() ? 0 : 1);
    imgAshAlarm.setImageLevel(preferences.isAshouraAlarm() ? 0 : 1);
    imgShaAlarm.setImageLevel(preferences.isShabaanAlaarm() ? 0 : 1);
    imgTenAlarm.setImageLevel(preferences.isTenAlarm() ? 0 : 1);
    imgArfAlarm.setImageLevel(preferences.isArafaAlarm() ? 0 : 1);

    // Each getter receives the R.string.select text as its argument, and whatever it returns is
    // shown as is, so the TextView holds either a stored "HH:mm" string or that returned text.
    txMonTime.setText(preferences.getMondayFestAlarm(getString(R.string.select)));
    txThrTime.setText(preferences.getThursdayFestAlarm(getString(R.string.select)));
    txMidTime.setText(preferences.getMiddleAlarm(getString(R.string.select)));
    txAshTime.setText(preferences.getAshouraAlarm(getString(R.string.select)));
    txShaTime.setText(preferences.getShabaanAlarm(getString(R.string.select)));
    txTenTime.setText(preferences.getTenAlarm(getString(R.string.select)));
    txArfTime.setText(preferences.getArafaAlarm(getString(R.string.select)));
  }

  @OnClick(R.id.alarm_btn) public void toggleMonAlarm() {
    // Flips the level between 0 and 1, so that a level of 1 becomes 0 and 0 becomes 1.
    imgMonAlarm.setImageLevel(imgMonAlarm.getDrawable().getLevel() == 0 ? 1 : 0);
    // The level is read back after the flip, so the setter gets the new state: a disabled alarm
    // (1) becomes 0 and toggleMondayAlarm(true) is called. The stored time is not touched here.
    preferences.toggleMondayAlarm(imgMonAlarm.getDrawable().getLevel() == 0);
  }

  @OnClick(R.id.alarm_btn2) public void toggleThrAlarm() {
    imgThrAlarm.setImageLevel(imgThrAlarm.getDrawable().getLevel() == 0 ? 1 : 0);
    preferences.toggleThursdayAlarm(imgThrAlarm.getDrawable().getLevel() == 0);
  }

  @OnClick(R.id.alarm_btn3) public void toggleMidAlarm() {
    imgMidAlarm.setImageLevel(imgMidAlarm.getDrawable().getLevel() == 0 ? 1 : 0);
    preferences.toggleMiddleAlarm(imgMidAlarm.getDrawable().getLevel() == 0);
  }

  @OnClick(R.id.alarm_btn4) public void toggleAshAlarm() {
    imgAshAlarm.setImageLevel(imgAshAlarm.getDrawable().getLevel() == 0 ? 1 : 0);
    preferences.toggleAshouraAlarm(imgAshAlarm.getDrawable().getLevel() == 0);
  }

  @OnClick(R.id.alarm_btn5) public void toggleShaAlarm() {
    imgShaAlarm.setImageLevel(imgShaAlarm.getDrawable().getLevel() == 0 ? 1 : 0);
    preferences.toggleShabaanAlarm(imgShaAlarm.getDrawable().getLevel() == 0);
  }

  @OnClick(R.id.alarm_btn6) public void toggleTenAlarm() {
    imgTenAlarm.setImageLevel(imgTenAlarm.getDrawable().getLevel() == 0 ? 1 : 0);
    preferences.toggleTenAlarm(imgTenAlarm.getDrawable().getLevel() == 0);
  }

  /**
   * Same flip-then-store pattern as toggleMonAlarm, here for the seventh pair and
   * toggleArafaAlarm.
   */
  @OnClick(R.id.alarm_btn7) public void toggleArfAlarm() {
    imgArfAlarm.setImageLevel(imgArfAlarm.getDrawable().getLevel() == 0 ? 1 : 0);
    preferences.toggleArafaAlarm(imgArfAlarm.getDrawable().getLevel() == 0);
  }
}
