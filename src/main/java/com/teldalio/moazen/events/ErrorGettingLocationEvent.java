/*
 * Immutable message holding one error text, fixed at construction and read through getMsg.
 */
package com.teldalio.moazen.events;

public class ErrorGettingLocationEvent {
    private final String msg;

    public ErrorGettingLocationEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
