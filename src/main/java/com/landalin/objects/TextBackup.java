/*
 * Keeps one movable, rotatable block of text for a canvas editor. The string is laid out in a
 * DynamicLayout whose width comes from the measured text bounds, then drawn shifted so its middle
 * sits at (center_x, center_y) and rotated by -angle about that point. Each change to text,
 * typeface or alignment rebuilds the layout and the hit-test corners, and each draw replaces the
 * corners with rotated ones, which isTouched tests. setBox must run before setCenterXY, draw or
 * Destroy, which all use txtBox; setViewSize must run before setText for the width clamp to apply.
 */
package com.landalin.objects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;

import com.landalin.utils.Mathematic;

public class TextBackup
{
	int id;
	/**
	 * Shared by rotate and draw: draw resets it with setTranslate, rotate adds the rotation, and
	 * draw then concatenates it onto the canvas.
	 */
	private Matrix transform;
	
	String mText;
	DynamicLayout mTextLayout;

	// **** Text property ****//
	TextPaint paint = new TextPaint();
	Paint rectPaint = new Paint(), centerCrossPaint = new Paint();
	/**
	 * Extra pixels added to the layout width; measured text 300 px wide gives a layout 400 px
	 * wide.
	 */
	final int LAYOUT_PADDING = 100;

	private float scaleFactor = 1.0f;
	float angle = 0, absAngle = 0;
	int center_x, center_y;
	Layout.Alignment align = Layout.Alignment.ALIGN_CENTER;
	public static final Layout.Alignment alignment[] = { Layout.Alignment.ALIGN_CENTER, Layout.Alignment.ALIGN_NORMAL,
			Layout.Alignment.ALIGN_OPPOSITE };
	boolean selected = false;

	// ***** Touch check property ****//
	Point[] txtBoxCorners = new Point[4];
	Mathematic math;
	int vWidth, vHeight;

	/**
	 * Selection frame: a stroked rectangle drawn in layout coordinates and, when built with
	 * dCorners, filled circles at corner points in view coordinates.
	 */
	private class Box
	{
		Rect rect = new Rect();
		Paint paint = new Paint();
		Paint cPaint;
		boolean isCorners;
		Point[] corners;
		int cRadius;

		public Box(int color, int thickness, boolean dCorners)
		{
			// Without dCorners, corners and cPaint stay null and isCorners stays false, so
			// setCornersParams and drawCorners do nothing.
			if (dCorners)
			{
				isCorners = dCorners;
				corners = new Point[4];
				cPaint = new Paint();
				cPaint.setColor(Color.WHITE);
				cPaint.setStyle(Paint.Style.FILL);
				cRadius = 15;
			}

			paint.setColor(color);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(thickness);
		}

		public void Destroy()
		{
			cPaint = null;
			rect = null;
			corners = null;
		}

		public void setRect(int left, int top, int right, int bottom)
		{
			rect.left = left;
			rect.top = top;
			rect.right = right;
			rect.bottom = bottom;
		}

		public void setCorners(Point[] dCorners)
		{
			// Copies each point, so later changes to the caller's points do not move the drawn
			// corners.
			this.corners = new Point[dCorners.length];
			for (int i = 0; i < corners.length; i++)
				corners[i] = new Point(dCorners[i].x, dCorners[i].y);
		}

		public void setCornersParams(int cColor, int dCornersRadius)
		{
			if (isCorners)
			{
				cPaint.setColor(cColor);
				cRadius = dCornersRadius;
			}
		}

		public void draw(Canvas canvas)
		{
			canvas.drawRect(rect, paint);
		}

		public void drawCorners(Canvas canvas)
		{
			if (isCorners)
			{
				for (int i = 0; i < corners.length; i++)
					canvas.drawCircle(corners[i].x, corners[i].y, cRadius, cPaint);
			}
		}
	}

	Box txtBox;

