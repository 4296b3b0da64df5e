package com.teldalio.moazen.services;

import com.teldalio.moazen.activites.AzanActivity;

/**
 * Started by AlarmReceiver with the azanNow action and the prayer id; opens AzanActivity.
 */
public class AlarmService extends ScreenService {

    @Override
    protected Class<?> screen() {
        return AzanActivity.class;
    }
}
