/*
 * Wires the settings screen's views into a SettingsFragment and routes their clicks to the
 * fragment's handler methods. The constructor resolves each view by id from the inflated source
 * and casts it to the type of the field it fills. It stores the view on the target and, for
 * clickable views, installs a listener that forwards to a handler. It also keeps its own reference
 * to each clickable view so unbind can detach those listeners later. unbind may run only once;
 * afterwards the fragment's view fields are null and none of these listeners remain.
 */
package com.teldalio.moazen.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldalio.moazen.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and clicks; unbind sets it to null, and that null is how
   * a second unbind call is detected.
   */
  private SettingsFragment target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can still remove
   * their listeners after it has nulled those fields; location_btn has an entry here but no field
   * on the target.
   */
  private View rateBtnView;

  private View moreBtnView;

  private View langBtnView;

  private View privacyBtnView;

  private View methodBtnView;

  private View downloadBtnView;

  private View modeBtnView;

  private View durationBtnView;

  private View dstBtnView;

  private View fqhyBtnView;

  private View moazenTextView;

  private View locationBtnView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field and method if the layout has no
    // view with this id, and castView throws if the view is not an ImageView, so a layout change
    // fails at bind time rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.rate_btn, "field 'rateBtn' and method 'rateBtnClick'");
    target.rateBtn = Utils.castView(view, R.id.rate_btn, "field 'rateBtn'", ImageView.class);
    rateBtnView = view;
    // The debouncing listener filters clicks that arrive in quick succession before calling the
    // fragment's handler, so a fast double tap does not run rateBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'moreBtnClick'");
    target.moreBtn = Utils.castView(view, R.id.more_btn, "field 'moreBtn'", ImageView.class);
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lang_btn, "field 'btLang' and method 'langBtnClick'");
    target.btLang = Utils.castView(view, R.id.lang_btn, "field 'btLang'", ImageView.class);
    langBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.langBtnClick();
      }
    });
    // Views looked up with findRequiredViewAsType, such as txLang and helpBtn, only fill a field;
    // they get no click listener and so need no listener cleanup in unbind.
    target.txLang = Utils.findRequiredViewAsType(source, R.id.lang_txt, "field 'txLang'", TextView.class);
    target.helpBtn = Utils.findRequiredViewAsType(source, R.id.help_btn, "field 'helpBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.privacy_btn, "field 'privacyBtn' and method 'privacyBtnClick'");
    target.privacyBtn = Utils.castView(view, R.id.privacy_btn, "field 'privacyBtn'", ImageView.class);
    privacyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.method_btn, "field 'btMethod' and method 'methodBtnClick'");
    target.btMethod = Utils.castView(view, R.id.method_btn, "field 'btMethod'", Button.class);
    methodBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.methodBtnClick();
      }
    });
    // btDownload is a LinearLayout rather than a button; its handler, like openFqhy and
    // showMoazen, receives the clicked view, while the other handlers take no arguments.
    view = Utils.findRequiredView(source, R.id.download_btn, "field 'btDownload' and method 'downloadMoazen'");
    target.btDownload = Utils.castView(view, R.id.download_btn, "field 'btDownload'", LinearLayout.class);
    downloadBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadMoazen(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.silent_btn, "field 'btMode' and method 'changeMode'");
    target.btMode = Utils.castView(view, R.id.silent_btn, "field 'btMode'", ImageView.class);
    modeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMode();
      }
    });
    target.txDuration = Utils.findRequiredViewAsType(source, R.id.duration_txt, "field 'txDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.duration_btn, "field 'btDuration' and method 'loadDur'");
    target.btDuration = Utils.castView(view, R.id.duration_btn, "field 'btDuration'", ImageView.class);
    durationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadDur();
      }
    });
    view = Utils.findRequiredView(source, R.id.dst_btn, "field 'btDst' and method 'changeDst'");
    target.btDst = Utils.castView(view, R.id.dst_btn, "field 'btDst'", ImageView.class);
    dstBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeDst();
      }
    });
    view = Utils.findRequiredView(source, R.id.fqhy_btn, "field 'btFqhy' and method 'openFqhy'");
    target.btFqhy = Utils.castView(view, R.id.fqhy_btn, "field 'btFqhy'", ImageView.class);
    fqhyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFqhy(p0);
      }
    });
    target.txFqhy = Utils.findRequiredViewAsType(source, R.id.fqhy_txt, "field 'txFqhy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moazentext, "field 'moazentext' and method 'showMoazen'");
    target.moazentext = Utils.castView(view, R.id.moazentext, "field 'moazentext'", TextView.class);
    moazenTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoazen(p0);
      }
    });
    // location_btn only triggers locationBtnClick; the target has no field for it, so unbind
    // clears just its listener and stored view.
    view = Utils.findRequiredView(source, R.id.location_btn, "method 'locationBtnClick'");
    locationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationBtnClick();
      }
    });
  }

  /**
   * Releases the bindings in two steps: it nulls the fragment's view fields, then detaches the
   * listener from each stored clickable view and drops the reference. Calling it again throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail the check above.
    this.target = null;

    target.rateBtn = null;
    target.moreBtn = null;
    target.btLang = null;
    target.txLang = null;
    target.helpBtn = null;
    target.privacyBtn = null;
    target.btMethod = null;
    target.btDownload = null;
    target.btMode = null;
    target.txDuration = null;
    target.btDuration = null;
    target.btDst = null;
    target.btFqhy = null;
    target.txFqhy = null;
    target.moazentext = null;

    // After this, clicks on these views no longer reach the fragment, even if the views outlive
    // the binding.
    rateBtnView.setOnClickListener(null);
    rateBtnView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    langBtnView.setOnClickListener(null);
    langBtnView = null;
    privacyBtnView.setOnClickListener(null);
    privacyBtnView = null;
    methodBtnView.setOnClickListener(null);
    methodBtnView = null;
    downloadBtnView.setOnClickListener(null);
    downloadBtnView = null;
    modeBtnView.setOnClickListener(null);
    modeBtnView = null;
    durationBtnView.setOnClickListener(null);
    durationBtnView = null;
    dstBtnView.setOnClickListener(null);
    dstBtnView = null;
    fqhyBtnView.setOnClickListener(null);
    fqhyBtnView = null;
    moazenTextView.setOnClickListener(null);
    moazenTextView = null;
    locationBtnView.setOnClickListener(null);
    locationBtnView = null;
  }
}
