package com.teldalio.moazen.models;

import java.io.Serializable;

/**
 * Defines offsets for the methods
 */
public class MethodOffsets implements Serializable {

    private static final long serialVersionUID = -1039751877828635277L;

    /**
     * Defines offsets for the methods; the default holds 6 elements.
     */
    private final double[] offsets;

    /**
     * The given array is kept as is, not copied, so later changes by the caller show through.
     */
    public MethodOffsets(double[] offsets) {
        this.offsets = offsets;
    }

    /**
     * Six zero offsets by default.
     */
    public MethodOffsets() {
        offsets = new double[6];
    }

    public double[] getOffsets() {
        return offsets;
    }
}
