/*
 * Holds one int; AzanFragment.swipeWheel moves to the previous day cell on 0 and to the next on
 * any other value.
 */
package com.teldalio.moazen.events;

public class SwipingEvent {
    private final int type;

    public SwipingEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
