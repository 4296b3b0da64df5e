/*
 * Binds AdjustHijriFragment's days button and days label from the inflated view, sends clicks on
 * the button to showMenu, and undoes this in unbind. A missing id or a wrong view type throws
 * during binding.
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

public class AdjustHijriFragment_ViewBinding implements Unbinder {
  private AdjustHijriFragment target;

  /**
   * Held apart from the fragment's field so unbind can remove its listener after nulling btDays.
   */
  private View daysBtnView;

  @UiThread
  public AdjustHijriFragment_ViewBinding(final AdjustHijriFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.days_btn, "field 'btDays' and method 'showMenu'");
    target.btDays = Utils.castView(view, R.id.days_btn, "field 'btDays'", ImageView.class);
    daysBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMenu();
      }
    });
    target.txDays = Utils.findRequiredViewAsType(source, R.id.days_txt, "field 'txDays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustHijriFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btDays = null;
    target.txDays = null;

    daysBtnView.setOnClickListener(null);
    daysBtnView = null;
  }
}
