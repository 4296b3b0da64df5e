/*
 * Connects AzanActivity to its layout. The constructor finds the required prayerName TextView and
 * stopAzan view in the given source, or in the window's decor view. It routes stopAzan clicks to
 * onStopAzan through a debouncing listener. unbind clears both, and only one unbind is allowed.
 */
package com.teldalio.moazen.activites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.moazen.R;

public class AzanActivity_ViewBinding implements Unbinder {
  private AzanActivity target;

  private View stopAzanView;

  @UiThread
  public AzanActivity_ViewBinding(AzanActivity target) {
    // Searching the decor view requires setContentView to have run first, as it does in
    // AzanActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AzanActivity_ViewBinding(final AzanActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing, naming the field or method in the message.
    target.prayerNameTextView = Utils.findRequiredViewAsType(source, R.id.prayerName, "field 'prayerNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stopAzan, "method 'onStopAzan'");
    stopAzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopAzan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AzanActivity target = this.target;
    // target is nulled below, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prayerNameTextView = null;

    stopAzanView.setOnClickListener(null);
    stopAzanView = null;
  }
}
