/*
 * Static slot for the application context, filled by WeltaNiaChannel.attach. getContext returns
 * null until then, and each later attach replaces the value.
 */
package com.weltania.android.core;

import android.content.Context;

/** The application context, set when a channel is attached. */
public class AppContextProvider {
	private static Context context;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		AppContextProvider.context = context;
	}
}
