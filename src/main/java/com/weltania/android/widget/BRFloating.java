/*
 * Custom view that draws a filled, anti-aliased circle in the theme colour, which is read once at
 * construction.
 */
package com.weltania.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.weltania.android.R;

/** The floating ball: a solid circle in the theme colour. */
public class BRFloating extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BRFloating(Context context) {
		super(context);
		paint.setColor(context.getColor(R.color.weltania_theme));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius uses the shorter side: a 100x60 view gets a circle of radius 30 centred at
		// (50, 30).
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
	}
}
