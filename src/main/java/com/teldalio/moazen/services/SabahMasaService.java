package com.teldalio.moazen.services;

import com.teldalio.moazen.activites.AzkarActivity;

/**
 * Started by AzkarSabahMasaReceiver with the azkarSabahMasa action and the azkar id; opens AzkarActivity.
 */
public class SabahMasaService extends ScreenService {

    @Override
    protected Class<?> screen() {
        return AzkarActivity.class;
    }
}
