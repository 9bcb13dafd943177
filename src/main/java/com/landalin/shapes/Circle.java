/*
 * Draws an oval filling its inherited rect, with an optional border stroke over the fill.
 */
package com.landalin.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public class Circle extends Square {

	public Circle()
	{
		shape = Shape.CIRCLE;
	}

	/**
	 * ICON_SIZE (150 px) icon with the oval inset 37px, so a 76px circle is centred.
	 */
	@Override
	protected void createIcon() {
		icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
		Canvas c = new Canvas(icon);
		float w = borderPaint.getStrokeWidth();
		// The icon outline is drawn 2 px wide, and the shape's own border width is restored
		// afterwards.
		borderPaint.setStrokeWidth(2);
		c.drawOval(new RectF(37, 37, 113, 113), borderPaint);
		borderPaint.setStrokeWidth(w);
	}
	

	public Circle(int color, int borderColor, int borderWidth)
	{
		super(color, borderColor, borderWidth);
		shape = Shape.CIRCLE;
	}

	@Override
	protected void drawShape(Canvas canvas)
	{
		canvas.drawOval(rect, fillPaint);
		if (borderPaint != null)
			canvas.drawOval(rect, borderPaint);
	}

	/**
	 * Left empty: the oval's bounds come from rect alone.
	 */
	@Override
	public void setPoints(int startX, int startY, int endX, int endY)
	{		
	}
}
