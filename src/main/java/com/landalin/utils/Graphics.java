package com.landalin.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.landalin.textlib.R;

public class Graphics {
	
	/**
	 * Selector values for the scaledLength argument of getScaledBitmap.
	 */
	public static final int HEIGHT = 0;
	public static final int WIDTH = 1;
	
	/**
	 * If original's width and height is the same ,scaling both width and height.
	 * @param res
	 * @param rid
	 * @param size
	 * @return
	 */
	public static Bitmap getBmp(Resources res, int rid, int size) {
		Bitmap map = BitmapFactory.decodeResource(res, rid);
		// Output is always square, so non-square resources are stretched.
		return Bitmap.createScaledBitmap(map, size, size, false);
	}
	
	/**
	 * Create scaled Bitmap, maintains the height/width ratio.
	 * @param res
	 * @param rid
	 * @param scaleSize
	 * @param scaledLength - Scaling height or width.
	 * @return
	 */
	public static Bitmap getScaledBitmap(Resources res, int rid, float scaleSize, int scaledLength) {
		Bitmap map = BitmapFactory.decodeResource(res, rid);
		Bitmap result = null;
		// Any value other than HEIGHT or WIDTH returns null. With HEIGHT, a 200x100 resource and
		// scaleSize 50 gives 100x50.
		switch (scaledLength) {
		case HEIGHT :
			float sH = scaleSize/map.getHeight();
			result = Bitmap.createScaledBitmap(map, (int) (sH * map.getWidth()), (int) scaleSize, false);
			break;
		case WIDTH :
			float sW = scaleSize/map.getWidth();
			result = Bitmap.createScaledBitmap(map, (int) scaleSize, (int) (sW * map.getHeight()), false);
			break;
		default :
			break;
		}
		return result;
	}

	public static Bitmap getScaledBitmap(String file, int scalledWidth, int scalledHeigth){
		/* 载入本机图片 */
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass reads only the dimensions into outWidth and outHeight without allocating
		// pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, options);

		// Get value of width and height.
		int w = options.outWidth;
		int h = options.outHeight;
		Log.e("w, h= " , Integer.toString(w) + ", " + Integer.toString(h));
		
		// Wider images are scaled to scalledWidth. Square and taller ones are scaled to
		// scalledHeigth, and the aspect ratio is kept.
		int scaleBy = w > h ? WIDTH : HEIGHT;
		
		options.inJustDecodeBounds = false;
		Bitmap btp = null;
		switch(scaleBy){
			default :
			case HEIGHT :
				// The full-size image is decoded before it is scaled.
				btp = BitmapFactory.decodeFile(file, options);
				btp = heightScaledBitmap(btp, scalledHeigth);
				break;
			case WIDTH :
				btp = BitmapFactory.decodeFile(file, options);
				btp = widthScaledBitmap(btp, scalledWidth);
				break;
		}
		return btp;
	}
	
	public static Bitmap getBitmap(String image) {
		return BitmapFactory.decodeFile(image);
	}
	
	public static void drawCenterText(String text, Canvas canvas, Paint textPaint){
		RectF r = new RectF(0,0, canvas.getWidth(), canvas.getHeight());

		float xPos = 0;

		Paint.Align al = textPaint.getTextAlign();
		// The x position depends on alignment so that the middle of the text lands on the canvas
		// center.
		if(al == Align.LEFT)
			xPos = r.centerX() - textPaint.measureText(text)/2;
		else if(al == Align.CENTER){
			xPos = r.centerX(); 
		}
		else if(al == Align.RIGHT)
			xPos = r.centerX() + textPaint.measureText(text)/2;

		FontMetrics fm = textPaint.getFontMetrics();
		float ascent = Math.abs(fm.ascent);
		float decent = Math.abs(fm.descent);
		// FontMetrics ascent is negative, hence the abs. This baseline centers the ascent-descent
		// box: ascent 30 and descent 8 put it 11 px below center.
		canvas.drawText(text,xPos, r.centerY()+(ascent-decent)/2, textPaint);
		Log.e("ghui", "top:"+fm.top+",ascent:"+fm.ascent+",dscent:"+fm.descent+",leading:"+fm.leading+",bottom"+fm.bottom);
	}

