/*
 * Renders a string as a movable, rotatable canvas object. Two DynamicLayouts over the same text
 * are drawn in order: an outline layout whose paint fills and strokes, then the plain fill layout
 * on top, so the stroke shows as a border. Layout width comes from the measured text bounds, so
 * changing the text, size, typeface or alignment rebuilds both layouts through setLayout. Scaling
 * changes the text size rather than the matrix; draw only translates and rotates, storing the
 * rotated padded box in the container for isTouched. Shadows are set as a shadow layer on the
 * outline paint.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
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

import com.landalin.utils.Constants;
import com.landalin.utils.Graphics;
import com.landalin.utils.Mathematic;

public class Text extends DynamicObject {
	
	/**
	 * Three alignments in a fixed order (center, normal, opposite); the default align equals the
	 * first.
	 */
	public final static Layout.Alignment[] alignment = { Layout.Alignment.ALIGN_CENTER,
														 Layout.Alignment.ALIGN_NORMAL,
														 Layout.Alignment.ALIGN_OPPOSITE};

	String mText;	
	DynamicLayout mTextLayout;
	TextPaint paint = new TextPaint();
	
	final int LAYOUT_PADDING = 100; 
	
	/**
	 * Outline paint, kept at the same text size and typeface as paint so both layouts break lines
	 * identically.
	 */
	protected TextPaint borderPaint = new TextPaint();
	
	DynamicLayout txtBorderLayout;
	Paint rectPaint = new Paint();
	
	Layout.Alignment align = Layout.Alignment.ALIGN_CENTER;
		
	public Text()
	{
		super();
		this.category = TEXT;
	}
	
	public Text(String text)
	{
		super();
		this.category = TEXT;
		setText(text);
		
		math = new Mathematic();
		transform = new Matrix();
		this.createIcon();
	}
	
	public void Destroy()
	{
		super.Destroy();
		
		paint = null;
		rectPaint = null;
		mTextLayout = null;
		borderPaint = null;
	}
	
	@Override
	protected void createIcon()
	{		
		if(mText == null) return;		

		TextPaint paint = new TextPaint();
		paint.setTextSize(75);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// Indexes the color table by id; an id outside the table throws. An empty mText gives an
		// icon with no letter.
		paint.setColor(Constants.material_colors[this.id]);
		paint.setTextAlign(Paint.Align.CENTER);
		
		icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(icon);
		Graphics.drawCenterText(mText.substring(0, Math.min(1, mText.length())), canvas, paint);		
	}
	
	@Override
	protected void init()
	{
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		setBorder(1,Color.WHITE);
		rectPaint.setColor(Color.GREEN);
		rectPaint.setStyle(Paint.Style.STROKE);
		rectPaint.setStrokeWidth(1);
	}
	
	/**
	 * The text must be non-null, since getTextRect reads its length. The wrap width is the
	 * measured bounds width at the current size and typeface.
	 */
	public void setText(String aText)
	{
		mText = aText;
		
		createIcon();		
		
		int maxWidth = getTextRect().width();
		setLayout(maxWidth);				
	}
	
	public String getText()
	{
		return mText;
	}
	
	public void setShadow(boolean shadow)
	{
		super.setShadow(shadow);
	}
	
	/**
	 * Only the outline layout gets the black shadow layer, offset by distance on both axes; the
	 * fill layout drawn over it has none.
	 */
	public void setShadowParams(int size, int distance)
	{
		super.setShadowParams(size, distance);
		if(this.shadow)
			borderPaint.setShadowLayer(size, distance, distance, Color.BLACK);
		else
			borderPaint.clearShadowLayer();			
	}
	
	public void setShadowSize(int size)
	{
		super.setShadowSize(size);
		// A zero distance turns shadow off; setShadowDistance cleared the layer when it became zero.
		if(shadowDistance == 0)	shadow = false;
		else
			borderPaint.setShadowLayer(size, shadowDistance, shadowDistance, Color.BLACK);
	}
	
	public void setShadowDistance(int distance)
	{
		super.setShadowDistance(distance);
		if(distance == 0) {
			shadow = false;
			borderPaint.clearShadowLayer();
		} else
			borderPaint.setShadowLayer(shadowSize, distance, distance, Color.BLACK);				
	}
	
	public int getShadowSize()
	{
		return shadowSize;
	}
	
	public int getShadowDistance()
	{
		return shadowDistance;
	}
	
	/**
	 * FILL_AND_STROKE fills the glyphs and strokes them as well, so under the fill layout the
	 * outline shows only as a rim around the letters.
	 */
	public void setBorder(int size, int color)
	{				
		borderPaint.setColor(color);
		borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		borderPaint.setStrokeWidth(size);	
		borderPaint.setAlpha(alpha);
		
		this.createIcon();
	}
	
	public void setColor(int color)
	{
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
	}	
	
	public void setBorderWidth(int size)
	{
		if(borderPaint == null) borderPaint = new TextPaint();
		borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		borderPaint.setStrokeWidth(size);	
		borderPaint.setAlpha(alpha);
	}
	
	public void setBorderColor(int color)
	{
		if(borderPaint == null) borderPaint = new TextPaint();
		borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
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
	
	public int getColor()
	{
		return paint.getColor();
	}
	
	/**
	 * Keeps both paints equal but does not rebuild the layouts; setSize and updateScaleFactor call
	 * setLayout after this.
	 */
	public void setTextSize(float size)
	{
		paint.setTextSize(size);
		borderPaint.setTextSize(size);
	}
	
	public float getTextSize()
	{
		return paint.getTextSize();
	}
	
	public void setTypeface(Typeface tface)
	{
		paint.setTypeface(tface);
		borderPaint.setTypeface(tface);
		this.setLayout(getTextRect().width());
	}
	
	public Typeface getTypeface()
	{
		return paint.getTypeface();
	}
	
	public void setAlignment(Layout.Alignment align)
	{
		this.align = align;
		this.setLayout(getTextRect().width());
	}
	
	public void setCenterXY(int x, int y)
	{
		center_x = x;
		center_y = y;		
		container.setCorners(getBoxCorners(getTextRect().width()));
	}
		
	public Point[] getBoxCorners()
	{
		return getBoxCorners(getTextRect().width());
	}
	
	/**
	 * Clamps the wrap width once the view width is known. With vWidth 1080 and w 1200, w becomes
	 * 1030 and the layout width 1130; with vWidth 0 there is no clamp.
	 */
	public void setLayout(int w)
	{
		if(vWidth != 0 && w > vWidth) w = vWidth-50;
		mTextLayout = null;
		// The LAYOUT_PADDING slack keeps glyph overhang and border stroke from wrapping. Both layouts
		// must share width and alignment so the border lines up under the fill.
		mTextLayout = new DynamicLayout(mText, paint, w + LAYOUT_PADDING, align, 1, 0, false);
		txtBorderLayout = null;
		if(borderPaint == null) borderPaint = new TextPaint(); 
		txtBorderLayout = new DynamicLayout(mText, borderPaint, w + LAYOUT_PADDING, align, 1, 0, false);		
	}
	
	public boolean isTouched(float x,float y)
	{
		Point[] corners = container.getCorners();
		return math.inPolygon(corners, x, y);
	}
	
	/**
	 * w only matters when no layout exists yet; otherwise the box is the current layout size plus
	 * boxPadding. With boxPadding 20, a 300x80 layout centered at (500,400) spans (340,350) to
	 * (660,450).
	 */
	public Point[] getBoxCorners(int w)
	{
		Point[] corners = new Point[4];
		
		if(mTextLayout == null) setLayout(w);
		int width = mTextLayout.getWidth() + boxPadding;
		int height = mTextLayout.getHeight() + boxPadding;
		
		corners[0] = new Point(center_x - (width/2), center_y - (height/2));			
		corners[1] = new Point(center_x + (width/2), center_y - (height/2));			
		corners[2] = new Point(center_x + (width/2), center_y + (height/2));			
		corners[3] = new Point(center_x - (width/2), center_y + (height/2));
		
		return corners;
	}
	
	public void move(int x, int y)
	{
		center_x += x;
		center_y += y;
	}
	
	/**
	 * Glyph bounds at the paint's current size and typeface; empty text gives width 0 and so a
	 * layout width of 100.
	 */
	public Rect getTextRect()
	{
		Rect rect = new Rect();
		paint.getTextBounds(mText, 0, mText.length(), rect);		
		return rect;
	}
	
	/**
	 * Multiplies the text size by scaleFactor as the superclass call leaves it, then rebuilds the
	 * layouts for the new bounds.
	 */
	public void updateScaleFactor(float factor)
	{
		super.updateScaleFactor(factor);
		setTextSize(getTextSize()*scaleFactor);
		setLayout(getTextRect().width());		
	}
	
	public void setSize(float size)
	{		
		setTextSize(size);
		setLayout(getTextRect().width());		
	}
	
	public int getSize()
	{
		return (int)paint.getTextSize();		
	}
	
	/**
	 * draw resets transform with setTranslate just before calling this, so the rotation is applied
	 * after the translation; the padded layout box is mapped clockwise from the top-left and
	 * truncated to int.
	 */
	public Point[] rotate(float degrees, float pX, float pY)
	{
		float verts[] = new float[8];		
		transform.postRotate(degrees, pX, pY);
			
		
		verts[0] = -boxPadding;
		verts[1] = -boxPadding;
		verts[2] = mTextLayout.getWidth() + boxPadding;
		verts[3] = -boxPadding;
		verts[4] = mTextLayout.getWidth() + boxPadding;
		verts[5] = mTextLayout.getHeight() + boxPadding;
		verts[6] = -boxPadding;
		verts[7] = mTextLayout.getHeight() + boxPadding;
		
		transform.mapPoints(verts);
		
		Point[] corners = new Point[4];
		
		corners[0] = new Point((int)verts[0], (int)verts[1]);
		corners[1] = new Point((int)verts[2], (int)verts[3]);
		corners[2] = new Point((int)verts[4], (int)verts[5]);
		corners[3] = new Point((int)verts[6], (int)verts[7]);
		return corners;
	}
	
	public void setIcon(Bitmap bmp)
	{
		
	}
			
	public void draw(Canvas canvas, boolean updateIconMode)
	{
		
		canvas.save();
		
		int w = mTextLayout.getWidth()/2;
		int h = mTextLayout.getHeight()/2;
		
		// w and h are half the layout size, so this puts the layout's center on (center_x,
		// center_y), the pivot of the rotation.
		transform.setTranslate(center_x - (w), center_y - (h));
		container.setCorners(rotate(-angle, center_x, center_y));		
		canvas.concat(transform);		
		
		// Outline first and fill second, so the fill covers the stroke over the glyph interiors.
		txtBorderLayout.draw(canvas);
		mTextLayout.draw(canvas);
		
		
		if(selected && !updateIconMode){

			// Yellow lines along the rotated axes through the local center; the shared paint's
			// color is restored afterwards.
			if(angle != 0){
    			int color = centerCrossPaint.getColor();    		
    			centerCrossPaint.setColor(Color.YELLOW);
        		canvas.drawLine(-vWidth, h, vWidth, h, centerCrossPaint);
        		canvas.drawLine(w, -vHeight, w, vHeight, centerCrossPaint);
        		centerCrossPaint.setColor(color);
    	}
					
			container.setRect(-boxPadding, -boxPadding,mTextLayout.getWidth() + boxPadding,mTextLayout.getHeight() + boxPadding);
			container.draw(canvas);
		}		
		
		canvas.restore();		
		
		// Drawn after restore in screen space, from 0 to the view size.
		if(selected && !updateIconMode){
			//cross lines
			canvas.drawLine(0, center_y, vWidth, center_y, centerCrossPaint);
      		canvas.drawLine(center_x, 0, center_x, vHeight, centerCrossPaint);
		}
		
		if(container.isCorners && selected && !updateIconMode){
			container.drawCorners(canvas);
		}
			
								
	}
}
