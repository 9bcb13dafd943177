/*
 * Draws a rounded rectangle that can be moved, scaled and rotated, and keeps a padded selection
 * box around it. init lays the rect out in screen coordinates around the screen center. Each
 * frame, draw rebuilds the transform: it translates to the rect's top-left, then scales and
 * rotates about the center. It then maps the padded box corners through that transform for the
 * container and redraws the shape in local coordinates with the rect moved to the origin.
 * Subclasses reuse this rect, transform and box, and replace only drawShape and the icon.
 */
package com.landalin.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

import com.landalin.utils.Constants;

public class Square extends Shape {

	/**
	 * Shape bounds: in screen coordinates after init, and reset to a local origin by every draw.
	 */
	RectF rect;
	/**
	 * Created lazily by setFillColor, so it stays null after the no-argument constructor until
	 * setColor, setFillColor or init runs.
	 */
	Paint fillPaint;



	public Square() {
		this.shape = Shape.SQUARE;
		boxPadding = 80;

	}
	
	public Square(int color, int borderColor, int borderWidth) {
		this.shape = Shape.SQUARE;
		boxPadding = 80;
		setBorder(borderWidth, borderColor);
		setFillColor(color);
	}

	public void setFillColor(int color) {
		if(fillPaint == null){
			fillPaint = new Paint();
		}
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setDither(true);
		// Alpha is saved first so fill opacity survives a color change, because setColor also
		// replaces the alpha channel; a fresh Paint starts at 255.
		int a = fillPaint.getAlpha();
		fillPaint.setColor(color);
		fillPaint.setAlpha(a);
	}

	/**
	 * The overall opacity can only lower the fill alpha: with fill alpha 200, opacity 120 sets it
	 * to 120, while opacity 230 leaves it at 200.
	 */
	@Override
	public void setOpacity(int alpha) {
		super.setOpacity(alpha);
		
		if(fillPaint != null){
		int a = fillPaint.getAlpha();
		Log.e("a=", Integer.toString(a));
		Log.e("alpha=", Integer.toString(alpha));
		if(a > alpha){
		fillPaint.setAlpha(alpha);
		}
	     }
 	}
	
	public void setFillOpacity(int alpha){
		if(fillPaint != null){
			fillPaint.setAlpha(alpha);
		}
	}

    @Override
    public int getFillOpacity(){
    	// Reports 255, fully opaque, when no fill paint exists yet.
    	int alpha = 255;
    	if(fillPaint != null){
    		alpha = fillPaint.getAlpha();
    	}
    	return alpha;
    }	
	
	@Override
	public void setPoints(int x, int y, int x2, int y2) {
	}
	
	/**
	 * The shadow is offset the same distance right and down and blurred by the current shadowSize;
	 * a distance of zero removes it.
	 */
	@Override
	public void setShadowDistance(int distance) {
		shadowDistance = distance;
		if(distance != 0){
			fillPaint.setShadowLayer(shadowSize, distance, distance, Color.BLACK);
		}else{
			fillPaint.clearShadowLayer();
		}
	}
	/**
	 * Mirrors setShadowDistance: the new size becomes the blur radius, with the stored distance as
	 * both offsets.
	 */
	@Override
	public void setShadowSize(int size) {
		shadowSize = size;
		if(size != 0){
			fillPaint.setShadowLayer(size, shadowDistance, shadowDistance, Color.BLACK);
		}else{
			fillPaint.clearShadowLayer();
		}
	}
	@Override
	public void setColor(int color) {
		setFillColor(color);
		// The stored color is what getColor returns.
		this.color = color;
	}



	@Override
	public void init(int screen_x,int screen_y) {
		super.init(screen_x,screen_y);
		setFillColor(Constants.BLUE_GRAY);
		center_x = screen_x/2;
		center_y = screen_y/2;
		// The rect spans half the screen in each direction, so it is square only on a square
		// screen. On 1080x1920 it is (270,480)-(810,1440), 540 wide, and the container box padded
		// by 80 is (190,400)-(890,1520).
		int width = screen_x/4;
		int height = screen_y/4;
		rect = new RectF(center_x-width, center_y-height, center_x+width, center_y+height);

		defSize = rect.width();
		container.setRect((int)rect.left-boxPadding,(int)rect.top-boxPadding, (int)rect.right+boxPadding, (int)rect.bottom+boxPadding);
		container.setCorners(getBoxCorners());
	}
	@Override
	protected void createIcon() {
		icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(icon);
		// The stroke width is forced to 2 for the icon and restored afterwards, so the shape's own
		// border width is unchanged.
		float width = borderPaint.getStrokeWidth();
		borderPaint.setStrokeWidth(2);
		canvas.drawRect(37, 37, 113, 113, borderPaint);
		borderPaint.setStrokeWidth(width);
	}

