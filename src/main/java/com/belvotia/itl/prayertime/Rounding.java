package com.belvotia.itl.prayertime;

/**
 * The rounding type of the calculated prayer times.
 * 
 */
public enum Rounding {
	/**
	 * No rounding
	 */
	NONE,
	/**
	 * Constants are declared in a fixed order, so reordering them changes every ordinal() value.
	 */
	NORMAL,
	SPECIAL,
	AGGRESSIVE
}
