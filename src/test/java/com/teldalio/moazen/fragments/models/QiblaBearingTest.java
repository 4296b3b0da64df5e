package com.teldalio.moazen.fragments.models;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The qibla rule: the initial great-circle bearing to the Kaaba, clockwise from true north, 0 to 360.
 */
public class QiblaBearingTest {

    @Test
    public void bearingMatchesTheKnownQiblaInEachQuarterOfTheCompass() {
        assertEquals(58.5, CalcQiblaFragment.qiblaBearing(40.7128, -74.0060), 0.1);  // New York
        assertEquals(119.0, CalcQiblaFragment.qiblaBearing(51.5074, -0.1278), 0.1);  // London
        assertEquals(136.1, CalcQiblaFragment.qiblaBearing(30.0444, 31.2357), 0.1);  // Cairo
        assertEquals(176.2, CalcQiblaFragment.qiblaBearing(24.4672, 39.6111), 0.1);  // Madinah, almost due south
        assertEquals(258.2, CalcQiblaFragment.qiblaBearing(25.2048, 55.2708), 0.1);  // Dubai
        assertEquals(295.2, CalcQiblaFragment.qiblaBearing(-6.2088, 106.8456), 0.1); // Jakarta, south of the equator
    }
}