	@Override
	public Point[] getBoxCorners() {
		// Corners run clockwise from top-left in screen coordinates. With the 540x960 rect above
		// and padding 80, the box is 700x1120, giving (190,400), (890,400), (890,1520) and
		// (190,1520); odd sizes lose a pixel to integer halving.
		Point[] corners = new Point[4];
		int width = (int) (rect.width()+2*boxPadding);
		int height = (int) (rect.height()+2*boxPadding);
		corners[0] = new Point(center_x-width/2, center_y-height/2);
		corners[1] = new Point(center_x+width/2, center_y-height/2);
		corners[2] = new Point(center_x+width/2, center_y+height/2);
		corners[3] = new Point(center_x-width/2, center_y+height/2);
		return corners;
	}

	@Override
	public int getColor() {
		return color;
	}


	@Override
	public void setSize(float newSize) {
		// Only the scale factor changes, and draw applies it: asking for 270 on a 540-wide rect
		// gives 0.5 while rect stays 540 wide.
		scaleFactor = newSize/getWidth();
	}

	@Override
	public int getSize() {
		return getWidth();
	}


	/**
	 * Устанавливает ширину объекта в пикселях
	 * @param width - ширина объекта в пикселях
	 */
	public void setWidth(int width) {
		rect.left = center_x-width/2;
		rect.right = center_x+width/2;

		setDefSize(width);
	}

	/**
	 * Возвращает ширину объекта в пикселях
	 * @return - ширина объекта в пикселях
	 */
	@Override
	public int getWidth() {
		return (int) rect.width();
	}

	/**
	 * Устанавливает высоту объекта в пикселях
	 * @param height высота объекта в пикселях
	 */
	public void setHeight(int height) {
		rect.top = center_y-height/2;
		rect.bottom = center_y+height/2;
	}

	/**
	 * Возвращает высоту объекта в пикселях
	 * @return - высота объекта в пикселях
	 */
	@Override
	public int getHeight() {
		return (int) rect.height();
	}
	@Override
	public Point[] rotateAndScale(float angle, float s, float dx, float dy){
		float[] verts = new float[8];

		transform.postScale(s, s, dx, dy);
		transform.postRotate(angle, dx, dy);

		verts[0] = -boxPadding;
		verts[1] = -boxPadding;
		verts[2] = rect.width()+boxPadding;
		verts[3] = -boxPadding;
		verts[4] = rect.width()+boxPadding;
		verts[5] = rect.height()+boxPadding;
		verts[6] = -boxPadding;
		verts[7] = rect.height()+boxPadding;

		transform.mapPoints(verts);

		Point[] r_corners = new Point[4];
		r_corners[0] = new Point((int)verts[0], (int)verts[1]); 
		r_corners[1] = new Point((int)verts[2], (int)verts[3]);
		r_corners[2] = new Point((int)verts[4], (int)verts[5]);
		r_corners[3] = new Point((int)verts[6], (int)verts[7]);
		return r_corners;
	}
	@Override
	public void draw(Canvas canvas, boolean preview) {
		
		canvas.save();
		int dx = (int) rect.width()/2;
		int dy = (int) rect.height()/2;
		// The translation puts the local origin at the rect's top-left, so the rect's middle lands
		// on (center_x, center_y) before scaling and rotating about that point.
		transform.setTranslate(center_x-dx, center_y-dy);
		// Container corners are refreshed in screen coordinates every frame, so drawCorners below
		// needs no transform.
		container.setCorners(rotateAndScale(-angle, scaleFactor, center_x, center_y));

		canvas.concat(transform);
		// From here on, rect is in local coordinates, and drawShape and the subclass paths depend
		// on this origin.
		rect.set(0, 0, rect.width(), rect.height());
		
		drawShape(canvas);
		drawAngleCrossLines(canvas, dx, dy, angle, selected, preview);
		if(selected && !preview){
		// The container rect uses the same local coordinates so that it is drawn under the
		// transform.
		container.setRect(-boxPadding,-boxPadding, (int)rect.width()+boxPadding, (int)rect.height()+boxPadding);
		container.draw(canvas);
		}
		
		// Once the transform is restored, the cross lines and corner handles are drawn in screen
		// coordinates.
		canvas.restore();
		drawCrossLines(canvas, selected, preview);
		if(container.isCorners && selected && !preview){
			container.drawCorners(canvas);
		}
	}
	
    protected void drawShape(Canvas canvas){
		// The fill is drawn before the border so the outline sits on top.
		canvas.drawRoundRect(rect, radius, radius, fillPaint);
		if(borderPaint != null){
			canvas.drawRoundRect(rect, radius, radius, borderPaint);
		}
    }
}
