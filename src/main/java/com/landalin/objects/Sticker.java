/*
 * A variant of Image whose border is a paint with a shadow layer passed to drawBitmap, rather than
 * a stroked outline rect, and whose bitmap is drawn without corner rounding. Position, transform
 * and selection drawing follow Image.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.landalin.utils.Graphics;

public class Sticker extends Image
{		
	public Sticker()
	{
		this.category = STICKER;		
	}
	
	public Sticker(Bitmap img)
	{	
		super(img);
		this.category = STICKER;		
	}
	@Override
	protected void createIcon()
	{		
		if(image == null) return;
		Bitmap bmp = Bitmap.createScaledBitmap(image, 135, 135, false);
		this.icon = Graphics.roundBitmap(bmp, 75);		
	}
	@Override
	public void setBorder(int size, int color)
	{		
		// Width must be set before color. setBorderWidth builds the shadow layer from the paint's
		// current color, then setBorderColor rebuilds it with the new color and the width just
		// set. For example, setBorder(8, RED) ends with a red layer of radius 8, offset (5,5).
		if(borderPaint == null) borderPaint = new Paint();
		this.setBorderWidth(size);
		this.setBorderColor(color);	
		this.createIcon();
	}
	@Override
	public void setBorderWidth(int size)
	{		
		if(borderPaint == null) borderPaint = new Paint();
		// The shadow radius equals the border size, with a fixed (5,5) offset.
		borderPaint.setShadowLayer(size, 5, 5, this.borderPaint.getColor());
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(size);	
		borderPaint.setAlpha(alpha);		
	}
	@Override
	public void setBorderColor(int color)
	{
		if(borderPaint == null) borderPaint = new Paint();
		borderPaint.setShadowLayer(this.borderPaint.getStrokeWidth(), 5, 5, color);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(color);	
		borderPaint.setAlpha(alpha);
	}					
	
	@Override
	public void draw(Canvas canvas, boolean updateIconMode)
	{
		canvas.save();		
		
		int w = image.getWidth()/2;
		int h = image.getHeight()/2;
			
		transform.setTranslate(center_x - (w), center_y - (h));
		container.setCorners(rotateAndScale(-angle,scaleFactor,center_x,center_y));			
		canvas.concat(transform);
							
		// Corner rounding is not applied here, unlike Image. A border paint already carries the
		// alpha, so the bitmap keeps full opacity then.
		Bitmap dBmp = Graphics.getAlphaBitmap(image, borderPaint == null ? alpha : 255);		
		dBmp = Graphics.getBitmapWithShadow(dBmp, Color.BLACK, shadowSize, shadowDistance, shadowDistance);		

		// No outline is stroked; any border shows only through this paint, which is null until a
		// border setter has run.
		canvas.drawBitmap(dBmp, 0, 0, borderPaint);
								
		drawAngleCrossLines(canvas, w, h, angle, selected, updateIconMode);
                                
		if (selected && !updateIconMode){			
			container.setRect(-boxPadding, -boxPadding, image.getWidth() + boxPadding, image.getHeight() + boxPadding);
			container.draw(canvas);
		}		
			
		canvas.restore();		
		drawCrossLines(canvas, selected, updateIconMode);
		if(container.isCorners && selected && !updateIconMode)
		{
			container.drawCorners(canvas);
		}
	}	
}
