/*
 * The constructor writes the found view straight into the fragment's container field, and unbind
 * writes null back into it, so the binding holds the fragment only between those two calls.
 */
package com.teldalio.moazen.fragments.childs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalio.moazen.R;

/**
 * Binds the button container of DoaaListFragment and clears it on unbind.
 */
public class DoaaListFragment_ViewBinding implements Unbinder {
  private DoaaListFragment target;

  @UiThread
  public DoaaListFragment_ViewBinding(DoaaListFragment target, View source) {
    this.target = target;

    // The lookup fails if the layout has no view with this id or the view is not a LinearLayout,
    // and the quoted field name goes into that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoaaListFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
