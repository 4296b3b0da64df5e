/*
 * Wires AzkarListFragment's six click handlers to views in a given layout root. The fragment has
 * no bound fields, so the constructor only finds each required view, keeps it, and attaches a
 * debounced listener that calls the matching method. unbind detaches those listeners and drops the
 * views, and it can run once per instance.
 */
package com.teldalio.moazen.fragments.childs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.moazen.R;

public class AzkarListFragment_ViewBinding implements Unbinder {
  private AzkarListFragment target;

  /**
   * One field per view that has a listener; unbind uses them to remove those listeners.
   */
  private View view2131296368;
  private View view2131296304;
  private View view2131296613;
  private View view2131296607;
  private View view2131296534;
  private View view2131296306;

  /**
   * `source` must contain all six views; findRequiredView throws for the first view it cannot
   * find, and its string argument only names the method for that error message.
   */
  @UiThread public AzkarListFragment_ViewBinding(final AzkarListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.doaas, "method 'doaasBtnClick'");
    view2131296368 = view;
    // The debounced listener drops a click that comes in while an earlier one is still being
    // handled, so a double tap does not start two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doaasBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.azkar, "method 'azkarBtnClick'");
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.azkarBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zkr_adjust, "method 'zkrBtnClick'");
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.zkrBtnClick();
      }
    });
    // Calls whereIsMyPhoneClicked, which starts an activity directly instead of delegating to the
    // parent fragment.
    view = Utils.findRequiredView(source, R.id.whereIsmyPhone, "method 'whereIsMyPhoneClicked'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.whereIsMyPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.snn_adjust, "method 'snnBtnClick'");
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.snnBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.azkar_saba, "method 'azkarSabaBtnClick'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.azkarSabaBtnClick();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target has already been set to null.
   */
  @Override @CallSuper public void unbind() {
    AzkarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener ends the view's hold on the fragment, since each listener captures
    // target.
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
