/*
 * Holds a Drawable that is drawn as a frame, tinted by multiplying its pixels with a colour and
 * stretched from the canvas origin to a given size. setColor and setSize do nothing until a
 * drawable is present, and setImg does not reapply the colour or bounds, so both must be called
 * again after swapping the image.
 */
package com.landalin.objects;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * фреймы над основной плашкой
 */
public class Frame {

    Drawable frameImg;

    int color;
    int width;
    int height;

    public Frame() {
    }

    public Frame(Drawable img) {
        frameImg = img;

        setColor(Color.WHITE);
    }

    /**
     * This constructor stores the colour without applying any colour filter.
     */
    public Frame(Drawable img, int color) {
        frameImg = img;
        this.color = color;
    }

    public Frame(Drawable img, int color, int width, int height) {
        frameImg = img;

        setColor(color);

        this.width = width;
        this.height = height;

        frameImg.setBounds(0, 0, width, height);
    }

    public void Destroy() {
        frameImg = null;
    }

    /**
     * Устанавливаем фрейм
     */
    public void setImg(Drawable img) {

        frameImg = img;
    }

    public void setColor(int color) {
        if (frameImg == null)
            return;
        this.color = color;
        // mutate keeps the filter from reaching other drawables that share the same state.
        frameImg.mutate().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    public int getColor() {
        return this.color;
    }

    public void setSize(int width, int height) {
        if (frameImg == null)
            return;

        this.width = width;
        this.height = height;

        frameImg.setBounds(0, 0, width, height);
    }

    public void draw(Canvas c) {
        if (frameImg != null)
            frameImg.draw(c);
    }

}
