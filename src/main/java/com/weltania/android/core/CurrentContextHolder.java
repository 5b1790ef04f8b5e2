/*
 * Static slot for the current activity, filled by WeltaNiaChannel.attach and read by
 * ControlCenterPanel. It holds null until the first attach.
 */
package com.weltania.android.core;

import android.content.Context;

/** The game's current activity, set when a channel is attached. */
public class CurrentContextHolder {
	private static Context context;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		CurrentContextHolder.context = context;
	}
}
