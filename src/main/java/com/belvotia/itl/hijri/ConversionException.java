/*
 * Unchecked exception with a message and optional cause, needing no throws declaration.
 */
package com.belvotia.itl.hijri;

public class ConversionException extends RuntimeException {

	public ConversionException( String message ) {
		super(message);
	}

	public ConversionException( String message, Throwable cause) {
		super(message, cause);
	}

}
