/*
 * Immutable message carrying one prayer id; AzanFragment.clickOnPray receives it from the bus.
 */
package com.teldalio.moazen.events;

public class AdjustSelectedPrayEvent {

    private final int prayId;

    public AdjustSelectedPrayEvent(int prayId) {
        this.prayId = prayId;
    }

    public int getPrayId() {
        return prayId;
    }
}
