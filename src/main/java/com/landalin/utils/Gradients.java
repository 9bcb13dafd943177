/*
 * Prepares a shader on one static Paint shared by every caller and every instance, and draw fills
 * a canvas with it. Each setup method overwrites the previous shader, so the last one called
 * before draw decides the fill. Shader coordinates are canvas pixels, so w and h should match the
 * canvas being filled.
 */
package com.landalin.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

/**
 * Gradient background drawer
 */

public class Gradients {

    /**
     * Static, so the dither, anti-alias and shader settings carry over between calls and between
     * instances.
     */
    private static Paint paint = new Paint();

    public static final int CENTER_CIRCLE = 1;
    public static final int DOWN_CIRCLE = 2;
    public static final int UP_CIRCLE = 3;
    public static final int LINE_CENTER_HOR = 4;
    public static final int LINE_CENTER_VERT = 5;
    public static final int UP_DOWN = 6;
    public static final int DOWN_UP = 7;
    public static final int LEFT_RIGHT = 8;
    public static final int RIGHT_LEFT = 9;

    public static void centerRadial(int w, int h, int clr1, int clr2){
        paint.setDither(true);
        paint.setAntiAlias(true);
        // Resetting alpha to full stops any alpha left on the shared paint from fading the
        // shader's colours.
        paint.setAlpha(255);
        // The radius is the larger side. For example, 400x300 gives radius 400 around (200,150);
        // the corners lie 250 px away, inside the radius, so they show a blend and pure clr2 never
        // appears.
        int radius = w>h?w:h;
        int cx = w/2;
        int cy = h/2;
        paint.setShader(new RadialGradient(cx,cy,radius,clr1,clr2, Shader.TileMode.CLAMP));

    }

    public static void downRadial(int w, int h, int clr1, int clr2){
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setAlpha(255);
        int radius = h>w?h:w;
        int cx = w/2;
        // The centre sits on the top edge at (w/2, 0), so clr1 is strongest at the middle of the
        // top and fades downward.
        int cy = 0;
        paint.setShader(new RadialGradient(cx,cy,radius,clr1,clr2, Shader.TileMode.CLAMP));

    }

    public static void upRadial(int w, int h, int clr1, int clr2){
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setAlpha(255);
        int radius = h>w?h:w;
        int cx = w/2;
        // The centre sits on the bottom edge at (w/2, h), so clr1 is strongest at the middle of
        // the bottom.
        int cy = h;
        paint.setShader(new RadialGradient(cx,cy,radius,clr1,clr2, Shader.TileMode.CLAMP));

    }

    public static void centerHorizontal(int w, int clr1, int clr2){
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setAlpha(255);

        // The gradient runs along x from 0 to w. It shows clr2 at both ends and clr1 at the
        // midpoint.
        paint.setShader(new LinearGradient(0, 0, w, 0,
                new int[]{clr2, clr1, clr2},
                new float[]{0f, .5f, 1f}, Shader.TileMode.CLAMP));
    }

    public static void centerVertical(int h, int clr1, int clr2){
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setAlpha(255);

        // The axis runs from y=h up to y=0, but the stops are symmetric, so clr1 falls at h/2 and
        // clr2 at both the top and the bottom.
        paint.setShader(new LinearGradient(0, h, 0, 0,
                new int[]{clr2, clr1, clr2},
                new float[]{0f, .5f, 1f}, Shader.TileMode.CLAMP));
    }

    public void gradientDraweble() {

        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {0xff616261,0xff131313});

        gd.setCornerRadius(0f);

    }

    public static void upToDown(int h, int clr1, int clr2) {
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setAlpha(255);

        // The gradient axis runs along y from 0 to h and goes from clr2 to clr1. CLAMP extends the
        // end colours past that span.
        paint.setShader(new LinearGradient(0, 0, 0, h,
                new int[]{clr2, clr1},
                new float[]{0f, 1f}, Shader.TileMode.CLAMP));
    }

    public static void downToUp(int h, int clr1, int clr2) {
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setAlpha(255);

        // Same axis as upToDown with the colours swapped, so clr1 is at the top and clr2 at the
        // bottom.
        paint.setShader(new LinearGradient(0, 0, 0, h,
                new int[]{clr1, clr2},
                new float[]{0f, 1f}, Shader.TileMode.CLAMP));
    }

    public static void leftToRight(int w, int clr1, int clr2) {
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setAlpha(255);

        // The gradient axis runs along x from w down to 0 and goes from clr2 to clr1.
        paint.setShader(new LinearGradient(w, 0, 0, 0,
                new int[]{clr2, clr1},
                new float[]{0f, 1f}, Shader.TileMode.CLAMP));
    }

    public static void rightToLeft(int w, int clr1, int clr2) {
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setAlpha(255);

        // Same axis as leftToRight with the colours swapped: clr1 at x=w on the right, clr2 at x=0
        // on the left.
        paint.setShader(new LinearGradient(w, 0, 0, 0,
                new int[]{clr1, clr2},
                new float[]{0f, 1f}, Shader.TileMode.CLAMP));

    }

    public void draw(Canvas c) {
        // drawPaint fills the whole clip with the shared paint. Before any setup call, the paint
        // has no shader and fills with its default opaque black.
        c.drawPaint(paint);
    }
}
