package com.teldalio.moazen.services;

import com.teldalio.moazen.activites.SnnActivity;

/**
 * Started by SnnReceiver with the azkarSabahMasa action and the fast id; opens SnnActivity.
 */
public class SnnService extends ScreenService {

    @Override
    protected Class<?> screen() {
        return SnnActivity.class;
    }
}
