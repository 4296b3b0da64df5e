/*
 * Attaches IntroActivity's five LinearLayout fields and the click handler on the "next" view, then
 * detaches them again in unbind. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor looks up each view in the given source, and a missing view or
 * one of the wrong type fails there. It also keeps the "next" view so that unbind can remove its
 * listener. unbind may run only once, because a second call throws.
 */
package com.teldalio.moazen.activites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.moazen.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  /**
   * The "next" view is kept here so unbind can clear its listener, which captures target.
   */
  private View view2131296467;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroActivity_ViewBinding(final IntroActivity target, View source) {
    this.target = target;

    View view;
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_item, "field 'locationLayout'", LinearLayout.class);
    target.countryLayout = Utils.findRequiredViewAsType(source, R.id.country_item, "field 'countryLayout'", LinearLayout.class);
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.city_item, "field 'cityLayout'", LinearLayout.class);
    target.voiceLayout = Utils.findRequiredViewAsType(source, R.id.voice_item, "field 'voiceLayout'", LinearLayout.class);
    target.calcLayout = Utils.findRequiredViewAsType(source, R.id.calc_item, "field 'calcLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'nxtBtn'");
    view2131296467 = view;
    // The debouncing listener filters rapid repeat clicks, then forwards each accepted click to
    // target.nxtBtn().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nxtBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind stops here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationLayout = null;
    target.countryLayout = null;
    target.cityLayout = null;
    target.voiceLayout = null;
    target.calcLayout = null;

    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
