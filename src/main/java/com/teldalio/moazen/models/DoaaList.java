/*
 * Holds an array of Doaa entries that is set and read back as the same array.
 */
package com.teldalio.moazen.models;

public class DoaaList {

    private Doaa[] doaas;

    public Doaa[] getDoaas() {
        return doaas;
    }

    public void setDoaas(Doaa[] doaas) {
        this.doaas = doaas;
    }
}
