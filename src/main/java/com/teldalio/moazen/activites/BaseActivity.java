/*
 * Base for the app's activities: it binds ButterKnife views whenever a layout is set, wraps the
 * context with Calligraphy, and manages one location fragment and one progress dialog.
 * setupLocationModle has to run before onActivityResult gets the settings-check request code,
 * because that forwarding reads locationFragment directly. The show, hide and cancel helpers all
 * work on the single dialog field. isCanceled becomes true only when a dialog opened with a String
 * message is cancelled.
 */
package com.teldalio.moazen.activites;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.teldalio.moazen.fragments.models.LocationFragment;

import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {
    private boolean isCanceled;
    private ProgressDialog dialog;


    private static final String LOCATION_FRAGEMENT_TAG = "location";
    protected LocationFragment locationFragment;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after super so the inflated views already exist when ButterKnife looks them
        // up.
        ButterKnife.bind(this);
    }

    protected void setupLocationModle() {
        // Looks for a fragment under the tag first, so a recreated activity reuses the one the
        // fragment manager restored instead of adding a second copy.
        if (getSupportFragmentManager().findFragmentByTag(LOCATION_FRAGEMENT_TAG) != null) {
            locationFragment = (LocationFragment) getSupportFragmentManager().findFragmentByTag(LOCATION_FRAGEMENT_TAG);
        } else {
            locationFragment = new LocationFragment();
            getSupportFragmentManager().beginTransaction().add(locationFragment, LOCATION_FRAGEMENT_TAG).commit();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the location settings check is forwarded by hand to the fragment; any other request
        // code goes to super alone.
        if (requestCode == LocationFragment.REQUEST_CHECK_SETTINGS)
            locationFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }





    protected void showProgress(String message) {
        // Any dialog still on screen is dismissed first, so the field tracks at most one progress
        // dialog.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        dialog = new ProgressDialog(this);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(canceledDialog -> isCanceled = true);
        dialog.show();
    }

    protected void setCancable(boolean cancelable) {
        if (dialog != null)
            dialog.setCancelable(cancelable);
    }

    /**
     * Works like the String version but resolves a string resource. It installs no cancel
     * listener, so cancelling this dialog leaves isCanceled unchanged.
     */
    protected void showProgress(@StringRes int message) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();


        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(message));
        dialog.setCancelable(true);
        dialog.show();
    }

    protected boolean isShown() {
        return dialog != null && dialog.isShowing();
    }

    protected void hideProgress() {
        // Skipped while the activity is finishing. Clearing the field makes isShown return false
        // and setCancable do nothing afterwards.
        if (!isFinishing() && dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    public boolean isCanceled() {
        return isCanceled;
    }

    public void setCanceled(boolean canceled) {
        isCanceled = canceled;
    }

    protected boolean isArabic(Locale locale) {
        return true;
    }

}
