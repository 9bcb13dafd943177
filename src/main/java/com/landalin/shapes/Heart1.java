/*
 * Fills one heart of the given width and height in the given colour with an anti-aliased paint,
 * after clearing the canvas to white.
 */
package com.landalin.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class Heart1 {
	int width;
	int height;
	private Path path;
	private Paint paint;
	public Heart1(int color, int width, int height) {
		super();
		this.width = width;
		this.height = height;
		path = new Path();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
	}
	
	void draw(Canvas canvas) {
		// Anything drawn on this canvas earlier is erased; clearing the shader leaves a solid
		// colour fill.
		canvas.drawColor(Color.WHITE);
		paint.setShader(null);
				// The path is reset, so each draw holds just one heart.
				path.reset();
				// With width 280 and height 300, the path starts at the top dip (140,60), the left
				// lobe ends at (10,120), and the tip is at (140,300).
				path.moveTo(width / 2, height / 5);
		
				//A , first cubic curve of heart shape
				path.cubicTo(( width * 5) / 14,  0, 
                 0,  height / 15,
                 width  / 28,  (height * 2) / 5);
				
				//B , second
				path.cubicTo( width / 14,  (height * 2) / 3, 
                    (width * 3) /  7,  (height * 5) / 6, 
                     width / 2,  height);
                
				//c , third
				path.cubicTo( (width * 4) / 7,  (height * 5) / 6, 
                        ( width * 13) / 14,  (height * 2) / 3, 
                        (width * 27) / 28,  (height * 2) / 5);
				
				//D , fourth
				path.cubicTo(width,  height / 15, 
                        ( width * 9) / 14,  0, 
                         width / 2,  height / 5);
				
				paint.setStyle(Paint.Style.FILL);
				canvas.drawPath(path, paint);
	}
	


}
