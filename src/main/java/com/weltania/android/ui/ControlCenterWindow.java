/*
 * PopupWindow subclass whose only addition is a static, unsynchronised reference shared by all
 * callers.
 */
package com.weltania.android.ui;

import android.widget.PopupWindow;

/** The control center shown as a window of its own; current is the one last opened. */
public class ControlCenterWindow extends PopupWindow {
	public static ControlCenterWindow current;
}
