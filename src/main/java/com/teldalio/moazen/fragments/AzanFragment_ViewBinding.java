/*
 * Connects AzanFragment's annotated fields to the views found by id under the given root, and
 * sends clicks on the adjust_hijri view to openHijriSettings. Each lookup throws when its view is
 * missing or has the wrong type. unbind undoes all of this once.
 */
package com.teldalio.moazen.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.moazen.R;
import com.teldalio.moazen.utils.PrayerWheel;
import com.teldalio.moazen.utils.TouchableFrameLayout;

public class AzanFragment_ViewBinding implements Unbinder {
  private AzanFragment target;

  /**
   * Keeps the clicked view so unbind can detach its listener.
   */
  private View view2131296286;

  @UiThread
  public AzanFragment_ViewBinding(final AzanFragment target, View source) {
    this.target = target;

    View view;
    target.details = Utils.findRequiredViewAsType(source, R.id.label, "field 'details'", TextView.class);
    target.prayerWheel = Utils.findRequiredViewAsType(source, R.id.wheel, "field 'prayerWheel'", PrayerWheel.class);
    target.daysContainer = Utils.findRequiredViewAsType(source, R.id.days_content, "field 'daysContainer'", LinearLayout.class);
    target.wheelContainer = Utils.findRequiredViewAsType(source, R.id.wheel_container, "field 'wheelContainer'", TouchableFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.adjust_hijri, "method 'openHijriSettings'");
    view2131296286 = view;
    // The debouncing listener filters rapid repeated clicks, so one quick double tap opens the
    // hijri screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openHijriSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AzanFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.details = null;
    target.prayerWheel = null;
    target.daysContainer = null;
    target.wheelContainer = null;

    // Clears the listener so the view no longer holds a reference to the fragment.
    view2131296286.setOnClickListener(null);
    view2131296286 = null;
  }
}
