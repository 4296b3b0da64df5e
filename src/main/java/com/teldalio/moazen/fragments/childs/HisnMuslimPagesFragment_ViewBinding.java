/*
 * Binds HisnMuslimPagesFragment's pager and label and wires its next and previous buttons to the
 * click methods through DebouncingOnClickListener. The two buttons are kept only in this class's
 * fields, not on the target, so unbind can remove their listeners. unbind also nulls the target's
 * view fields and throws IllegalStateException if run twice.
 */
package com.teldalio.moazen.fragments.childs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.moazen.R;

public class HisnMuslimPagesFragment_ViewBinding implements Unbinder {
  private HisnMuslimPagesFragment target;

  private View view2131296468;

  private View view2131296493;

  @UiThread
  public HisnMuslimPagesFragment_ViewBinding(final HisnMuslimPagesFragment target,
      View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    target.labelTextView = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelTextView'", TextView.class);
    // The description names only the method, since the next button has no field on the target.
    view = Utils.findRequiredView(source, R.id.nextImageButton, "method 'onNextClicked'");
    view2131296468 = view;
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
        // Passes the clicked view on because onPreviousClicked takes a View parameter, unlike
        // onNextClicked.
        target.onPreviousClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HisnMuslimPagesFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.labelTextView = null;

    // Detaching the listeners drops the references the anonymous classes hold to the fragment.
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
  }
}
