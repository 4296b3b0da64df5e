package com.belvotia.itl.hijri;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Wrapper for locale-sensitive translated strings shared by various classes in
 * the calendar API.
 */
public final class HijriNames {
	private ResourceBundle res;

	/**
	 * Construct for a given locale.
	 * 
	 * @param loc
	 *            Locale to operate on ; set to default locale if this parameter
	 *            is null.
	 */
	public  HijriNames(Locale loc) {
		if (loc == null) {
			loc = Locale.getDefault();
		}
	}

	/**
	 * Look up the translated string for the given key.
	 * 
	 * @param key
	 *            Key to lookup
	 * @return the key itself.
	 */
	String get(String key)
	{
		// The key is returned unchanged, so callers receive the key text itself rather than a
		// translated string.
		return key;
	}

}
