package com.belvotia.itl.prayertime;

/**
 * The types times that can be calculated.
 * 
 */
public enum TimeType {
	/**
	 * The beginning of the fajr (morning) prayer.
	 */
	FAJR,
	SHUROOQ,
	/**
	 * The beginning of Zuhr (noon) prayer.
	 */
	ZUHR,
	/**
	 * The beginning of 'Asr (mid afternoon) prayer.
	 */
	ASSR,
	/**
	 * The beginning of Maghrib (sunset) prayer.
	 */
	MAGHRIB,
	/**
	 * The beginning of 'Ishaa' (night) prayer.
	 */
	ISHAA,
	/**
	 * IMSAAK and NEXTFAJR follow ISHAA, which makes eight constants in all, the same as
	 * Constants.TIME_TYPES_NUM.
	 */
	IMSAAK,
	NEXTFAJR
}
