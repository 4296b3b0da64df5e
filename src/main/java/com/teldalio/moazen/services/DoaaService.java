package com.teldalio.moazen.services;

import com.teldalio.moazen.activites.DoaaActivity;

/**
 * Started by DoaaReceiver with the azkarSabahMasa action; opens DoaaActivity.
 */
public class DoaaService extends ScreenService {

    @Override
    protected Class<?> screen() {
        return DoaaActivity.class;
    }
}
