/*
 * Callbacks through which AdjustPresenter hands saved settings and redraw requests to the adjust
 * screen.
 */
package com.teldalio.moazen.presenters;

import android.support.annotation.StringRes;

public interface AdjustPresenterListener {
    void updateBar();

    void setDefaults(boolean isAlarm, @StringRes int beforeID, @StringRes int moazenNameID, int alarmType);

    void setDefaultsMoazen();
}
