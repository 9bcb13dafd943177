/*
 * Builds background gradients from an inner and an outer colour. The radial ones centre a circle
 * across the middle and at the middle, top or bottom, with a radius taken from the view's size.
 * The linear ones run one way or out-in-out across the middle. getGradient maps a type number to
 * one of them.
 */
package com.landalin.utils;

import android.graphics.drawable.GradientDrawable;

/**
 * The nine background gradients, in the order of EditorView.setGradient: three radial ones sized
 * from the view, then six linear ones.
 */
public class MyGradientDrawable extends GradientDrawable {

    /**
     * Package-private, so outside code gets instances through the static builders.
     */
    MyGradientDrawable(Orientation orientation, int[] colors) {
        super(orientation, colors);
    }

    /**
     * The radius is the larger side, at least 1 px, so a view that is not laid out yet still
     * gets a valid gradient.
     */
    private static MyGradientDrawable radial(int w, int h, float centerY, int in, int out) {
        MyGradientDrawable d = new MyGradientDrawable(Orientation.TOP_BOTTOM, new int[]{in, out});
        d.setGradientType(RADIAL_GRADIENT);
        // A 300 x 500 view gets a radius of 500 px, and a 0 x 0 view gets 1.
        d.setGradientRadius(Math.max(1, Math.max(w, h)));
        // centerY is a fraction of the height: 0 puts the centre on the top edge, so downRadial
        // spreads downward from there, and 1 puts it on the bottom edge.
        d.setGradientCenter(0.5f, centerY);
        return d;
    }

    public static MyGradientDrawable centerRadial(int w, int h, int in, int out) {
        return radial(w, h, 0.5f, in, out);
    }

    public static MyGradientDrawable downRadial(int w, int h, int in, int out) {
        return radial(w, h, 0f, in, out);
    }

    public static MyGradientDrawable upRadial(int w, int h, int in, int out) {
        return radial(w, h, 1f, in, out);
    }

    public static MyGradientDrawable centerHorizontal(int in, int out) {
        // The three stops put the inner colour along the horizontal middle and the outer colour at
        // the top and bottom.
        return new MyGradientDrawable(Orientation.TOP_BOTTOM, new int[]{out, in, out});
    }

    public static MyGradientDrawable centerVertical(int in, int out) {
        return new MyGradientDrawable(Orientation.LEFT_RIGHT, new int[]{out, in, out});
    }

    public static MyGradientDrawable upToDown(int in, int out) {
        return new MyGradientDrawable(Orientation.TOP_BOTTOM, new int[]{in, out});
    }

    public static MyGradientDrawable downToUp(int in, int out) {
        return new MyGradientDrawable(Orientation.BOTTOM_TOP, new int[]{in, out});
    }

    public static MyGradientDrawable leftToRight(int in, int out) {
        return new MyGradientDrawable(Orientation.LEFT_RIGHT, new int[]{in, out});
    }

    public static MyGradientDrawable rightToLeft(int in, int out) {
        return new MyGradientDrawable(Orientation.RIGHT_LEFT, new int[]{in, out});
    }

    /**
     * Any type outside 0 to 7, negative ones included, falls to the default and gives
     * right-to-left.
     */
    public static MyGradientDrawable getGradient(int type, int w, int h, int in, int out) {
        switch (type) {
            case 0: return centerRadial(w, h, in, out);
            case 1: return downRadial(w, h, in, out);
            case 2: return upRadial(w, h, in, out);
            case 3: return centerHorizontal(in, out);
            case 4: return centerVertical(in, out);
            case 5: return upToDown(in, out);
            case 6: return downToUp(in, out);
            case 7: return leftToRight(in, out);
            default: return rightToLeft(in, out);
        }
    }
}