	public static int colorOffset(int color, int offset){
		int a = Color.red(color);
		a += offset;
		a = getColorInRange(a);
		int r = a;
		a = Color.green(color);
		a += offset;
		a = getColorInRange(a);
		int g = a;
		a = Color.blue(color);
		a += offset;
		a = getColorInRange(a);
		int b = a;
		// Input alpha is dropped, so the result is opaque. Each channel is clamped to 0..255, e.g.
		// 0x102030 with offset -20 gives 0x000C1C.
		return Color.rgb(r, g, b);
	}
	
	public static Bitmap replacePixels(Bitmap map, int colorOld, int colorNew){
		int pixels[] = new int[map.getWidth()*map.getHeight()];
		int index = 0;
		for(int j=0;j<map.getHeight();j++){
			for(int i=0;i<map.getWidth();i++){
				pixels[index] = map.getPixel(i, j);
				// Only exact ARGB matches are replaced.
				if(pixels[index] == colorOld)
					pixels[index] = colorNew; 
				index++;
			}
		}
		return Bitmap.createBitmap(pixels, map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
	}
	
	public static Bitmap replacePixels(Bitmap map, int colorNew){
		int pixels[] = new int[map.getWidth()*map.getHeight()];
		int index = 0;
		for(int j=0;j<map.getHeight();j++){
			for(int i=0;i<map.getWidth();i++){
				pixels[index] = map.getPixel(i, j);
				int a = Color.alpha(pixels[index]);
				// Alpha below 150 becomes fully transparent and other alpha is kept (149 gives 0,
				// 200 stays 200). Every pixel takes colorNew's RGB.
				a = a<150? 0 : a;
				pixels[index] = Color.argb(a, Color.red(colorNew),Color.green(colorNew),Color.blue(colorNew));
				index++;
			}
		}
		return Bitmap.createBitmap(pixels, map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
	}
	
	public static Bitmap[] getBmpArray(Resources r, int[] rids, int color){
		Bitmap[] bmps = new Bitmap[rids.length];

		// Every bitmap in the array is scaled to this square size.
		int imgWidth = r.getDimensionPixelSize(R.dimen.back_selector_size);
		for(int m=0;m<bmps.length;m++){
			bmps[m] = Graphics.getBmp(r, rids[m], imgWidth);
			bmps[m] = Graphics.replacePixels(bmps[m], color);
		}
		return bmps;
	}


	public static Bitmap createColoredBitmap(Bitmap map, int bitMapColor){
		int pixels[] = new int[map.getWidth()*map.getHeight()];
		int index = 0;
		for(int j=0;j<map.getHeight();j++){
			for(int i=0;i<map.getWidth();i++){
				pixels[index] = map.getPixel(i, j);
				index++;
			}
		}
		for(int k=0;k<pixels.length;k++){
			// Shifts the red byte into the top byte and keeps only that byte. After the XOR below,
			// m is ((255 - red) << 24) | 0x00FFFFFF.
			int m = pixels[k]<<8 & 0xff000000;
			m ^= 0xffffffff;
			// The result keeps bitMapColor's RGB, and its alpha is bitMapColor's alpha ANDed with
			// 255 - red. With an opaque color, red 0xFF gives alpha 0 and red 0x00 gives alpha
			// 0xFF.
			pixels[k] = m & bitMapColor;
		}
		return Bitmap.createBitmap(pixels, map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
	}
	
	private static int getColorInRange(int colorValue){
		if(colorValue > 255)
			colorValue = 255;
		else if(colorValue < 0)
			colorValue = 0;
		return colorValue;
	}



	/**
	 * Return bitmap scaled by width. Maintains the w/h scale;
	 * @param map
	 * @param width
	 * @return
	 */
	public static Bitmap widthScaledBitmap(Bitmap map, float width){
		float sizeScale;
		sizeScale = width/map.getWidth();
		// The height is truncated. For example, 300x200 scaled to width 150 gives 150x100.
		return Bitmap.createScaledBitmap(map, (int)width, (int)(sizeScale * map.getHeight()), false);
	}

	/**
	 * Return bitmap scaled by height. Maintains the w/h scale;
	 * @param map
	 * @param height
	 * @return
	 */
	public static Bitmap heightScaledBitmap(Bitmap map, float height){
		float sizeScale;
		sizeScale = height/map.getHeight();
		return Bitmap.createScaledBitmap(map, (int)(sizeScale * map.getWidth()), (int)height, false);
	}




	/**
	 * Return new Bitmap with shadow.
	 * 
	 * @param bmp
	 * @param height
	 *            - Height of new Bitmap
	 * @param width
	 *            - Width of new Bitmap
	 * @param shadowColor
	 * @param blurRadius
	 *            - thickness of shadow.
	 * @param dx
	 *            - X axe shift shadow.
	 * @param dy
	 *            - Y axe shift shadow.
	 * @return
	 */
	public static Bitmap getBitmapWithShadow(Bitmap bmp, int height, int width, int shadowColor, int blurRadius, float dx,
			float dy) {

		// Alpha mask of the shadow
		Bitmap dest1 = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
		// >>>>> Prepare the shadow that will be drawn and blurred under the
		// source
		// The source rect to shrink
		Matrix innerMatrix = new Matrix();
		// Fits the source, centered, into the area less dx and dy, so the shifted shadow still
		// lands inside width x height.
		innerMatrix.setRectToRect(new RectF(0, 0, bmp.getWidth(), bmp.getHeight()), new RectF(0, 0, width - dx, height
				- dy), ScaleToFit.CENTER);
		// The shadow is shifted by dx, dy
		Matrix shadowMatrix = new Matrix(innerMatrix);
		shadowMatrix.postTranslate(dx, dy);
		Canvas canvas = new Canvas(dest1);
		Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawBitmap(bmp, innerMatrix, shadowPaint);
		// This is the trick so that while drawing under the source,
		// we don't cover the source
		shadowPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_OUT));
		// SRC_OUT keeps the shifted copy's alpha only where the unshifted copy drew nothing, so
		// the mask holds just the shadow showing beyond the image.
		canvas.drawBitmap(bmp, shadowMatrix, shadowPaint);
		BlurMaskFilter blurFilter = new BlurMaskFilter(blurRadius, Blur.NORMAL);
		shadowPaint.reset();
		shadowPaint.setAntiAlias(true);
		shadowPaint.setColor(shadowColor);
		shadowPaint.setMaskFilter(blurFilter);
		shadowPaint.setFilterBitmap(true);
		// <<<<< The Shadow is Ready & its in dest1
		// >>>>> Prepare the original+Shadow bitmap that will be returned
		Bitmap dest2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(dest2);
		// The ALPHA_8 mask is painted in shadowColor and blurred. It is drawn before the image so
		// the image sits on top.
		canvas.drawBitmap(dest1, 0, 0, shadowPaint);
		canvas.drawBitmap(bmp, innerMatrix, null);
		dest1.recycle();
		// <<<<< The original+shadow is Ready & its in dest2
		return dest2;
	}

	public static Bitmap getBitmapWithShadow(Bitmap bmp, int shadowColor, int blurRadius, float dx, float dy) {
		// Returns the same instance, not a copy.
		if (blurRadius == 0) {
			return bmp;
		}

		// set to fit with the image content
		int width = bmp.getWidth() + (int) dx;
		int height = bmp.getHeight() + (int) dy;

		// Alpha mask of the shadow
		Bitmap dest1 = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
		// >>>>> Prepare the shadow that will be drawn and blurred under the
		// source
		// The source rect to shrink
		Matrix innerMatrix = new Matrix();
		// With whole-number dx and dy the target rect equals the source size, so this matrix does
		// no scaling.
		innerMatrix.setRectToRect(new RectF(0, 0, bmp.getWidth(), bmp.getHeight()), new RectF(0, 0, width - dx, height
				- dy), ScaleToFit.CENTER);
		// The shadow is shifted by dx, dy
		Matrix shadowMatrix = new Matrix(innerMatrix);
		shadowMatrix.postTranslate(dx, dy);
		Canvas canvas = new Canvas(dest1);
		Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawBitmap(bmp, innerMatrix, shadowPaint);
		// This is the trick so that while drawing under the source,
		// we don't cover the source
		shadowPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_OUT));
		canvas.drawBitmap(bmp, shadowMatrix, shadowPaint);
		BlurMaskFilter blurFilter = new BlurMaskFilter(blurRadius, Blur.NORMAL);
		shadowPaint.reset();
		shadowPaint.setAntiAlias(true);
		shadowPaint.setColor(shadowColor);
		shadowPaint.setMaskFilter(blurFilter);
		shadowPaint.setFilterBitmap(true);
		// <<<<< The Shadow is Ready & its in dest1
		// >>>>> Prepare the original+Shadow bitmap that will be returned
		Bitmap dest2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(dest2);
		canvas.drawBitmap(dest1, 0, 0, shadowPaint);
		canvas.drawBitmap(bmp, innerMatrix, null);
		dest1.recycle();
		// <<<<< The original+shadow is Ready & its in dest2
		return dest2;
	}

	public static Bitmap highlightImage(Bitmap src, int color, int size) {
		// create new bitmap, which will be painted and becomes result image
		Bitmap bmOut = Bitmap.createBitmap(src.getWidth() + size, src.getHeight() + size, Bitmap.Config.ARGB_8888);
		// setup canvas for painting
		Canvas canvas = new Canvas(bmOut);
		canvas.drawColor(0, Mode.CLEAR);
		// create a blur paint for capturing alpha
		Paint p = new Paint();

		p.setMaskFilter(new BlurMaskFilter(size + 1, Blur.NORMAL));
		// capture alpha into a bitmap
		int offset[] = new int[2];
		// offset receives where the blurred alpha bitmap's top-left lies relative to src. Both are
		// drawn size/2 in, so the glow stays aligned with src and shows on every side.
		Bitmap bmAlpha = src.extractAlpha(p, offset);
		// paint color for captured alpha region (bitmap)
		Paint paintDefault = new Paint();
		paintDefault.setColor(color);
		// paint (hightlight) the alpha values in associated color
		canvas.drawBitmap(bmAlpha, offset[0] + size / 2, offset[1] + size / 2, paintDefault);
		// free memory
		bmAlpha.recycle();
		// draw original view
		canvas.drawBitmap(src, size / 2, size / 2, null);
		return bmOut;
	}

	/**
	 * Return new bitmap with border. Used to represent shadow.
	 * 
	 * @param bmp
	 * @param color
	 *            - Color of the border.
	 * @param border
	 *            - thickness of border.
	 * @return
	 */

	public static Bitmap getBitmapWithBorder(Bitmap bmp, int color, int border) {

		// Returns the same instance, not a copy.
		if (border == 0) {
			return bmp;
		}

		// The result below is another 2 * border larger. For example, 100 px wide with border 3
		// gives a 106 px mask and a 112 px result.
		int width = bmp.getWidth() + 2 * border;
		int height = bmp.getHeight() + 2 * border; // without
													// shadow width,
													// height and dx,
													// dy

		// Alpha mask of the border
		Bitmap dest1 = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
		// >>>>> Prepare the shadow that will be drawn under the
		// source
		// The source rect to shrink
		Matrix innerMatrix = new Matrix();
		// Source and target rects are the same size, so this matrix is the identity.
		innerMatrix.setRectToRect(new RectF(0, 0, bmp.getWidth() + 2 * border, bmp.getHeight() + 2 * border),
				new RectF(0, 0, width, height), ScaleToFit.CENTER);
		// The shadow is shifted by -border, -border
		Matrix shadowMatrix = new Matrix(innerMatrix);
		shadowMatrix.postTranslate(-border, -border);
		Canvas canvas = new Canvas(dest1);
		Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawBitmap(bmp, innerMatrix, shadowPaint);
		// This is the trick so that while drawing under the source,
		// we don't cover the source
		shadowPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_OUT));
		canvas.drawBitmap(bmp, shadowMatrix, shadowPaint);
		shadowPaint.reset();
		shadowPaint.setAntiAlias(true);
		shadowPaint.setColor(color);
		shadowPaint.setFilterBitmap(true);
		// <<<<< The Shadow is Ready & its in dest1
		// >>>>> Prepare the original+Shadow bitmap that will be returned
		Bitmap dest2 = Bitmap.createBitmap(width + 2 * border, height + 2 * border, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(dest2);
		// Here the image is drawn before the mask, so the colored mask lies over it.
		canvas.drawBitmap(bmp, innerMatrix, null);
		canvas.drawBitmap(dest1, -border, -border, shadowPaint);
		dest1.recycle();
		// <<<<< The original+shadow is Ready & its in dest2
		// final return Bitmap
		return dest2;
	}

	public static Bitmap addBorderToBitmap(Bitmap src, int stroke, int radius, int color) {
		// thickness of color
		if (stroke == 0) {
			return src;
		}
		Bitmap dest = Bitmap.createBitmap(src.getWidth() + 2 * stroke, src.getHeight() + 2 * stroke,
				Config.ARGB_8888);
		Canvas canvas = new Canvas(dest);

		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);

		paint.setAntiAlias(true);
		// A stroke is centered on its path, so insetting by stroke / 2 keeps it inside the bitmap.
		// Integer division means stroke 5 insets by 2.
		canvas.drawRoundRect(new RectF(stroke / 2, stroke / 2, canvas.getWidth() - stroke / 2, canvas.getHeight()
				- stroke / 2), radius, radius, paint);

		canvas.drawBitmap(src, stroke, stroke, null);
		return dest;
	}

	public static Bitmap roundBitmap(Bitmap src, int radius) {
		if (radius == 0) {
			return src;
		}
		Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(dest);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		// Only this rect's coverage matters. SRC_IN below keeps src pixels only where the rounded
		// rect was drawn.
		canvas.drawRoundRect(rectF, radius, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(src, rect, rect, paint);
		return dest;
	}

	public static Bitmap roundBitmap(Bitmap src, int radius, int borderColor,
			int borderWidth) {
		if (radius == 0) {
			return src;
		}
		Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				Config.ARGB_8888);
		Canvas canvas = new Canvas(dest);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		float l = rectF.left;
		float t = rectF.top;
		float r = rectF.right;
		float b = rectF.bottom;
		// Inset by half the border width, so the stroke drawn later on the same rect is centered
		// on the mask edge.
		rectF.set(l + borderWidth / 2, t + borderWidth / 2, r - borderWidth
				/ 2, b - borderWidth / 2);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(src, rect, rect, paint);

		// The stroke is drawn over the whole edge, not only where the source is.
		paint.setXfermode(null);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderWidth);
		paint.setColor(borderColor);

		canvas.drawRoundRect(rectF, radius, radius, paint);

		return dest;
	}

	public static Bitmap getAlphaBitmap(Bitmap src, int alpha) {
		if (alpha == 255) {
			return src;
		}
		Bitmap dest = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(dest);
		Paint paint = new Paint();

		// The paint alpha scales each source pixel's alpha. A value of 255 instead returns the
		// same instance.
		paint.setAlpha(alpha);

		canvas.drawBitmap(src, 0, 0, paint);
		return dest;
	}

	/**
	 * Blurs in place and returns the same Bitmap, so bmp must be mutable for setPixels. Passes use
	 * r = radius, radius/2, ..., 1 (e.g. 8, 4, 2, 1). A radius below 1 leaves the pixels
	 * unchanged.
	 */
	static Bitmap blurfast(Bitmap bmp, int radius) {
		int w = bmp.getWidth();
		int h = bmp.getHeight();

		int[] pix = new int[w * h];
		bmp.getPixels(pix, 0, w, 0, 0, w, h);

		for (int r = radius; r >= 1; r /= 2) {
			// Pixels within r of an edge are skipped in each pass. Pixels already updated in this
			// pass are read again as neighbours.
			for (int i = r; i < h - r; i++) {
				for (int j = r; j < w - r; j++) {
					int tl = pix[(i - r) * w + j - r];
					int tr = pix[(i - r) * w + j + r];
					int tc = pix[(i - r) * w + j];
					int bl = pix[(i + r) * w + j - r];
					int br = pix[(i + r) * w + j + r];
					int bc = pix[(i + r) * w + j];
					int cl = pix[(i) * w + j - r];
					int cr = pix[(i) * w + j + r];

					// Each channel is the mean of the eight neighbours at distance r (sum >> 3),
					// without the center pixel, and alpha is forced to 0xFF. Eight 0xFF0000 terms
					// sum to only 0x7F80000, so this fits in an int.
					pix[(i) * w + j] = 0xFF000000 | (((tl & 0xFF) + (tr & 0xFF) + (tc & 0xFF) + (bl & 0xFF)
							+ (br & 0xFF) + (bc & 0xFF) + (cl & 0xFF) + (cr & 0xFF)) >> 3) & 0xFF
							| (((tl & 0xFF00) + (tr & 0xFF00) + (tc & 0xFF00) + (bl & 0xFF00) + (br & 0xFF00)
									+ (bc & 0xFF00) + (cl & 0xFF00) + (cr & 0xFF00)) >> 3) & 0xFF00
							| (((tl & 0xFF0000) + (tr & 0xFF0000) + (tc & 0xFF0000) + (bl & 0xFF0000)
									+ (br & 0xFF0000) + (bc & 0xFF0000) + (cl & 0xFF0000) + (cr & 0xFF0000)) >> 3) & 0xFF0000;
				}
			}
		}

		bmp.setPixels(pix, 0, w, 0, 0, w, h);
		return bmp;
	}
}
