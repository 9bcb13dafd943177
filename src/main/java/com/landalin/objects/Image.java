/*
 * Draws a bitmap as a movable, scalable, rotatable canvas object with optional rounded corners,
 * border, opacity and drop shadow, and keeps the selection container's corners in step for hit
 * testing. Position lives in center_x/center_y, and scale and angle live in inherited fields. Each
 * frame, draw rebuilds the shared transform: it translates the bitmap's center onto that point,
 * then rotateAndScale scales and rotates about it. The same matrix is concatenated onto the
 * canvas, so the bitmap, border, container rectangle and rotated guide lines are all drawn in the
 * bitmap's own coordinates. isTouched tests against the corners last stored by draw or
 * setCenterXY.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.landalin.utils.Graphics;
import com.landalin.utils.Mathematic;

public class Image extends DynamicObject
{
	Bitmap image;
	/**
	 * Outline in the bitmap's own coordinates; draw strokes it only while it is non-null, which
	 * setBorder or setBorderWidth (with an image present) makes it.
	 */
	RectF borderRect;
	
	protected Paint paint = new Paint();
	protected Paint borderPaint;
	/**
	 * Used both to round the bitmap and as the border's round-rect radius in draw, so the two
	 * outlines match.
	 */
	protected int radius = 0;

	public Image()
	{
		this.category = IMAGE;		
	}	
	
	/**
	 * Needs a non-null bitmap; its native width becomes defSize, and the Mathematic and Matrix
	 * helpers that isTouched, rotate and draw rely on are created here.
	 */
	public Image(Bitmap img)
	{
		this.category = IMAGE;
		setImage(img);
		this.defSize = img.getWidth();
		math = new Mathematic();
		transform = new Matrix();
	}
	
	/**
	 * The bitmap is recycled and dropped, so methods that read its size (draw, getBoxCorners,
	 * setSize, rotate) need a new setImage afterwards.
	 */
	public void Destroy()
	{
		super.Destroy();
		
		paint = null;
		borderPaint = null;
		borderRect = null;
		
		if(image != null)
		{
			image.recycle();
			image = null;
		}
	}
	
	protected void init()
	{
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
	}
	@Override
	protected void createIcon()
	{		
		if(image == null) return;

		// The icon is a fixed ICON_SIZE square unfiltered scale; a radius of 75, half the side,
		// makes it a full circle.
		Bitmap bmp = Bitmap.createScaledBitmap(image, ICON_SIZE, ICON_SIZE, false);
		this.icon = Graphics.roundBitmap(bmp, 75);	
	}
	
	public void setImage(Bitmap bmp)
	{
		image = Bitmap.createBitmap(bmp);		
		createIcon();		
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAlpha(150);
		
		setOpacity(255);
	}
	
	public void setOpacity(int alpha)
	{
		super.setOpacity(alpha);
		
		if(borderPaint != null)
			borderPaint.setAlpha(alpha);			
	}
	
	public void setBorder(int size, int color)
	{
		// Replaces any earlier border paint and sizes the outline to the whole bitmap, (0,0) to
		// (width,height); with no image the rect stays empty.
		borderPaint = new Paint();
		borderPaint.setColor(color);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(size);	
		borderPaint.setAlpha(alpha);
		
		borderRect = new RectF();
		if(image != null) this.borderRect = getImageRect();
		
		this.createIcon();
	}
	
	public void setBorderWidth(int size)
	{		
		if(borderPaint == null) borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(size);	
		borderPaint.setAlpha(alpha);
		if(image != null) this.borderRect = getImageRect();
	}
	
	public void setBorderColor(int color)
	{
		// Only recolors and creates no outline rect, so a border set only this way is not drawn
		// until setBorder or setBorderWidth has made the rect.
		if(borderPaint == null) borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(color);	
		borderPaint.setAlpha(alpha);
	}		
	
	public int getBorderWidth()
	{
		if(borderPaint != null) return (int)borderPaint.getStrokeWidth();
		return 0;		
	}
	
	public int getBorderColor()
	{
		if(borderPaint != null) return borderPaint.getColor();
		return Color.WHITE;		
	}
	
	public Bitmap getImg(){
		return image;
	}
	public void setViewSize(int width, int height)
	{
		vWidth = width;
		vHeight = height;
	}	
	
	public void setShadow(boolean shadow)
	{
		super.setShadow(shadow);
	}
	
	/**
	 * While shadow is off the parameters are forced to zero, so draw hands getBitmapWithShadow a
	 * zero size and distance.
	 */
	public void setShadowParams(int size, int distance)
	{
		if(this.shadow)
			super.setShadowParams(size, distance);
		else
			super.setShadowParams(0,0);
	}
	
	public void setRound(int radius)
	{
		this.radius = radius;
	}
	
	public int getRound()
	{
		return radius;
	}
	@Override
	public void setColor(int color)
	{
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
	}
	@Override
	public int getColor()
	{
		return paint.getColor();
	}
	/**
	 * Stores the unrotated, unscaled padded box as the container corners, so hit tests right after
	 * a move ignore angle and scale until the next draw.
	 */
	@Override
	public void setCenterXY(int x, int y)
	{
		center_x = x;
		center_y = y;	
		container.setCorners(getBoxCorners());
	}
	
	public boolean isTouched(float x,float y)
	{
		Point[] corners = container.getCorners();
		return math.inPolygon(corners, x, y);
	}
	
	/**
	 * Halves use integer division: a width of 201 with boxPadding 0 gives halves of 100, so the
	 * box spans 200.
	 */
	public Point[] getBoxCorners()
	{
		Point[] corners = new Point[4];
		
		int width = image.getWidth() + boxPadding;
		int height = image.getHeight() + boxPadding;
		
		corners[0] = new Point(center_x - (width/2), center_y - (height/2));			
		corners[1] = new Point(center_x + (width/2), center_y - (height/2));			
		corners[2] = new Point(center_x + (width/2), center_y + (height/2));			
		corners[3] = new Point(center_x - (width/2), center_y + (height/2));
		
		return corners;
	}
	
	public RectF getImageRect()
	{
		RectF rect = new RectF();
		
		int width = image.getWidth();
		int height = image.getHeight();
		
		
		rect.left = 0;
		rect.top = 0;
		rect.right = width;
		rect.bottom = height;
		
		return rect;
	}
	
	public Point[] getBoxCorners(int n){
		return getBoxCorners();
	}
	public void move(int x, int y)
	{
		center_x += x;
		center_y += y;			
	}
	
	public void updateScaleFactor(float factor)
	{
		scaleFactor *= factor; 		
	}
	
	public void setScaleFactor(float factor)
	{
		scaleFactor *= factor; 
	}
	
	/**
	 * postRotate appends to whatever transform already holds, so the result depends on earlier
	 * calls; the unpadded corners are mapped clockwise from the top-left and truncated to int.
	 */
	public Point[] rotate(float degrees, float pX, float pY)
	{
		float verts[] = new float[8];		
		transform.postRotate(degrees, pX, pY);			
		
		verts[0] = 0;
		verts[1] = 0;
		verts[2] = image.getWidth();
		verts[3] = 0;
		verts[4] = image.getWidth();
		verts[5] = image.getHeight();
		verts[6] = 0;
		verts[7] = image.getHeight();
		
		transform.mapPoints(verts);
		
		Point[] corners = new Point[4];
		
		corners[0] = new Point((int)verts[0], (int)verts[1]);
		corners[1] = new Point((int)verts[2], (int)verts[3]);
		corners[2] = new Point((int)verts[4], (int)verts[5]);
		corners[3] = new Point((int)verts[6], (int)verts[7]);
		return corners;
	}
	
	/**
	 * Derives scale from a target width: size 100 on a 400-pixel-wide bitmap gives scaleFactor
	 * 0.25, while getSize still reports 400.
	 */
	public void setSize(float size)
	{		
		this.scaleFactor = size / image.getWidth();		
	}
	
	public int getSize()
	{
		if(image != null)
			return image.getWidth();
		return 0;
	}
	
	/**
	 * Scale is appended before rotation, both about the pivot; with the pivot at the center that
	 * point stays fixed. The padded box mapped here is the same rect that draw gives the
	 * container.
	 */
	public Point[] rotateAndScale(float degrees, float scaleFactor, float pX, float pY)
	{
		float verts[] = new float[8];		
		transform.postScale(scaleFactor, scaleFactor, pX, pY);
		transform.postRotate(degrees, pX, pY);			
				
		verts[0] = -boxPadding;
		verts[1] = -boxPadding;
		verts[2] = image.getWidth() + boxPadding;
		verts[3] = -boxPadding;
		verts[4] = image.getWidth() + boxPadding;
		verts[5] = image.getHeight() + boxPadding;
		verts[6] = -boxPadding;
		verts[7] = image.getHeight() + boxPadding;
		
		transform.mapPoints(verts);
		
		Point[] corners = new Point[4];
		
		corners[0] = new Point((int)verts[0], (int)verts[1]);
		corners[1] = new Point((int)verts[2], (int)verts[3]);
		corners[2] = new Point((int)verts[4], (int)verts[5]);
		corners[3] = new Point((int)verts[6], (int)verts[7]);
		return corners;
	}
	
	public void draw(Canvas canvas, boolean updateIconMode)
	{
		canvas.save();		
		
		int w = image.getWidth()/2;
		int h = image.getHeight()/2;

		// setTranslate discards last frame's scale and rotation. A 200x100 bitmap at (500,300) is
		// moved to (400,250), so local (100,50) lands on the pivot that rotateAndScale then uses.
		transform.setTranslate(center_x - (w), center_y - (h));
		container.setCorners(rotateAndScale(-angle,scaleFactor,center_x,center_y));		
		
		canvas.concat(transform);

		// A new bitmap is built every frame: rounded with radius, faded to alpha, then given a
		// black shadow offset by shadowDistance on both axes.
		Bitmap dBmp = Graphics.getAlphaBitmap(Graphics.roundBitmap(image, radius), alpha);
		dBmp = Graphics.getBitmapWithShadow(dBmp, Color.BLACK, shadowSize, shadowDistance, shadowDistance);
		canvas.drawBitmap(dBmp, 0, 0, null);
		if(borderRect != null) canvas.drawRoundRect(borderRect, radius,radius, borderPaint);
			
		// w and h are the half sizes, which is the bitmap's center in local coordinates, so these
		// lines cross at the pivot along the rotated axes.
		drawAngleCrossLines(canvas, w, h, angle, selected, updateIconMode);
												
		if (selected && !updateIconMode){
			
			container.setRect(-boxPadding, -boxPadding, image.getWidth() + boxPadding, image.getHeight() + boxPadding);
			container.draw(canvas);
		}		
		
		canvas.restore();		
		// After restore these guide lines run in screen space through the center, from 0 to the
		// view size; the stored corners are already in screen coordinates.
		drawCrossLines(canvas, selected, updateIconMode);
		if(container.isCorners && selected && !updateIconMode)
		{
			container.drawCorners(canvas);
		}
	}
	
	/**
	 * Borrows the shared centerCrossPaint, sets it to yellow and restores its color afterwards, so
	 * drawCrossLines keeps its own color; at angle 0 nothing is drawn.
	 */
	protected void drawAngleCrossLines(Canvas canvas, int centerX, int centerY, float angle, boolean selected, boolean updateIconMode)
    {
    	if(selected && !updateIconMode && angle != 0)
    	{
    			int color = centerCrossPaint.getColor();    		
    			centerCrossPaint.setColor(Color.YELLOW);
        		canvas.drawLine(-vWidth, centerY, vWidth, centerY, centerCrossPaint);
        		canvas.drawLine(centerX, -vHeight, centerX, vHeight, centerCrossPaint);
        		centerCrossPaint.setColor(color);
    	}    	
    }
	
	protected void drawCrossLines(Canvas canvas, boolean selected, boolean updateIconMode)
    {
    	if(selected && !updateIconMode)
    	{
   			canvas.drawLine(0, center_y, vWidth, center_y, centerCrossPaint);
      		canvas.drawLine(center_x, 0, center_x, vHeight, centerCrossPaint);    		
    	}    	
    }
	
	
	// border class
	protected class Border
	{
		Paint paint = new Paint();
		RectF rect = new RectF();		
		int radius;
		
		/**
		 * Copies the outer image's alpha and radius at construction; later changes to either reach
		 * this border only through setBorderParams.
		 */
		public Border(int color, int size)
		{
			paint.setColor(color);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(size);	
			paint.setAlpha(alpha);
			this.radius = Image.this.radius;
		}
		
		public void Destroy()
		{
			paint = null;
			rect = null;
		}
		
		public void setRect(int left, int top, int right, int bottom)
		{
			rect.left = left;
			rect.top = top;
			rect.right = right;
			rect.bottom = bottom;
		}
		
		public void setBorderParams(int color, int size)
		{
			paint.setColor(color);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(size);	
			paint.setAlpha(alpha);
			this.radius = Image.this.radius;
		}
		
		public void draw(Canvas canvas)
		{			
			canvas.drawRoundRect(rect, radius,radius, paint);			
		}
	}
			
}
