/*
 * Draws a heart built from four cubic curves, scaled to the width and height of the inherited
 * rect, first filled and then stroked when a border paint exists. init sizes the frame from rect.
 * Each draw pass rebuilds the path and overwrites rect with the path's bounds.
 */
package com.landalin.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class Heart extends Square {
	
	Path shapePath;

	public Heart() {
		shape = Shape.HEART;
	}

	public Heart(int color, int borderColor, int borderWidth) {
		super(color, borderColor, borderWidth);
		shape = Shape.HEART;
	}

	@Override
	public void init(int vWidth, int vHeight) {
		super.init(vWidth, vHeight);
		shapePath = calcPath(vWidth / 2, vHeight / 2);
		defSize = rect.width();		
		container.setRect((int)rect.left - boxPadding, (int)rect.top - boxPadding, (int)rect.right + boxPadding, (int)rect.bottom + boxPadding);
		container.setCorners(getBoxCorners());
	}
	
	@Override
	protected void createIcon() {
		icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
		Canvas c = new Canvas(icon);
		float w = borderPaint.getStrokeWidth();
		borderPaint.setStrokeWidth(2);
		// Shifts by 38 px on each axis the heart that calcPath(75,75) builds in the box from (0,0)
		// to (75,75).
		c.translate(38, 38);
		
		Path p = calcPath(75,75);
		c.drawPath(p, borderPaint);
		
		borderPaint.setStrokeWidth(w);
	}

	@Override
	protected void drawShape(Canvas canvas) {
		drawHeart(canvas,fillPaint);
		if (borderPaint != null)
			drawHeart(canvas,borderPaint);
	}
	
	private Path calcPath(int centerX,int centerY)
	{
		Path p = new Path();
		// Despite the parameter names, the heart fills the box from (0,0) to (centerX, centerY):
		// the top dip is at (centerX/2, centerY/5) and the tip at (centerX/2, centerY). With 75,
		// integer division gives (37,15) and (37,75).
		p.moveTo(centerX / 2, centerY / 5);		
		p.cubicTo( (centerX * 5) / 14,  0, 
				0,  centerY / 15, 
				centerX  / 28,  (centerY * 2) / 5);
		
		p.cubicTo(centerX  / 14,  (centerY * 2) / 3, 
                (centerX * 3 ) /  7,  (centerY * 5) / 6,
                centerX  / 2,  centerY);
            
		p.cubicTo((centerX * 4) / 7,  (centerY * 5) / 6, 
                (centerX * 13 ) / 14,  (centerY * 2) / 3, 
                (centerX * 27) / 28,  (centerY * 2) / 5);
            
		p.cubicTo(centerX,  centerY / 15, 
				(centerX * 9) / 14,  0,
				centerX / 2,  centerY / 5);		
	
		return p;
	}
	
	private void drawHeart(Canvas canvas,Paint paint)
	{				
		shapePath = calcPath((int)rect.width(), (int)rect.height());
		// rect becomes the path's bounds, so later reads of rect see the drawn heart's box.
		shapePath.computeBounds(rect, false);
		canvas.drawPath(shapePath, paint);
	}

	@Override
	public void setPoints(int startX, int startY, int endX, int endY) {
	}

}
