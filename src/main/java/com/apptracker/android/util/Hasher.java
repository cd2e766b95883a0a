/*
 * Turns any byte array into a 40-character lower-case hex SHA-1 string, two hex digits for each of
 * the digest's 20 bytes.
 */
package com.apptracker.android.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hasher {

	/** The SHA-1 digest of the bytes, in lower-case hex. */
	public static String hash(byte[] bytes) {
		try {
			StringBuilder hex = new StringBuilder();
			// %02x on a byte prints its unsigned value padded to two digits, so 10 gives 0a and -1
			// gives ff.
			for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