	public TextBackup()
	{
		math = new Mathematic();
		transform = new Matrix();
	}

	public TextBackup(String text)
	{
		setText(text);
		math = new Mathematic();
		transform = new Matrix();
	}

	/**
	 * After this, draw, setText and the other methods that use these fields throw
	 * NullPointerException.
	 */
	public void Destroy()
	{
		paint = null;
		rectPaint = null;
		centerCrossPaint = null;
		mTextLayout = null;
		math = null;
		txtBox.Destroy();
		txtBoxCorners = null;
		transform = null;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	private void init()
	{
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);

		rectPaint.setColor(Color.GREEN);
		rectPaint.setStyle(Paint.Style.STROKE);
		rectPaint.setStrokeWidth(1);
	}

	public void setText(String text)
	{
		mText = text;
		// The layout width comes from the string's text bounds, and setTextCorners then re-centres
		// the hit box on the new layout size.
		setLayout(getTextRect().width());
		setTextCorners(getTextRect().width());
	}

	public String getText()
	{
		return mText;
	}

	public void select()
	{
		selected = true;
	}

	public void deselect()
	{
		selected = false;
	}

	public void setShadow(boolean flag)
	{
		if (flag)
			paint.setShadowLayer(5, 5, 5, Color.BLACK);
		else
			paint.clearShadowLayer();
	}

	public void setViewSize(int vWidth, int vHeight)
	{
		this.vWidth = vWidth;
		this.vHeight = vHeight;
	}

	public void setColor(int color)
	{
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
	}

	public void setBox(int color, int thickness)
	{
		// The frame is drawn 2 px thick with yellow corner circles of radius 15, whatever
		// thickness is passed.
		txtBox = new Box(color, 2, true);
		txtBox.setCornersParams(Color.YELLOW, 15);
	}

	public void setCenterCrossColor(int color)
	{
		centerCrossPaint.setColor(color);
		centerCrossPaint.setStyle(Paint.Style.STROKE);
		centerCrossPaint.setStrokeWidth(1);
	}

	public void setTextSize(float size)
	{
		paint.setTextSize(size);
	}

	public float getTextSize()
	{
		return paint.getTextSize();
	}

	public void setTypeface(Typeface font)
	{
		paint.setTypeface(font);
		setLayout(getTextRect().width());
		setTextCorners(getTextRect().width());
	}

	public Typeface getTypeface()
	{
		return paint.getTypeface();
	}

	public void setAlignment(Layout.Alignment alignment)
	{
		align = alignment;
		setLayout(getTextRect().width());
		setTextCorners(getTextRect().width());
	}

	public void setCenterXY(int centerX, int centerY)
	{
		center_x = centerX;
		center_y = centerY;
		// Recomputes the axis-aligned corners at the new centre and copies them into the frame;
		// the next draw replaces them with rotated ones.
		setTextCorners(getTextRect().width());
		txtBox.setCorners(txtBoxCorners);
	}

	public int getCenterX()
	{
		return center_x;
	}

	public int getCenterY()
	{
		return center_y;
	}

	public void addAngle(float value)
	{
		angle += value;
	}

	public void setAngle(float value)
	{
		angle = value;
	}
	
	public void setAbsAngle(float value)
	{
		absAngle = value;
	}

	public float getAngle()
	{
		return angle;
	}

	public void setLayout(int textWidth)
	{
		// clamp the layout width to the view width when it is known
		if (vWidth != 0)
			if (textWidth > vWidth)
				textWidth = vWidth;
		mTextLayout = null;
		// Line-spacing multiplier 1, no added spacing and no font padding; an empty string still
		// gets a 100 px wide layout.
		mTextLayout = new DynamicLayout(mText, paint, textWidth + LAYOUT_PADDING, align, 1, 0, false);
	}

