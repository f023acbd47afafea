/*
 * Each onDraw paints a 270-degree arc, advances the start angle and, while the view is visible,
 * asks for another draw 30 ms later, so the spin is a self-posting redraw loop.
 */
package com.welrivo.UI.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open arc that turns while the view is shown, for a load of unknown length.
 */
public class ProgressWheel extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private float angle;

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.GRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is a tenth of the shorter side, and the arc's box is inset by it: a 100x100
		// view gives stroke 10 and a box from 10 to 90.
		float stroke = Math.min(getWidth(), getHeight()) / 10f;
		paint.setStrokeWidth(stroke);
		bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		canvas.drawArc(bounds, angle, 270, false, paint);
		angle = (angle + 12) % 360;
		// Once the view is not VISIBLE at draw time, no further redraw is posted and the loop
		// ends.
		if (getVisibility() == VISIBLE)
			postInvalidateDelayed(30);
	}
}
