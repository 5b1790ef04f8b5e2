/*
 * Static logging helpers that write everything under one tag.
 */
package com.weltania.android.utils;

import android.util.Log;

public class BRLogger {
	private static final String TAG = "WELTANIA";

	/** The message is a String.format pattern when arguments follow it. */
	public static void d(String message, Object... args) {
		// Without arguments the message is logged as it is, so a literal % in it cannot break
		// formatting.
		Log.d(TAG, args.length == 0 ? message : String.format(message, args));
	}

	public static void w(Throwable e) {
		Log.w(TAG, e);
	}

	public static void e(Throwable e, String message) {
		Log.e(TAG, message, e);
	}
}
