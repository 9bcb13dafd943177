/*
 * Base for the editor's drawable shapes: it tags itself with the SHAPE category, records a colour
 * and its kind code, and leaves geometry, size, frame corners and drawing to subclasses.
 * init(vWidth, vHeight) must run before drawing; Heart and Line call it first in their own init
 * and then use container.
 */
package com.landalin.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.landalin.objects.Image;

public abstract class Shape extends Image
{
	/**
	 * Kind codes, stored in shape by each subclass constructor.
	 */
	public static final int LINE = 0;
	public static final int SQUARE = 1;
	public static final int CIRCLE = 2;
	public static final int TRIANGLE = 3;
	public static final int STAR = 4;
	public static final int HEART = 5;
	
	public int shape;
	
	int thickness;
	int color ;

	public Shape()
	{
		// The SHAPE category marks all shapes.
		category = SHAPE;
	}
	
	public Shape(int cColor, int thickness)
	{
		category = SHAPE;
		if (paint == null)
			paint = new Paint();
		setColor(cColor);
		setBorderWidth(thickness);
	}

	public void init(int vWidth, int vHeight)
	{
		setColor(Color.WHITE);		
		setViewSize(vWidth, vHeight);
		setBox(Color.BLUE, 2);
		setCenterCrossColor(Color.WHITE);
	}
	
	public int getShape()
	{
		return shape;
	}

	@Override
	public void setColor(int cColor)
	{
		super.setColor(cColor);
		// Forces fill style after the parent sets the colour, and keeps the colour for getColor.
		paint.setStyle(Paint.Style.FILL);
		color = cColor;
	}
	
	@Override
	public int getColor()
	{
		return color;
	}

	public abstract void setPoints(int startX, int startY, int endX, int endY);

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getFillOpacity();

	@Override
	public abstract void draw(Canvas canvas, boolean preview); 
	
	@Override
	public abstract Point[] getBoxCorners();

	@Override
	public abstract void setSize(float size);
	
	@Override
	public abstract int getSize();
}
