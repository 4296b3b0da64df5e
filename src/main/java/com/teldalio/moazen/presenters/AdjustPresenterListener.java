package com.teldalio.moazen.presenters;

import android.support.annotation.StringRes;

public interface AdjustPresenterListener {
    void updateBar();

    /**
     * The voiceId argument carries a moazen name string resource.
     */
    void setDefaults(boolean isAlarm, @StringRes int stringRes, @StringRes int voiceId, int alarmType);

    void setDefaultsMoazen();
}
