/*
 * Binds DoaaDetailsFragment's txDoaa to R.id.doaa_txt and clears it on unbind. There are no click
 * handlers, so unbind only nulls that field; a second call throws IllegalStateException.
 */
package com.teldalio.moazen.fragments.childs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalio.moazen.R;

public class DoaaDetailsFragment_ViewBinding implements Unbinder {
  private DoaaDetailsFragment target;

  @UiThread
  public DoaaDetailsFragment_ViewBinding(DoaaDetailsFragment target, View source) {
    this.target = target;

    // Finds and casts in one step, throwing if the id is missing or the view is not a TextView.
    target.txDoaa = Utils.findRequiredViewAsType(source, R.id.doaa_txt, "field 'txDoaa'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoaaDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txDoaa = null;
  }
}
