package com.belvotia.itl.prayertime;

/**
 * An angle in degrees, made from a decimal degree.
 */
public class Dms {
    private final int degree;

    /**
     * The whole degrees are kept; the fraction is truncated toward zero.
     */
    public Dms(double decimalDegree) {
        degree = (int) decimalDegree;
    }

    public int getDegree() {
        return degree;
    }
}
