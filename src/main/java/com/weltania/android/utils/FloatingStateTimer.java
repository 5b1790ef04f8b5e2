/*
 * Posts one delayed restore on the main looper, so the consumer always runs on the main thread.
 * start first cancels any pending restore, so repeated starts push the deadline back instead of
 * stacking calls.
 */
package com.weltania.android.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/** Restores a hidden floating ball after a fixed delay; the callback hears false (not restored by hand). */
public class FloatingStateTimer {
	public static final long DELAY_MILLIS = 10_000;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable restore;

	public FloatingStateTimer(Consumer<Boolean> onRestore) {
		restore = () -> onRestore.accept(false);
	}

	public void start() {
		cancel();
		handler.postDelayed(restore, DELAY_MILLIS);
	}

	public void cancel() {
		handler.removeCallbacks(restore);
	}
}
