/*
 * Binds AdjustAzkarFragment's alarm button, time button and time label from the inflated view, and
 * forwards clicks on the two buttons to toggleAlarm and showMenu. Each lookup throws if the id is
 * missing or the view has another type. The two clickable views are also kept here so unbind can
 * detach their listeners after nulling the fragment's fields; a second unbind throws.
 */
package com.teldalio.moazen.fragments.childs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.moazen.R;

public class AdjustAzkarFragment_ViewBinding implements Unbinder {
  private AdjustAzkarFragment target;

  private View alarmBtnView;

  private View timeBtnView;

  @UiThread
  public AdjustAzkarFragment_ViewBinding(final AdjustAzkarFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.alarm_btn, "field 'imgAlarm' and method 'toggleAlarm'");
    target.imgAlarm = Utils.castView(view, R.id.alarm_btn, "field 'imgAlarm'", ImageView.class);
    alarmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleAlarm();
      }
    });
    // A click on the time button only opens its context menu; the duration itself is chosen in the
    // fragment's onContextItemSelected.
    view = Utils.findRequiredView(source, R.id.time_btn, "field 'imgTime' and method 'showMenu'");
    target.imgTime = Utils.castView(view, R.id.time_btn, "field 'imgTime'", ImageView.class);
    timeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu();
      }
    });
    // txTime only displays the duration label and gets no listener.
    target.txTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'txTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustAzkarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAlarm = null;
    target.imgTime = null;
    target.txTime = null;

    alarmBtnView.setOnClickListener(null);
    alarmBtnView = null;
    timeBtnView.setOnClickListener(null);
    timeBtnView = null;
  }
}
