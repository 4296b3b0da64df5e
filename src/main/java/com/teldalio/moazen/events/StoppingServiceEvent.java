/*
 * Carries no data; a receiver can act only on the event's type.
 */
package com.teldalio.moazen.events;

public class StoppingServiceEvent {
}
