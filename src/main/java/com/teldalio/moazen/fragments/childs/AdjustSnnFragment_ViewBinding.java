/*
 * Connects AdjustSnnFragment's fields to the views in a given layout root and wires its click
 * handlers. The constructor finds each required view, casts the ImageViews, stores the views that
 * get a listener in their own fields, and attaches listeners that call toggle…Alarm or showTimer
 * on the target. unbind undoes this: it clears the target's view fields and detaches every
 * listener. It can run once per instance, and after it the fragment no longer holds these views
 * and the views no longer point back to it.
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

public class AdjustSnnFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; it is set to null in unbind, and that null is
   * how a second unbind call is detected.
   */
  private AdjustSnnFragment target;

  /**
   * Each of these fields holds one view that was given a click listener, so unbind can remove that
   * listener later. The seven TextViews have no listener and are not kept here.
   */
  private View view2131296288;
  private View view2131296289;
  private View view2131296290;
  private View view2131296291;
  private View view2131296292;
  private View view2131296293;
  private View view2131296294;
  private View view2131296574;
  private View view2131296575;
  private View view2131296576;
  private View view2131296577;
  private View view2131296578;
  private View view2131296579;
  private View view2131296580;

  /**
   * Must be called on the main thread. `source` is the root of the inflated layout, and every view
   * below must exist in it, or construction stops with an exception at the first view that is
   * missing.
   */
  @UiThread public AdjustSnnFragment_ViewBinding(final AdjustSnnFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the view cannot be found; the description string names the
    // field and method that need it and is used only in that error message.
    view = Utils.findRequiredView(source, R.id.alarm_btn, "field 'imgMonAlarm' and method 'toggleMonAlarm'");
    // castView checks the found view against ImageView and fails with the same kind of descriptive
    // error if the layout uses another type.
    target.imgMonAlarm = Utils.castView(view, R.id.alarm_btn, "field 'imgMonAlarm'", ImageView.class);
    view2131296288 = view;
    // DebouncingOnClickListener drops clicks that come in while an earlier click is still being
    // handled, so a fast double tap calls toggleMonAlarm only once and does not flip the alarm
    // back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleMonAlarm();
      }
    });
    // The remaining alarm buttons follow the same steps: find, cast into the matching field, keep
    // the view for unbind, and attach a debounced listener that calls the matching toggle method.
    view = Utils.findRequiredView(source, R.id.alarm_btn2, "field 'imgThrAlarm' and method 'toggleThrAlarm'");
    target.imgThrAlarm = Utils.castView(view, R.id.alarm_btn2, "field 'imgThrAlarm'", ImageView.class);
    view2131296289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleThrAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_btn3, "field 'imgMidAlarm' and method 'toggleMidAlarm'");
    target.imgMidAlarm = Utils.castView(view, R.id.alarm_btn3, "field 'imgMidAlarm'", ImageView.class);
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleMidAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_btn4, "field 'imgAshAlarm' and method 'toggleAshAlarm'");
    target.imgAshAlarm = Utils.castView(view, R.id.alarm_btn4, "field 'imgAshAlarm'", ImageView.class);
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleAshAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_btn5, "field 'imgShaAlarm' and method 'toggleShaAlarm'");
    target.imgShaAlarm = Utils.castView(view, R.id.alarm_btn5, "field 'imgShaAlarm'", ImageView.class);
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleShaAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_btn6, "field 'imgTenAlarm' and method 'toggleTenAlarm'");
    target.imgTenAlarm = Utils.castView(view, R.id.alarm_btn6, "field 'imgTenAlarm'", ImageView.class);
    view2131296293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleTenAlarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_btn7, "field 'imgArfAlarm' and method 'toggleArfAlarm'");
    target.imgArfAlarm = Utils.castView(view, R.id.alarm_btn7, "field 'imgArfAlarm'", ImageView.class);
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleArfAlarm();
      }
    });
    // Unlike the toggle listeners, this one passes the clicked view p0 on to showTimer; that view
    // becomes selectedView, and onTimeSet compares it by reference with btMonTime.
    view = Utils.findRequiredView(source, R.id.time_btn, "field 'btMonTime' and method 'showTimer'");
    target.btMonTime = Utils.castView(view, R.id.time_btn, "field 'btMonTime'", ImageView.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTimer(p0);
      }
    });
    // The TextViews only need finding and a type check, so findRequiredViewAsType does both in one
    // call and nothing is stored for unbind.
    target.txMonTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'txMonTime'", TextView.class);
    // The six remaining time buttons repeat this pattern; all of them call the same showTimer and
    // differ only in the view they pass along.
    view = Utils.findRequiredView(source, R.id.time_btn2, "field 'btThrTime' and method 'showTimer'");
    target.btThrTime = Utils.castView(view, R.id.time_btn2, "field 'btThrTime'", ImageView.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTimer(p0);
      }
    });
    target.txThrTime = Utils.findRequiredViewAsType(source, R.id.time2, "field 'txThrTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_btn3, "field 'btMidTime' and method 'showTimer'");
    target.btMidTime = Utils.castView(view, R.id.time_btn3, "field 'btMidTime'", ImageView.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTimer(p0);
      }
    });
    target.txMidTime = Utils.findRequiredViewAsType(source, R.id.time3, "field 'txMidTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_btn4, "field 'btAshTime' and method 'showTimer'");
    target.btAshTime = Utils.castView(view, R.id.time_btn4, "field 'btAshTime'", ImageView.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTimer(p0);
      }
    });
    target.txAshTime = Utils.findRequiredViewAsType(source, R.id.time4, "field 'txAshTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_btn5, "field 'btShaTime' and method 'showTimer'");
    target.btShaTime = Utils.castView(view, R.id.time_btn5, "field 'btShaTime'", ImageView.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTimer(p0);
      }
    });
    target.txShaTime = Utils.findRequiredViewAsType(source, R.id.time5, "field 'txShaTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_btn6, "field 'btTenTime' and method 'showTimer'");
    target.btTenTime = Utils.castView(view, R.id.time_btn6, "field 'btTenTime'", ImageView.class);
    view2131296579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTimer(p0);
      }
    });
    target.txTenTime = Utils.findRequiredViewAsType(source, R.id.time6, "field 'txTenTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_btn7, "field 'btArfTime' and method 'showTimer'");
    target.btArfTime = Utils.castView(view, R.id.time_btn7, "field 'btArfTime'", ImageView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTimer(p0);
      }
    });
    // Last binding; once the constructor returns, every @BindView field of the target is non-null.
    target.txArfTime = Utils.findRequiredViewAsType(source, R.id.time7, "field 'txArfTime'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    AdjustSnnFragment target = this.target;
    // A second unbind on the same instance fails here instead of calling setOnClickListener on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets below, so a call that fails part way still counts as
    // unbound.
    this.target = null;

    // After these resets the fragment holds no views from this layout, so code in the fragment
    // that uses them after unbind gets a NullPointerException.
    target.imgMonAlarm = null;
    target.imgThrAlarm = null;
    target.imgMidAlarm = null;
    target.imgAshAlarm = null;
    target.imgShaAlarm = null;
    target.imgTenAlarm = null;
    target.imgArfAlarm = null;
    target.btMonTime = null;
    target.txMonTime = null;
    target.btThrTime = null;
    target.txThrTime = null;
    target.btMidTime = null;
    target.txMidTime = null;
    target.btAshTime = null;
    target.txAshTime = null;
    target.btShaTime = null;
    target.txShaTime = null;
    target.btTenTime = null;
    target.txTenTime = null;
    target.btArfTime = null;
    target.txArfTime = null;

    // Each listener captures the target fragment, so removing it stops the views from reaching the
    // fragment; the view field is then dropped as well.
    view2131296288.setOnClickListener(null);
    view2131296288 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131296293.setOnClickListener(null);
    view2131296293 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
  }
}
