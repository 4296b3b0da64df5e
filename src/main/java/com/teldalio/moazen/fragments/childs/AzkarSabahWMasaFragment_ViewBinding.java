/*
 * Connects AzkarSabahWMasaFragment's annotated fields and click handlers to views in the inflated
 * layout, and undoes that in unbind. The constructor looks up each required view by id, casts it
 * to the field's type, and wraps click handlers in DebouncingOnClickListener. The four clickable
 * views are also kept in this class's own fields so unbind can detach their listeners. unbind
 * nulls the target's view fields and listeners once; a second call throws IllegalStateException.
 */
package com.teldalio.moazen.fragments.childs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.moazen.R;

public class AzkarSabahWMasaFragment_ViewBinding implements Unbinder {
  private AzkarSabahWMasaFragment target;

  private View view2131296307;

  private View view2131296305;

  private View view2131296574;

  private View view2131296575;

  @UiThread
  public AzkarSabahWMasaFragment_ViewBinding(final AzkarSabahWMasaFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.azkar_saba_btn, "field 'imvSabah' and method 'onSabaClick'");
    target.imvSabah = Utils.castView(view, R.id.azkar_saba_btn, "field 'imvSabah'", ImageView.class);
    view2131296307 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
    // double tap runs onSabaClick once rather than flipping the level twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSabaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.azkar_masa_btn, "field 'imvMasa' and method 'onMasaClick'");
    target.imvMasa = Utils.castView(view, R.id.azkar_masa_btn, "field 'imvMasa'", ImageView.class);
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMasaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.time_btn, "field 'btSabah' and method 'showTimer'");
    target.btSabah = Utils.castView(view, R.id.time_btn, "field 'btSabah'", ImageView.class);
    view2131296574 = view;
    // Both time buttons call showTimer with the clicked view, which is what lets the fragment tell
    // them apart later.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_btn2, "field 'btMasa' and method 'showTimer'");
    target.btMasa = Utils.castView(view, R.id.time_btn2, "field 'btMasa'", ImageView.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimer(p0);
      }
    });
    // These views are only looked up, with no listener; btDisplay gets its listener from the
    // fragment's setDefaults.
    target.txSabah = Utils.findRequiredViewAsType(source, R.id.time, "field 'txSabah'", TextView.class);
    target.txMasa = Utils.findRequiredViewAsType(source, R.id.time2, "field 'txMasa'", TextView.class);
    target.btDisplay = Utils.findRequiredViewAsType(source, R.id.display, "field 'btDisplay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AzkarSabahWMasaFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvSabah = null;
    target.imvMasa = null;
    target.btSabah = null;
    target.btMasa = null;
    target.txSabah = null;
    target.txMasa = null;
    target.btDisplay = null;

    // Removing the listeners drops the references the anonymous classes hold to the fragment.
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
  }
}
