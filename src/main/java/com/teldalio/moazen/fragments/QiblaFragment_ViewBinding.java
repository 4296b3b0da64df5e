/*
 * Connects QiblaFragment to its layout by assigning the pointer, compass frame, direction text and
 * location text fields from the root view. unbind sets all four fields back to null and can be
 * called only once.
 */
package com.teldalio.moazen.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldalio.moazen.R;

public class QiblaFragment_ViewBinding implements Unbinder {
  private QiblaFragment target;

  @UiThread
  public QiblaFragment_ViewBinding(QiblaFragment target, View source) {
    this.target = target;

    target.imgQibla = Utils.findRequiredViewAsType(source, R.id.director, "field 'imgQibla'", ImageView.class);
    target.imgCompass = Utils.findRequiredViewAsType(source, R.id.compass_all, "field 'imgCompass'", FrameLayout.class);
    target.txDirection = Utils.findRequiredViewAsType(source, R.id.direction, "field 'txDirection'", TextView.class);
    target.txLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'txLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QiblaFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views after they are released.
    target.imgQibla = null;
    target.imgCompass = null;
    target.txDirection = null;
    target.txLocation = null;
  }
}
