/*
 * Holds one prayer's alarm settings per slot in four parallel six-entry arrays, indexed by the
 * same prayer index. The defaults turn every alarm on, give slot 0 voice 0 and the rest voice 1,
 * and set zero lead minutes and type 0.
 */
package com.teldalio.moazen.models;

import java.io.Serializable;

public class AdjustPrays implements Serializable {

    /**
     * FILE VERSION
     */
    private static final long serialVersionUID = 1758165347588263036L;

    private final int[] voiceIds = {0, 1, 1, 1, 1, 1};
    private final boolean[] isAlarm = {true, true, true, true, true, true};
    private final int[] beforeMins = {0, 0, 0, 0, 0, 0};
    private final int[] alarmTypes = {0, 0, 0, 0, 0, 0};


    /**
     * Each getter hands back the field's own array, so a caller who changes an entry changes this
     * object.
     */
    public int[] getBeforeMins() {
        return beforeMins;
    }

    public boolean[] isAlarm() {
        return isAlarm;
    }

    public int[] getVoiceIds() {
        return voiceIds;
    }

    public int[] getAlarmTypes() {
        return alarmTypes;
    }
}
