/*
 * Draws an isosceles triangle inside Square's rect, reusing its layout, transform and selection
 * box. drawShape turns the current rect, which draw has moved to local coordinates, into a path
 * through calcPath, fills it and then strokes the border. The icon uses the same path builder on a
 * fixed box.
 */
package com.landalin.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

public class Triangle extends Square {

	public Triangle(){
		super();
		shape = Shape.TRIANGLE;
	}

	public Triangle(int color, int borderColor, int borderWidth) {
		super(color, borderColor, borderWidth);
		shape = Shape.TRIANGLE;
	}
	
	@Override
	protected void createIcon() {
		icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(icon);
		float width = borderPaint.getStrokeWidth();
		borderPaint.setStrokeWidth(2);
		canvas.drawPath(calcPath(new RectF(37, 37, 113, 113)), borderPaint);
		borderPaint.setStrokeWidth(width);
	}
	
	/**
	 * Builds an isosceles triangle with its apex at the top center of the rect.
	 */
	public Path calcPath(RectF rect){
		// Vertices run bottom-left, top-center, bottom-right; for the icon box (37,37)-(113,113)
		// they are (37,113), (75,37) and (113,113). The explicit line back to p1, plus close,
		// seals the outline for stroking.
		PointF p1 = new PointF(rect.left, rect.bottom);
		PointF p2 = new PointF(rect.left+rect.width()/2, rect.top);
		PointF p3 = new PointF(rect.right, rect.bottom);
		Path shapePath = new Path();
		shapePath.moveTo(p1.x, p1.y);
		shapePath.lineTo(p2.x, p2.y);
		shapePath.lineTo(p3.x, p3.y);
		shapePath.lineTo(p1.x, p1.y);
		
		shapePath.close();
		return shapePath;
	}
	@Override
	protected void drawShape(Canvas canvas){
		drawTriangle(canvas, rect, fillPaint); // Заливка
		if(borderPaint != null){
			drawTriangle(canvas, rect, borderPaint);  // Рамка
		}
	}

	/**
	 * Builds a path through three arbitrary points rather than from the rect; drawShape uses the
	 * rect overload.
	 */
	public void drawTriangle(Canvas canvas, PointF p1, PointF p2, PointF p3, Paint paint){
		Path shapePath = new Path();
		shapePath.moveTo(p1.x, p1.y);
		shapePath.lineTo(p2.x, p2.y);
		shapePath.lineTo(p3.x, p3.y);
		shapePath.lineTo(p1.x, p1.y);
		shapePath.close();
		canvas.drawPath(shapePath, paint);
	}

	public void drawTriangle(Canvas canvas, RectF rect, Paint paint){
		// A new path is built on every call, so changes to rect show on the next draw.
		canvas.drawPath(calcPath(rect), paint);
	}
	@Override
	public void setPoints(int x, int y, int x2, int y2) {
	}
	
}
