/*
 * A straight line stored as two endpoints. It is drawn in local coordinates from (0,0) to the
 * endpoint difference, then shifted so its middle sits at the centre, and scaled and rotated about
 * that centre. Its selection frame is a band boxPadding above and below the line, and each draw
 * recomputes the frame corners from the same matrix.
 */
package com.landalin.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

public class Line extends Shape {

	int startX, startY;
	int endX, endY;
	
	/**
	 * Own field, set only by the two-argument constructor; it hides Shape's color, which
	 * Shape.setColor writes, so getColor returns this value.
	 */
	int color;

	public Line() {
		shape = Shape.LINE;
	}

	public Line(int color, int thickness) {
		shape = Shape.LINE;
		this.color = color;
		setBorder(thickness, color);
	}

	@Override
	protected void createIcon() {
		icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
		Canvas c = new Canvas(icon);
		float w = borderPaint.getStrokeWidth();
		borderPaint.setStrokeWidth(2);
		c.drawLine(37, 113, 113, 37, borderPaint);
		borderPaint.setStrokeWidth(w);
	}

	@Override
	public void setPoints(int startX, int startY, int endX, int endY) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
	}

	@Override
	public void init(int vWidth, int vHeight) {
		super.init(vWidth, vHeight);
		center_x = vWidth / 2;
		center_y = vHeight / 2;
		// An 800x600 view gives centre (400,300) and a horizontal line from (200,300) to
		// (600,300), so defSize is 400.
		int offset = vWidth / 4;
		setPoints(center_x - offset, center_y, center_x + offset, center_y);
		defSize = endX - startX;		
		container.setRect(startX - boxPadding, startY - boxPadding, endX + boxPadding, endY + boxPadding);
		container.setCorners(getBoxCorners());
	}

	@Override
	public void move(int dx, int dy) {
		center_x += dx;
		center_y += dy;
		// The centre and both endpoints move together, so their offsets stay the same.
		setPoints(startX + dx, startY + dy, endX + dx, endY + dy);
	}

	@Override
	public void setCenterXY(int centerX, int centerY) {
		// Only the centre changes; the endpoints keep their values, so the frame corners come from
		// the old endpoints until the next draw recomputes them.
		center_x = centerX;
		center_y = centerY;
		container.setCorners(getBoxCorners());
		container.setRect(getBoxCorners());
	}

	@Override
	public Point[] getBoxCorners() {
		return new Point[] {new Point(startX-boxPadding,startY-boxPadding),new Point(endX+boxPadding,endY-boxPadding)
				,new Point(endX+boxPadding,endY+boxPadding),new Point(startX-boxPadding,startY+boxPadding) };
	}

	@Override
	public void setSize(float size) {
		// A 400 px line with size 200 gives scaleFactor 0.5, which takes effect on the next draw.
		scaleFactor =  size/(endX - startX) ;
	}
	
	@Override
	public int getSize()
	{
		return endX - startX;
	}
	
	@Override
	public int getColor()
	{
		return color;
	}

	@Override
	public Point[] rotateAndScale(float angle,float scale,float px,float py)
	{		
		float points[] = new float[8];
		// Scales, then rotates, about (px,py), on top of the translation that draw sets. The
		// points are the padded band around a line running from (0,0) along x, spanning
		// ±boxPadding in y whatever the endpoint heights.
		transform.postScale(scale, scale, px, py);
		transform.postRotate(angle, px, py);
		points[0] = -boxPadding;
		points[1] = -boxPadding;
		points[2] = endX - startX + boxPadding;
		points[3] = -boxPadding;
		points[4] = endX - startX + boxPadding;
		points[5] = boxPadding;
		points[6] = -boxPadding;
		points[7] = boxPadding;
		
		transform.mapPoints(points);
		
		return new Point[] {new Point((int)points[0],(int)points[1]),new Point((int)points[2],(int)points[3]),
							new Point((int)points[4],(int)points[5]),new Point((int)points[6],(int)points[7])}; 
	}
	
	@Override
	public void draw(Canvas canvas, boolean preview) {
		canvas.save();
		int cX = (endX - startX) / 2;
		// cY is 0 for a horizontal line, so the line's midpoint lands on the centre.
		int cY = (endY - startY) / 2;
		transform.setTranslate(center_x - cX, center_y - cY);
		container.setCorners(rotateAndScale(-angle,scaleFactor,center_x,center_y));				
		canvas.concat(transform);
		// The canvas now carries the scale and rotation that rotateAndScale added to transform.
		canvas.drawLine(0, 0, endX - startX, endY - startY, borderPaint);
		drawAngleCrossLines(canvas,cX,cY,angle,selected,preview);
		if (selected && !preview)
		{
			container.setRect(-boxPadding, -boxPadding, endX - startX + boxPadding, + boxPadding);
			container.draw(canvas);
		}
		canvas.restore();
		drawCrossLines(canvas,selected,preview);
		if (container.isCorners && selected && !preview)
			container.drawCorners(canvas);
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public int getFillOpacity()
	{
		return 0;
	}
}
