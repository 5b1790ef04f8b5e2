/*
 * Dialog bound to whatever activity CurrentContextHolder holds when the panel is constructed, so
 * it must be built after a channel is attached.
 */
package com.weltania.android.ui;

import android.app.Dialog;

import com.weltania.android.core.CurrentContextHolder;

/** The control center, opened by a tap on the floating ball: a dialog on the current activity. */
public class ControlCenterPanel extends Dialog {

	public ControlCenterPanel() {
		super(CurrentContextHolder.getContext());
	}
}
