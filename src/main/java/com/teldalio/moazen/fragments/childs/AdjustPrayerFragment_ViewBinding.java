/*
 * Connects AdjustPrayerFragment to its layout. The constructor looks up each required view by id,
 * casts it into the fragment's field, and attaches debounced click listeners that call the
 * fragment's handlers. unbind undoes this by nulling the fragment's fields and detaching every
 * listener. It can run only once, because target is cleared on the first call.
 */
package com.teldalio.moazen.fragments.childs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.moazen.R;

public class AdjustPrayerFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private AdjustPrayerFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the fragment's own
   * fields are nulled.
   */
  private View alarmBtnView;
  private View beforeBtnView;
  private View moazenBtnView;
  private View notifBtnView;
  private View plusBtnView;
  private View minusBtnView;

  @UiThread
  public AdjustPrayerFragment_ViewBinding(final AdjustPrayerFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error quoting the description text if the id is missing or the
    // view has another type.
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txTitle'", TextView.class);
    target.txTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'txTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alarm_btn, "field 'imgAlarm' and method 'toggleAlarm'");
    target.imgAlarm = Utils.castView(view, R.id.alarm_btn, "field 'imgAlarm'", ImageView.class);
    alarmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleAlarm();
      }
    });
    target.praysContainer = Utils.findRequiredViewAsType(source, R.id.prays_content, "field 'praysContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.before_btn, "field 'imgBefore' and method 'toggleBeforeMenu'");
    target.imgBefore = Utils.castView(view, R.id.before_btn, "field 'imgBefore'", ImageView.class);
    beforeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleBeforeMenu();
      }
    });
    target.txBefore = Utils.findRequiredViewAsType(source, R.id.before, "field 'txBefore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moazen_btn, "field 'imgMoazen' and method 'toggleMoazenMenu'");
    target.imgMoazen = Utils.castView(view, R.id.moazen_btn, "field 'imgMoazen'", ImageView.class);
    moazenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMoazenMenu();
      }
    });
    target.txMoazen = Utils.findRequiredViewAsType(source, R.id.moazen, "field 'txMoazen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notif_btn, "field 'imgNotification' and method 'toggleNotificationMenu'");
    target.imgNotification = Utils.castView(view, R.id.notif_btn, "field 'imgNotification'", ImageView.class);
    notifBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleNotificationMenu();
      }
    });
    target.txNotification = Utils.findRequiredViewAsType(source, R.id.notif, "field 'txNotification'", TextView.class);
    // The plus and minus buttons are only click targets, so they get a listener but no fragment
    // field.
    view = Utils.findRequiredView(source, R.id.plus_btn, "method 'plusMinute'");
    plusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusMinute();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus_btn, "method 'minusMinute'");
    minusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minusMinute();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustPrayerFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txTitle = null;
    target.txTime = null;
    target.imgAlarm = null;
    target.praysContainer = null;
    target.imgBefore = null;
    target.txBefore = null;
    target.imgMoazen = null;
    target.txMoazen = null;
    target.imgNotification = null;
    target.txNotification = null;

    // Removing the listeners stops them, since each anonymous listener holds target, from keeping
    // the fragment reachable through its views.
    alarmBtnView.setOnClickListener(null);
    alarmBtnView = null;
    beforeBtnView.setOnClickListener(null);
    beforeBtnView = null;
    moazenBtnView.setOnClickListener(null);
    moazenBtnView = null;
    notifBtnView.setOnClickListener(null);
    notifBtnView = null;
    plusBtnView.setOnClickListener(null);
    plusBtnView = null;
    minusBtnView.setOnClickListener(null);
    minusBtnView = null;
  }
}
