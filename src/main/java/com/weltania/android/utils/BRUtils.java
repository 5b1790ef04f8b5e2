package com.weltania.android.utils;

public class BRUtils {

	/** Not null, and not empty for text. */
	public static boolean isNotEmpty(Object value) {
		return value != null && !(value instanceof CharSequence && ((CharSequence) value).length() == 0);
	}
}
