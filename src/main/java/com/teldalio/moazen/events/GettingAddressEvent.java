/*
 * Immutable message wrapping a single City, fixed at construction and read back through getCity.
 */
package com.teldalio.moazen.events;

import com.teldalio.moazen.database.City;

public class GettingAddressEvent {
    private final City city;

    public GettingAddressEvent(City city) {
        this.city = city;
    }

    public City getCity() {
        return city;
    }
}
