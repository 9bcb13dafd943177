package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.landalin.utils.Mathematic;

/**
 * Base of canvas layers: position, angle, scale, opacity, shadow, selection and the selection box.
 * Subclasses supply geometry and drawing.
 */
public abstract class DynamicObject {

    /**
     * Category codes stored in category.
     */
    public static final int BACK = 0;
    public static final int TEXT = 1;
    public static final int IMAGE = 2;
    public static final int STICKER = 3;
    public static final int SHAPE = 4;
    public static final int FRAME = 5;

    public static final int ICON_SIZE = 150;

    protected int id;

    public int category;

    //minimum allowed scale factor
    public static final int MIN_SCALE = 30;
    //maximum allowed scale factor
    public static final int MAX_SCALE = 300;

    protected int vWidth;
    protected int vHeight;

    protected Bitmap icon;

    boolean shadow;

    protected int shadowSize;
    protected int shadowDistance;

    /**
     * Selection box margin in pixels on each side.
     */
    protected int boxPadding = 80;

    protected int center_x;
    protected int center_y;

    /**
     * paint for the center cross lines
     */
    protected Paint centerCrossPaint = new Paint();

    /**
     * rotate angle
     */
    protected float angle = 0;

    /**
     * Общий угол
     */
    protected float absAngle = 0;

    /**
     * whether the object is selected
     */
    protected boolean selected = false;

    /**
     * image opacity 0 до 255
     */
    protected int alpha = 255;

    /**
     * the initial size of scale
     */
    public float defSize;

    /**
     * Scale factor
     */
    public float scaleFactor = 1f;

    protected Mathematic math = new Mathematic();

    protected Matrix transform = new Matrix();

    /**
     * rectangle for drawing border around bitmap
     */
    protected Box container;

    protected abstract void init();

    /**
     * Requires setBox to have run, or container is null. Afterwards the object cannot be drawn,
     * and the icon bitmap returned earlier by getIcon is recycled.
     */
    public void Destroy() {
        centerCrossPaint = null;
        math = null;
        container.Destroy();
        transform = null;
        if (icon != null) {
            icon.recycle();
            icon = null;
        }
    }

