/*
 * Immutable value that carries an alarm time in milliseconds with two int codes, type and
 * contentType, all fixed by the constructor and only read back.
 */
package com.teldalio.moazen.models;

public class AlarmItem {

    private final long timeInMillisec;
    private final int type;
    private final int contentType;

    public AlarmItem(long timeInMillisec, int type, int contentType) {
        this.timeInMillisec = timeInMillisec;
        this.type = type;
        this.contentType = contentType;
    }

    public long getTimeInMillisec() {
        return timeInMillisec;
    }

    public int getType() {
        return type;
    }

    public int getContentType() {
        return contentType;
    }
}
