/*
 * Thin wrappers over android.util.Log: d writes at debug priority, log at info priority.
 */
package com.apptracker.android.util;

import android.util.Log;

public class Logger {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void log(String tag, String msg) {
		Log.i(tag, msg);
	}
}
