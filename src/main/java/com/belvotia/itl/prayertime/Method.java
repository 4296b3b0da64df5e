package com.belvotia.itl.prayertime;

/**
 * A calculation method by its standard id (1 Egypt, 4 ISNA, 5 Muslim World League, 6 Umm al-Qura,
 * 12 Karachi), with minute offsets for the six times fajr, shurooq, zuhr, asr, maghrib, ishaa.
 * The twilight angles of each id are held by com.teldalio.moazen.utils.PrayTime.
 */
public class Method {
    private final int method;
    private double[] offsetMinutes = new double[6];
    private boolean useOffset;

    private Method(int method) {
        this.method = method;
    }

    public Method(Method method) {
        this(method.method);
        offsetMinutes = method.offsetMinutes.clone();
        useOffset = method.useOffset;
    }

    public static Method fromStandard(int method) {
        return new Method(method);
    }

    public int getMethod() {
        return method;
    }

    /**
     * The offsets count only while their use is switched on; otherwise all six are zero.
     */
    public double[] getOffsetMinutes() {
        return useOffset ? offsetMinutes : new double[6];
    }

    public void setOffsetMinutes(double[] offsetMinutes) {
        this.offsetMinutes = offsetMinutes;
    }

    public void setUseOffset(boolean useOffset) {
        this.useOffset = useOffset;
    }
}
