/*
 * Draws a star inside Square's rect, reusing its transform, selection box and paints. init sets
 * five rays, an outer radius of a quarter of the screen width and an inner radius of half that.
 * drawShape rebuilds the path on every draw from the current rect width, so setRays and
 * setInRadius take effect on the next frame.
 */
package com.landalin.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;

public class Star extends Square {

	int rays;

	/**
	 * The outer radius, overwritten with half the rect width on each draw.
	 */
	int outR;

	/**
	 * The inner radius in pixels; setInRadius converts a percentage of outR into it.
	 */
	int inR;
	
	Path shapePath;
	public static final int MIN_RAYS = 5;
	
	public Star(){
		super();
		shape = Shape.STAR;
	}

	public Star(int color, int borderColor, int borderWidth) {
		super(color, borderColor, borderWidth);
		shape = Shape.STAR;
	}
	@Override
	
	public void init(int screen_x,int screen_y){
		super.init(screen_x,screen_y);
		rays = MIN_RAYS;
		outR = screen_x/4;
		inR = outR/2;
		shapePath = calcPath(center_x, center_y, inR, outR, rays);
		defSize = rect.width();
		container.setRect((int)rect.left-boxPadding,(int)rect.top-boxPadding, (int)rect.right+boxPadding, (int)rect.bottom+boxPadding);
		container.setCorners(getBoxCorners());
	}
	@Override
	protected void createIcon() {
		icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(icon);
		float width = borderPaint.getStrokeWidth();
		borderPaint.setStrokeWidth(2);
		// The icon star is centered at (75,75) with radii 18 and 37, inside the same 37–113 box
		// the square icon uses.
		canvas.drawPath(calcPath(75, 75, 18, 37, MIN_RAYS), borderPaint);
		borderPaint.setStrokeWidth(width);
	}
	
	public void setRays(int rays) {
	    this.rays = rays;
	  }

	public int getRays(){
		return rays;
	}
	
	/**
	 * @param value inner radius as a percentage of the outer radius
	 */
	public void setInRadius(int value){
		// Integer percentage of the current outer radius: outR 270 and value 40 give 108. The
		// value is kept in pixels, so a later change to outR does not rescale it.
		inR = (outR* value)/100;
	}
	
	public int getInRadius(){
		return inR;
	}

	public int getRadiusInPersent(){
		// Reverses setInRadius with integer division: 108*100/270 = 40.
		return (inR*100)/outR;
	}
	
	@Override
	protected void drawShape(Canvas canvas){
		// The center is the middle of the local rect, which draw has moved to the origin; the
		// outer radius follows the width only.
		outR = (int) rect.width()/2;
		shapePath = calcPath((int) rect.width()/2, (int) rect.height()/2, inR, outR, rays);
		drawStar(canvas, fillPaint);
		if(borderPaint != null){
			drawStar(canvas, borderPaint);
		}
	}


	/**
	 * Starts at an outer vertex at 2*rayAngle-90 degrees, then steps half a ray angle 2*rays
	 * times, using the inner radius on odd steps and the outer radius on even ones, so the last
	 * step lands back on the start. Angles grow clockwise on the y-down canvas, and one outer
	 * vertex always sits at -90°, straight up: for 5 rays, rayAngle is 72, the start is 54°, and
	 * the outer vertices fall at 54, 126, 198, 270 and 342°. Coordinates are truncated to int.
	 */
	private Path calcPath(int cX, int cY, int innerRadius, int outRadius,int rays2) {
		int side = rays2*2;
		float phaze;
		float rayAngle = 360.0F / rays2;
		float halfRayAngle = (float)Math.toRadians(rayAngle/2);
		float angle = (float)Math.toRadians(rayAngle - (90-rayAngle));

		double x,y;

		Point p = new Point();
		Path shapePath = new Path();
		x = outRadius*Math.cos(angle)+cX;
		y = outRadius*Math.sin(angle)+cY;
		p.x = (int)x;
		p.y = (int)y;

		shapePath.moveTo(p.x, p.y);

		// alternate between inner and outer vertices
		for (int i=1; i<side+1; i++) {
			if (i % 2 == 0) {
				phaze = outRadius;
			} else {
				phaze = innerRadius;
			}
			angle = angle + halfRayAngle;
			x = (phaze * Math.cos(angle)) + cX;
			y = (phaze * Math.sin(angle)) + cY;
			p.x = (int)x;
			p.y = (int)y;
			shapePath.lineTo(p.x, p.y);
		}
		shapePath.close();
		return shapePath;
	}
	/**
	 * Same walk as the other overload, but centered in a width x height box with radii of half and
	 * a quarter of the width.
	 */
	private Path calcPath(int width,int height,int rays2) {
		int cX = width/2;
		int innerRadius = width /4;
		int outRadius = width /2;
		int cY = height/2;
		
		
		
		int side = rays2*2;
		
		float rayAngle = 360.0F / rays2;
		float angle = (float)Math.toRadians(rayAngle - (90-rayAngle));
		Log.e("startAngle= ", Float.toString(rayAngle - (90-rayAngle)));
		
		float halfRayAngle = (float)Math.toRadians(rayAngle/2);
		
		float phaze;
		double x,y;

		Point p = new Point();
		Path shapePath = new Path();
		x = outRadius*Math.cos(angle)+cX;
		y = outRadius*Math.sin(angle)+cY;
		p.x = (int)x;
		p.y = (int)y;
		Log.e("startX= ", Integer.toString(p.x));
		Log.e("startY= ", Integer.toString(p.y));

		shapePath.moveTo(p.x, p.y);

		for (int i=1; i<side+1; i++) {
			if (i % 2 == 0) {
				phaze = outRadius;
			} else {
				phaze = innerRadius;
			}
			angle = angle + halfRayAngle;
			x = (phaze * Math.cos(angle)) + cX;
			y = (phaze * Math.sin(angle)) + cY;
			p.x = (int)x;
			p.y = (int)y;
			shapePath.lineTo(p.x, p.y);
		}
		shapePath.close();
		return shapePath;
	}
	
	
	/**
	 * Draws the path last built by init or drawShape.
	 */
	private void drawStar(Canvas canvas, Paint paint){
		canvas.drawPath(shapePath, paint);
	}

	
	@Override
	public void setPoints(int x, int y, int x2, int y2) {
	}
}
