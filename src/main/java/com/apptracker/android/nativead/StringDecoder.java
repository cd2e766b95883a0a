/*
 * Hands back exactly the string it is given, null included, with no decoding step.
 */
package com.apptracker.android.nativead;

/**
 * The ad code hides its strings behind decode(). No decoder is written here: the argument comes
 * back as it is.
 */
public class StringDecoder {

	public static String decode(String value) {
		return value;
	}
}
