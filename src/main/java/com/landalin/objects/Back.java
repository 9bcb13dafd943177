package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.landalin.utils.Graphics;

/**
 * Background layer: an Image whose category is always BACK.
 */
public class Back extends Image {

    public Back() {
        category = DynamicObject.BACK;
    }

    public Back(Bitmap bitmap) {
        super(bitmap);

        category = DynamicObject.BACK;
    }

    @Override
    public void draw(Canvas canvas, boolean isSave) {

        canvas.save();

        // Half sizes place the bitmap centre at the object centre, e.g. 400x300 at (500,500) gives
        // top-left (300,350). setTranslate replaces the whole matrix, and rotateAndScale then adds
        // the angle and scale, so the bitmap and the stored corners turn and scale together.
        int halfWidth = image.getWidth() / 2;
        int halfHeight = image.getHeight() / 2;

        //set position and scale
        transform.setTranslate(center_x - halfWidth, center_y - halfHeight);

        //store corners
        container.setCorners(rotateAndScale(-(angle), scaleFactor, center_x, center_y));

        //set to canvas
        canvas.concat(transform);

        //draw bitmap
        Bitmap b = Graphics.getAlphaBitmap(Graphics.roundBitmap(image, radius), alpha);
        Bitmap shadowBmp = Graphics.getBitmapWithShadow(b, Color.BLACK, shadowSize, shadowDistance, shadowDistance);
        canvas.drawBitmap(shadowBmp, 0, 0, null);

        if (borderRect != null) {
            canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
        }

        drawAngleCrossLines(canvas, halfWidth, halfHeight, angle, selected, isSave);
        //draw box around bitmap
        if (selected && !isSave) {
            // Box in bitmap coordinates, padded by boxPadding on every side; not drawn when
            // saving.
            container.setRect(-boxPadding, -boxPadding, image.getWidth() + boxPadding, image.getHeight() + boxPadding);
            container.draw(canvas);
        }

        canvas.restore();

        //do not rotate the center cross lines
        drawCrossLines(canvas, selected, isSave);

        //draw corners
        if (container.isCorners && selected && !isSave) {
            container.drawCorners(canvas);
        }
    }
}
