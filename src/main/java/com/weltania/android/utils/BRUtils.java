/*
 * Static helpers for emptiness checks, screen metrics, colour, orientation and toasts. Everything
 * except isEmpty, isNotEmpty and applyAlpha reads AppContextProvider's context, so those calls
 * fail with a NullPointerException before a channel is attached.
 */
package com.weltania.android.utils;

import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.weltania.android.core.AppContextProvider;

public class BRUtils {

	/** Null, or empty text. */
	public static boolean isEmpty(Object value) {
		// Only text can count as empty: an empty list or the number zero counts as not empty.
		return value == null || value instanceof CharSequence && ((CharSequence) value).length() == 0;
	}

	public static boolean isNotEmpty(Object value) {
		return !isEmpty(value);
	}

	public static int dpToPx(float dp) {
		// Rounded to the nearest pixel: at density 2.0, 1.5dp gives 3px.
		return Math.round(dp * displayMetrics().density);
	}

	/** The colour with its alpha scaled by the given fraction. */
	public static int applyAlpha(float alpha, int color) {
		// Scales the existing alpha rather than replacing it: 0.5 on an opaque colour gives
		// round(127.5) = 128.
		return Color.argb(Math.round(alpha * Color.alpha(color)), Color.red(color), Color.green(color), Color.blue(color));
	}

	public static int getScreenWidth() {
		return displayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return displayMetrics().heightPixels;
	}

	public static boolean isPortrait() {
		return AppContextProvider.getContext().getResources().getConfiguration().orientation
			== Configuration.ORIENTATION_PORTRAIT;
	}

	public static void shortToast(String text) {
		Toast.makeText(AppContextProvider.getContext(), text, Toast.LENGTH_SHORT).show();
	}

	private static DisplayMetrics displayMetrics() {
		return AppContextProvider.getContext().getResources().getDisplayMetrics();
	}

	/** A task whose failure is logged instead of thrown. */
	public abstract static class Worker implements Runnable {
		@Override
		public final void run() {
			try {
				// Catches Throwable, errors included, so a failing task never escapes run.
				onRunning();
			} catch (Throwable e) {
				BRLogger.e(e, "Worker failed");
			}
		}

		protected abstract void onRunning() throws Throwable;
	}
}
