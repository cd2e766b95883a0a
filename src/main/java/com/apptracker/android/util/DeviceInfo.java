/*
 * Reads the http.agent system property; the result is null when that property is unset.
 */
package com.apptracker.android.util;

public class DeviceInfo {

	/** The device's HTTP user agent, as the platform gives it in the http.agent property. */
	public static String getUserAgent() {
		return System.getProperty("http.agent");
	}
}