	public void setTextCorners(int textWidth)
	{
		if (mTextLayout == null)
			setLayout(textWidth);
		// Uses the built layout's width rather than the argument, so the padding and clamping are
		// included. For example, a 300x60 layout centred at (500,400) gives corners (350,370),
		// (650,370), (650,430) and (350,430).
		textWidth = mTextLayout.getWidth();
		int textHeight = mTextLayout.getHeight();

		txtBoxCorners[0] = new Point(center_x - textWidth / 2, center_y - textHeight / 2);
		txtBoxCorners[1] = new Point(center_x + textWidth / 2, center_y - textHeight / 2);
		txtBoxCorners[2] = new Point(center_x + textWidth / 2, center_y + textHeight / 2);
		txtBoxCorners[3] = new Point(center_x - textWidth / 2, center_y + textHeight / 2);
	}

	public boolean isTouched(float x, float y)
	{
		// Meaningful only after setTextCorners or draw has filled all four corners.
		return math.inPolygon(txtBoxCorners, x, y);
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void move(int x, int y)
	{
		center_x += x;
		center_y += y;

		setTextCorners(getTextRect().width());
	}

	public Rect getTextRect()
	{
		Rect rect = new Rect();
		paint.getTextBounds(mText, 0, mText.length(), rect);
		return rect;
	}
	
	public Point[] rotate(float angle,float cX,float cY)
	{		
		float points[] = new float[8];
		// postRotate composes onto whatever transform already holds, so a call from outside draw
		// adds to the earlier rotation.
		transform.postRotate(angle, cX, cY);
		// Corners of the layout rectangle in layout coordinates, mapped through the translation
		// and rotation into view coordinates.
		points[0] = 0;
		points[1] = 0;
		points[2] = mTextLayout.getWidth();
		points[3] = 0;
		points[4] = mTextLayout.getWidth();
		points[5] = mTextLayout.getHeight();
		points[6] = 0;
		points[7] = mTextLayout.getHeight();
		transform.mapPoints(points);
		
		return new Point[] {new Point((int)points[0],(int)points[1]),new Point((int)points[2],(int)points[3]),
							new Point((int)points[4],(int)points[5]),new Point((int)points[6],(int)points[7])}; 
	}

	public void draw(Canvas canvas, boolean preview)
	{
		canvas.save();
		int cX = mTextLayout.getWidth() / 2;
		int cY = mTextLayout.getHeight() / 2;
		// Places the layout so that its middle lands on the centre; a 300x60 layout at (500,400)
		// is shifted by (350,370).
		transform.setTranslate(center_x - cX, center_y - cY);
		txtBoxCorners = rotate(-angle, center_x, center_y);
		txtBox.setCorners(txtBoxCorners);
		canvas.concat(transform);
		mTextLayout.draw(canvas);		
		if (selected && !preview)
		{
			// In the rotated canvas, these yellow lines follow the text's own axes through its
			// middle; the paint's colour is restored afterwards.
			if (angle != 0)
			{				
				int col = centerCrossPaint.getColor();
				centerCrossPaint.setColor(Color.YELLOW);
				canvas.drawLine(-vWidth, cY, vWidth, cY, centerCrossPaint);
				canvas.drawLine(cX, -vHeight, cX, vHeight, centerCrossPaint);
				centerCrossPaint.setColor(col);
			}
			// The rectangle is given in layout coordinates, so the frame rotates with the text.
			txtBox.setRect(0, 0, mTextLayout.getWidth(), mTextLayout.getHeight());
			txtBox.draw(canvas);
		}
		canvas.restore();

		// After restore, an unrotated cross through the centre spans the view, and the corner
		// circles sit at the rotated view-space corners.
		if (selected && !preview)
		{
			canvas.drawLine(0, center_y, vWidth, center_y, centerCrossPaint);
			canvas.drawLine(center_x, 0, center_x, vHeight, centerCrossPaint);
		}
		if (txtBox.isCorners && selected && !preview)
			txtBox.drawCorners(canvas);
	}
}