    /**
     * построить иконку для выбранного слоя
     */
    protected void createIcon() {

        // ARGB_4444 takes 2 bytes per pixel: 150 * 150 * 2 = 45,000 bytes.
        icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_4444);
    }

    /**
     * установить иконку для выбранного слоя
     */
    public void setIcon(Bitmap icon) {
        // icon must be non-null.
        this.icon = Bitmap.createBitmap(icon);
    }

    /**
     * получить иконку для выбранного слоя
     */
    public Bitmap getIcon() {

        return icon;
    }

    /**
     * задать категорию текущей коллекции
     */
    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * получить категорию текущей коллекции
     */
    public int getCategory() {

        return category;
    }

    /**
     * установить позицию объекта в коллекции
     */

    public void setId(int id) {
        this.id = id;
    }

    /**
     * получить позицию объекта в коллекции
     */
    public int getId() {

        return id;
    }

    /**
     * Выбран
     */
    public void select() {
        selected = true;
    }

    /**
     * Отменить выбор
     */
    public void deselect() {
        selected = false;
    }

    /**
     * добавить тень
     */
    public void shadowOn() {
        shadow = true;
    }

    /**
     * убрать тень
     */
    public void shadowOff() {
        shadow = false;
    }

    /**
     * включить или выключить тень
     */
    public void setShadow(boolean isShadow) {
        shadow = isShadow;
    }

    /**
     * задать параметры тени
     */
    public void setShadowParams(int shadowSize, int shadowDistance) {
        // Both values zero turn the shadow off, and any nonzero value turns it on. The single
        // setters below leave the flag unchanged.
        if (shadowSize == 0 && shadowDistance == 0) {
            shadow = false;
        } else {
            shadow = true;
        }

        this.shadowSize = shadowSize;
        this.shadowDistance = shadowDistance;
    }

    /**
     * задать размер тени вокруг объекта
     */
    public void setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
    }

    /**
     * смещение тени
     */
    public void setShadowDistance(int shadowDistance) {
        this.shadowDistance = shadowDistance;
    }

    /**
     * получить текущий размер тени вокруг объекта
     */
    public int getShadowSize() {
        return shadowSize;
    }

    /**
     * получить смещение тени
     */
    public int getShadowDistance() {
        return shadowDistance;
    }

    /**
     * Размер вьюхи
     */
    public void setViewSize(int width, int height) {
        vWidth = width;
        vHeight = height;
    }

    /**
     * задать прозрачность
     */
    public void setOpacity(int alpha) {

        // Not clamped; the field expects 0 to 255.
        this.alpha = alpha;
    }

    /**
     * получить прозрачность
     */
    public int getOpacity() {

        return alpha;
    }

    /**
     * создать рамку вокруг объекта; толщина линии всегда 2
     */
    public void setBox(int color, int strokeWidth) {

        // strokeWidth is ignored and the line width is always 2. Corner dots are yellow with a
        // 15 px radius.
        container = new Box(color, 2, true);
        container.setCornersParams(Color.YELLOW, 15);

    }

    /**
     * Задать цвет центральной линии
     */
    public void setCenterCrossColor(int centerCrossColor) {
        centerCrossPaint.setColor(centerCrossColor);
        centerCrossPaint.setStyle(Paint.Style.STROKE);
        centerCrossPaint.setStrokeWidth(1f);
    }

    /**
     * Центр по X
     */
    public int getCenterX() {
        return center_x;
    }

    /**
     * Центр по Y
     */
    public int getCenterY() {
        return center_y;
    }

    /**
     * Повернуть объект
     */
    public void addAngle(float deltaAngle) {
        // Accumulates into angle only; absAngle is kept separately.
        angle += deltaAngle;
    }

    /**
     * Задать угол
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * Задать абсолютный угол
     */
    public void setAbsAngle(float absAngle) {
        this.absAngle = absAngle;
    }


    /**
     * Получить угол
     */
    public float getAngle() {
        return angle;
    }

    /**
     * isSelected
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * масштаб объекта
     */
    public void updateScaleFactor(float scale) {

        // Same effect as setScaleFactor; neither clamps to MIN_SCALE or MAX_SCALE.
        scaleFactor = scale;
    }

    /**
     * установить масштаб объекта
     */
    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /**
     * начальный размер объекта
     */
    public void setDefSize(float defSize) {
        this.defSize = defSize;
    }

    public float getDefSize() {
        return defSize;
    }

    /**
     * Получить масштаб объекта
     */
    public float getScaleFactor() {

        return scaleFactor;
    }

    public abstract void draw(Canvas canvas, boolean isSave);

    /**
     * Check whether point with the coordinates "x" and "y" belongs to bitmap
     */
    public abstract boolean isTouched(float x, float y);

    /**
     * передвинуть
     */
    public abstract void move(int deltaX, int deltaY);

    public abstract Point[] rotate(float angle, float x, float y);

    public abstract Point[] getBoxCorners();

    /**
     * Данные расположение коробки
     */
    public abstract Point[] getBoxCorners(int padding);

    public abstract void setBorder(int width, int color);

    public abstract void setBorderWidth(int strokeWidth);

    public abstract void setBorderColor(int strokeColor);

    public abstract int getBorderWidth();

    public abstract int getBorderColor();

    public abstract void setColor(int color);

    public abstract int getColor();

    public abstract void setSize(float size);

    public abstract int getSize();

    public abstract void setCenterXY(int x, int y);

    /**
     * border around bitmap
     */
    public class Box {

        /**
         * paint
         */
        Paint paint = new Paint();

        Rect rect = new Rect();

        /**
         * corner circles
         */
        public boolean isCorners;

        Point[] corners;

        /**
         * paint
         */
        Paint cPaint;
        int cRadius;

        /**
         * Corner fields exist only when isCorners is true; otherwise cPaint stays null and
         * setCornersParams does nothing.
         */
        public Box(int color, int strokeWidth, boolean isCorners) {

            if (isCorners) {
                this.isCorners = isCorners;
                corners = new Point[4];

                cPaint = new Paint();
                cPaint.setColor(Color.WHITE);
                cPaint.setStyle(Paint.Style.FILL);
                cRadius = 15;
            }

            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        }

        /**
         * After this, draw and setRect throw on the null fields.
         */
        public void Destroy() {
            paint = null;
            cPaint = null;
            rect = null;
            corners = null;
        }

        public void setRect(int x1, int y1, int x2, int y2) {
            rect.left = x1;
            rect.top = y1;
            rect.right = x2;
            rect.bottom = y2;
        }

        /**
         * corners[0] is taken as top-left and corners[2] as bottom-right, so at least 3 points are
         * needed.
         */
        public void setRect(Point[] corners) {
            rect.left = corners[0].x;
            rect.top = corners[0].y;
            rect.right = corners[2].x;
            rect.bottom = corners[2].y;
        }

        public RectF getRectF() {
            // rect is null after Destroy; an empty RectF is returned then.
            if (rect != null)
                return new RectF(rect);
            else
                return new RectF();
        }

        /**
         * Store corners globally
         */
        public void setCorners(Point[] corners) {
            // Keeps the caller's array itself, not a copy.
            this.corners = corners;
        }

        /**
         * get corner points
         */
        public Point[] getCorners() {
            return this.corners;
        }

        /**
         * set corner parameters
         */
        public void setCornersParams(int cColor, int cRadius) {

            if (isCorners) {
                cPaint.setColor(cColor);
                this.cRadius = cRadius;
            }

        }

        /**
         * draw box
         */
        public void draw(Canvas c) {

            c.drawRect(rect, paint);
        }

        /**
         * Изобразить углы
         */
        public void drawCorners(Canvas c) {

            if (isCorners) {
                for (int i = 0; i < corners.length; i++) {
                    c.drawCircle(corners[i].x, corners[i].y, cRadius, cPaint);
                }
            }


        }

    }
}
