/*
 * Connects PagesFragment to its layout. The constructor finds the pager and the next and previous
 * buttons in the root view and attaches click listeners that call the fragment's handlers. unbind
 * clears the pager field and removes both listeners, and it can be called only once.
 */
package com.teldalio.moazen.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.moazen.R;

public class PagesFragment_ViewBinding implements Unbinder {
  private PagesFragment target;

  /**
   * Holds the next button so unbind can remove its listener.
   */
  private View view2131296468;

  /**
   * Holds the previous button so unbind can remove its listener.
   */
  private View view2131296493;

  @UiThread
  public PagesFragment_ViewBinding(final PagesFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.nextImageButton, "method 'onNextClicked'");
    view2131296468 = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // moves the pager only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.previousImageButton, "method 'onPreviousClicked'");
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the previous handler takes the clicked view; onNextClicked takes no arguments.
        target.onPreviousClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PagesFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mViewPager = null;

    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
  }
}
