/*
 * A square editing canvas that holds a collection of movable objects (text, images, stickers and
 * shapes), a background, an optional frame and a watermark that is drawn only while saving. Touch
 * events go first to three detectors: a double tap opens the editor for the selected object, a
 * pinch scales it and a twist rotates it. A switch on the action then drags the selected object
 * and snaps it to the centre lines or to zero angle when the finger lifts. Most setters follow one
 * pattern: fetch the current selection from the collection, change it, then call update on the
 * collection. The size comes from onMeasure, which makes height equal width, so the add methods
 * and the radial gradients only place and size things correctly after layout.
 */
package com.landalin.textlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.landalin.collections.ObjectCollection;
import com.landalin.objects.DynamicObject;
import com.landalin.objects.Frame;
import com.landalin.objects.Image;
import com.landalin.objects.Sticker;
import com.landalin.objects.Text;
import com.landalin.shapes.Circle;
import com.landalin.shapes.Heart;
import com.landalin.shapes.Line;
import com.landalin.shapes.Shape;
import com.landalin.shapes.Square;
import com.landalin.shapes.Star;
import com.landalin.shapes.Triangle;
import com.landalin.ui.Dialogs;
import com.landalin.utils.Constants;
import com.landalin.utils.Graphics;
import com.landalin.utils.MyGradientDrawable;
import com.landalin.utils.RotationGestureDetector;

/**
 * The rotation listener is this view itself: each rotation event hands the detector's angle to
 * addAngle, which applies it to the selected object.
 */
public class EditorView extends View implements RotationGestureDetector.OnRotationGestureListener {
    /**
     * Set on every ACTION_DOWN from the collection's hit test; -1 means no object was under the
     * finger, and ACTION_MOVE then drags nothing for the rest of that gesture.
     */
    public int selectedObjectId = -1;

    private ScaleGestureDetector scaleGestureDetector;
    GestureDetector gestureDetector;
    /**
     * Snap tolerance in pixels for the centre lines. For example, with width 1080 the vertical
     * line is at 540: a centre X of 530 is 10 away and snaps to 540, while 520 is 20 away and
     * stays.
     */
    final int NEAR_CENTER=15;
    /**
     * An angle whose absolute value is below this is set to exactly 0 when the finger lifts, so
     * 0.6 becomes 0 but 1.2 is kept.
     */
    final float NEAR_ZERO=1f;

    /**
     * Last position of the active pointer. During a drag it advances only by the whole pixels the
     * object actually moved.
     */
    float mLastTouchX;
    float mLastTouchY;
    /**
     * -1 means no pointer is tracked; it is cleared on ACTION_UP and ACTION_CANCEL, and
     * findPointerIndex then returns a negative index, so later moves are ignored.
     */
    private int mActivePointerId = -1;
    /**
     * Holds only the factor of the latest scale event (a ratio close to 1), not a running total;
     * the total is kept by the selected object through updateScaleFactor.
     */
    private float scaleFactor = 1.0F;

    Paint centerLinesPaint = new Paint();
    /**
     * Set in onMeasure; height is always copied from width, so the view is square.
     */
    int width, height;

    /**
     * Circular thumbnail of the current background, rebuilt by createBackIcon after every
     * background change.
     */
    public Bitmap backIcon;
    Context mContext;

    public boolean doubleTap = false;

    int backSource = 0;

    public ObjectCollection objectCollection = new ObjectCollection();

    /**
     * A user bitmap drawn in onDraw over the background at its own pixel size, centred on one
     * axis. setBack types 0 to 3 clear it; type 4 keeps it.
     */
    Bitmap backImg = null;

    /**
     * ARGB colors used by every gradient type: the outer color defaults to opaque black and the
     * inner color to opaque grey.
     */
    public int gradientOutColor = 0xFF000000;
    public int gradientInColor = 0xFF888888;
    /**
     * Set true by a double tap on a selected image or sticker, just before the image source
     * toolbar or the sticker selector is opened for it.
     */
    public boolean isImageEdit = false, isStickerEdit = false;
    /**
     * The field initializer runs after the View constructor has stored the context, so getActivity
     * can already walk it. The cast needs the hosting activity to be an EditorActivity, and the
     * add, delete and double-tap paths use it without a null check.
     */
    EditorActivity editorActivity = (EditorActivity) getActivity();

    private RotationGestureDetector mRotationDetector;
    float angle;

    /**
     * When true, drawWaterMark skips the watermark even during a save.
     */
    boolean waterMarkRemoved = false;
    /**
     * Set only by save(Bitmap, boolean) and drawn by drawWaterMark at the bottom right corner.
     */
    Bitmap waterMark;

    // Frame
    Frame frame;

    int color;

    /**
     * Each constructor ends in init, so the detectors and the empty text object at index 0 exist
     * however the view is created or inflated.
     */
    public EditorView(Context context) {
        super(context);
        Log.i("EditorView.1= ", "true");
        init(context);
    }

    public EditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Log.e("myapp.EditorView.2= ", "true");
        init(context);
    }

    public EditorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Log.i("EditorView.3= ", "true");
        init(context);
    }

    private boolean isSave = false;
    /**
     * Pass true before drawing the view into a bitmap for export: onDraw then hides the centre
     * guide lines and draws the watermark, and the collection gets the same flag. Pass false
     * afterwards to bring the editing guides back.
     */
    public void save(Bitmap watermark, boolean isSave){
        this.waterMark = Bitmap.createBitmap(watermark);
        this.isSave = isSave;
        objectCollection.isSave = isSave;
    }

    /**
     * Same as the overload above, but it keeps whatever watermark was stored before.
     */
    public void save(boolean isSave){
        this.isSave = isSave;
        objectCollection.isSave = isSave;
    }

    /**
     * The object stored under id must be a Text, or the cast throws.
     */
    public void setTxt(int id, String txt){
        Text t = (Text) objectCollection.get(id);
        t.setText(txt);
    }

    /**
     * Button refresh and redraw happen even when nothing was selected, so the activity's object
     * button always reflects the current collection.
     */
    public void deleteObject(){
        DynamicObject dynamicObject = objectCollection.getCurrentSelected();
        if(dynamicObject != null){
            objectCollection.delete(dynamicObject);
        }
        editorActivity.updateObjButton();
        invalidate();
    }

    int backType;

    // set back
    public void setBack(int type, int back){
        // type decides how back is read: 0 is an ARGB color, 1 is a gradient type index passed on
        // to setGradient, and 2 to 4 are drawable resource ids. Types 0 to 3 drop any background
        // bitmap, while 4 keeps it so onDraw still paints the bitmap over the resource. An unknown
        // type changes nothing except rebuilding the icon.
        switch(type){
            case 0: // color
                backImg = null;
                setBackgroundResource(0);
                setBackgroundColor(back);
                break;
            case 1: // gradient
                backImg = null;
                // Here back is the gradient type (0 to 8), not a color.
                setGradient(back);
                break;
            case 2: // img
                backImg = null;
                setBackgroundResource(back);
                break;
            case 3: // txt
                backImg = null;
                setBackgroundResource(back);
                break;
            case 4: // drawable resource, keeps the background image
                setBackgroundResource(back);
                break;
        }
        // The thumbnail is rebuilt after every background change so it matches what is shown.
        createBackIcon();
    }

    /**
     * The black background fills whatever part of the square the bitmap leaves uncovered, because
     * onDraw draws the bitmap unscaled and centred on one axis.
     */
    public void setBackImg(Bitmap bitmap){
        setBackgroundColor(0xFF000000);
        backImg = Bitmap.createBitmap(bitmap);
        createBackIcon();
    }

    // Gradient
    int gradientType = 1; // 0: center(radial), 1: down, 2: up

    /**
     * Stores the type only and does not redraw; it takes effect on the next setGradient call or
     * color change.
     */
    public void setGradientType(int type){
        gradientType = type;
    }

    public int getGradientType(){
        return gradientType;
    }

    /**
     * Changing either color rebuilds the current gradient at once with the stored type.
     */
    public void setGradientOutColor(int color){
        gradientOutColor = color;
        setGradient(gradientType);
    }

    public void setGradientInColor(int color){
        gradientInColor = color;
        setGradient(gradientType);
    }

    /**
     * Types 0 to 2 are radial and take width and height, so they need the view to be measured
     * first. Types 3 to 8 are linear and take only the two colors. Any other value still updates
     * gradientType but leaves the background unchanged.
     */
    public void setGradient(int gradientType){
        backSource = 1;
        this.gradientType = gradientType;
        switch(gradientType){
            case 0:
                setBackground(MyGradientDrawable.centerRadial(width, height, gradientInColor, gradientOutColor));
                break;
            case 1:
                setBackground(MyGradientDrawable.downRadial(width, height, gradientInColor, gradientOutColor));
                break;
            case 2:
                setBackground(MyGradientDrawable.upRadial(width, height, gradientInColor, gradientOutColor));
                break;
            case 3:
                setBackground(MyGradientDrawable.centerHorizontal(gradientInColor, gradientOutColor));
                break;
            case 4:
                setBackground(MyGradientDrawable.centerVertical(gradientInColor, gradientOutColor));
                break;
            case 5:
                setBackground(MyGradientDrawable.upToDown(gradientInColor, gradientOutColor));
                break;
            case 6:
                setBackground(MyGradientDrawable.downToUp(gradientInColor, gradientOutColor));
                break;
            case 7:
                setBackground(MyGradientDrawable.leftToRight(gradientInColor, gradientOutColor));
                break;
            case 8:
                setBackground(MyGradientDrawable.rightToLeft(gradientInColor, gradientOutColor));
                break;
        }
    }

    /**
     * Applies to whatever kind of object is selected; with no selection it does nothing.
     */
    public void setColor(int color){
        DynamicObject selectedObject = objectCollection.getCurrentSelected();
        if(selectedObject == null) return;
        selectedObject.setColor(color);
        objectCollection.update(selectedObject);
    }

    /**
     * Order matters: the collection starts with one empty Text at index 0, and onSizeChanged and
     * initText both rely on that object being there to configure it.
     */
    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        mRotationDetector = new RotationGestureDetector(this);
        mContext = context;
        // init text objects, at first empty one
        objectCollection.add(new Text());
        // Editor
        centerLinesPaint.setStyle(Paint.Style.STROKE);
        // The centre guide lines are drawn as a 1 pixel magenta stroke.
        centerLinesPaint.setStrokeWidth(1f);
        centerLinesPaint.setColor(Color.MAGENTA);
    }

    /**
     * Only double taps are handled; every other gesture falls through to the default listener,
     * which does nothing.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * What opens depends on the category of the selected object: a text edit dialog, the image
         * source toolbar or the sticker selector. With no selection nothing opens, and the tap is
         * reported as handled either way.
         */
        public boolean onDoubleTap(MotionEvent e) {
            if(objectCollection.getCurrentSelected() != null){
                if(getSelectedObjectCategory() == DynamicObject.TEXT){
                    // show dialog
                    String txt = getText();
                    // If the text still equals the default placeholder string (ignoring case), the
                    // dialog opens with an empty field instead.
                    if(txt.equalsIgnoreCase(getResources().getString(R.string.default_text))){
                        txt = "";
                    }
                    Dialogs.EditTextDialog(editorActivity, getResources().getString(R.string.edit_text_dialog_title), txt);
                }else if(getSelectedObjectCategory() == DynamicObject.IMAGE){
                    isImageEdit = true;
                    // The image source toolbar is moved above the image toolbar before it is
                    // shown.
                    editorActivity.imageSourceToolbar.placeTo(RelativeLayout.ABOVE, R.id.image_toolbar);
                    editorActivity.imageSourceToolbar.show();
                }else if(getSelectedObjectCategory() == DynamicObject.STICKER){
                    isStickerEdit = true;
                    editorActivity.stickerSelector.show();
                }
            }
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // getScaleFactor is the ratio of the finger span now to the span at the previous
            // event. For example, spreading from 200 to 220 pixels gives 1.1, which passes the 0.3
            // to 3.0 clamp unchanged, so the clamp limits only a single jump. Returning true tells
            // the detector the event was used, so the next ratio is measured from this event's
            // span.
            if(objectCollection.getCurrentSelected() != null){
                scaleFactor = detector.getScaleFactor();
                Log.e("sf= ",Float.toString(scaleFactor));
                // boundary
                scaleFactor = Math.max(0.3F, Math.min(scaleFactor, 3.0F));
                updateScaleFactor(scaleFactor);
                invalidate();
            }
            return true;
        }
    }

    boolean isCreateBackIcon = false;
    public void createBackIcon(){
        isCreateBackIcon = true;
        // While isCreateBackIcon is true, onDraw returns right after the background and backImg,
        // so the thumbnail that getDrawingCache renders leaves out objects, frame, guides and
        // watermark.
        setDrawingCacheEnabled(isCreateBackIcon);
        // The icon is scaled to an ICON_SIZE square and rounded with radius 75, half its side,
        // which gives a circular thumbnail. The view must already have a size for the drawing
        // cache to hold pixels.
        backIcon = Bitmap.createScaledBitmap(getDrawingCache(), DynamicObject.ICON_SIZE, DynamicObject.ICON_SIZE, false);
        backIcon = Graphics.roundBitmap(backIcon, 75);

        // The flag is cleared before the cache is disabled, so the next regular onDraw draws
        // everything again.
        isCreateBackIcon = false;
        setDrawingCacheEnabled(isCreateBackIcon);
    }

    /**
     * Same steps as addImage and addSticker: deselect the current object, build the new one
     * centred in the view with a 2 pixel green selection box and a white centre cross, select it,
     * add it, then let the activity refresh its button and toolbars. width and height must already
     * be set by layout, or the object lands at 0,0.
     */
    public void addText(String txt){
        // first find selected, deselect then add new
        DynamicObject selectedText = objectCollection.getCurrentSelected();
        // deselect
        if(selectedText != null){
            selectedText.deselect();
        }

        Text txt1 = new Text();

        txt1.setColor(0xffffffff);

        // text size must be in proper size
        float textSize = getResources().getDimensionPixelSize(R.dimen.text_def_size);
        txt1.setTextSize(textSize);

        txt1.setDefSize(txt1.getTextSize());

        txt1.setText(txt);

        txt1.setViewSize(width, height);

        txt1.setBox(0xff00ff00, 2);
        txt1.setCenterCrossColor(0xffffffff);

        // Integer division: with width 1081 the centre is 540.
        txt1.setCenterXY(width/2, height/2);

        txt1.select();

        objectCollection.add(txt1);

        editorActivity.updateObjButton();
        editorActivity.switchToolbars();

        invalidate();
    }

    public void addImage(Bitmap img){
        // first find selected, deselect then add new
        DynamicObject selectedImage = objectCollection.getCurrentSelected();
        // deselect
        if(selectedImage != null){
            selectedImage.deselect();
        }

        // The bitmap goes straight into the Image; the color, box and centre steps below match
        // addText.
        Image image1 = new Image(img);

        image1.setColor(0xffffffff);

        image1.setViewSize(width, height);

        image1.setBox(0xff00ff00, 2);
        image1.setCenterCrossColor(0xffffffff);

        image1.setCenterXY(width/2, height/2);

        image1.select();

        objectCollection.add(image1);

        editorActivity.updateObjButton();
        editorActivity.switchToolbars();

        invalidate();
    }

    public void addSticker(Bitmap img){
        // first find selected, deselect then add new
        DynamicObject selectedSticker = objectCollection.getCurrentSelected();
        // deselect
        if(selectedSticker != null){
            selectedSticker.deselect();
        }

        Sticker sticker1 = new Sticker(img);

        sticker1.setColor(0xffffffff);

        sticker1.setViewSize(width, height);

        sticker1.setBox(0xff00ff00, 2);
        sticker1.setCenterCrossColor(0xffffffff);

        sticker1.setCenterXY(width/2, height/2);

        sticker1.select();

        objectCollection.add(sticker1);

        editorActivity.updateObjButton();
        editorActivity.switchToolbars();

        invalidate();
    }

    /**
     * The selection must be a Sticker for the cast; only its bitmap is swapped, and position,
     * angle and size are left as they are.
     */
    public void updateSticker(Bitmap img){
        // update image
        Sticker s = (Sticker)objectCollection.getCurrentSelected();
        if(s != null){
            s.setImage(img);
            objectCollection.update(s);
        }
    }

    /**
     * The selection must be an Image for the cast; only its bitmap is replaced.
     */
    public void updateImage(Bitmap img){
        // update image
        Image image = (Image)objectCollection.getCurrentSelected();
        if(image != null){
            image.setImage(img);
            objectCollection.update(image);
        }
    }

    // add shape
    public void addShape(int type){
        // first find selected, deselect then add new
        DynamicObject selectedShape = objectCollection.getCurrentSelected();
        // deselect
        if(selectedShape != null){
            selectedShape.deselect();
        }

        // Each case tells the activity which shape toolbar to show, builds the shape with fixed
        // starting colors and stroke width, lets init size it to the view, then selects and adds
        // it. An unknown type adds nothing, but the buttons, toolbars and redraw below still run.
        switch(type){
            case Shape.LINE:
                editorActivity.setShapeToolbar(Shape.LINE);

                Line line = new Line(0xffffffff, 10);
                line.init(width, height);

                line.select();

                objectCollection.add(line);
                break;
            case Shape.SQUARE:
                // switch to shapes toolbar
                editorActivity.setShapeToolbar(Shape.SQUARE);

                Square square = new Square(0xff0000ff, 0xffffffff, 18);
                square.init(width, height);

                square.select();

                objectCollection.add(square);
                break;
            case Shape.CIRCLE:
                editorActivity.setShapeToolbar(Shape.CIRCLE);

                Circle circle = new Circle(0xffffffff, 0xffffffff, 8);
                circle.init(width, height);

                circle.select();

                objectCollection.add(circle);
                break;
            case Shape.TRIANGLE:
                editorActivity.setShapeToolbar(Shape.TRIANGLE);

                Triangle triangle = new Triangle(0xffffffff, 0xffffffff, 8);
                triangle.init(width, height);

                triangle.select();

                objectCollection.add(triangle);
                break;
            case Shape.STAR:
                // set shape toolbar
                editorActivity.setShapeToolbar(Shape.STAR);

                Star star = new Star(0xffffffff, 0xffffffff, 8);
                star.init(width, height);

                star.select();

                objectCollection.add(star);
                break;
            case Shape.HEART:
                // show shapes toolbar
                editorActivity.setShapeToolbar(Shape.HEART);

                Heart heart = new Heart(0xffffffff, 0xffffffff, 8);
                heart.init(width, height);

                heart.select();

                objectCollection.add(heart);
                break;
        }

        editorActivity.updateObjButton();
        editorActivity.switchToolbars();

        invalidate();
    }

    // update shape with image
    public void updateShape(Bitmap img){
        // The selected object must be an Image for this cast to succeed.
        Image shape = (Image) objectCollection.getCurrentSelected();
        if(shape != null){
            shape.setImage(img);
            objectCollection.update(shape);
        }
    }

    // resize view
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec and both spec modes are ignored: the side is the width spec's size, and
        // height is set equal to it. For example, a width spec of 1080 gives a 1080 x 1080 view.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = width;

        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);

        // The whole view is drawn through a software layer, not the hardware accelerated path.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        Log.i("onSize= ", "true");
        // Object 0 is set up again on every size change: view size, default text size, green box,
        // and position at the centre. If it is missing, a new text with the default string is
        // added first.
        Text t = (Text)objectCollection.get(0);

        if(t == null){
            Log.e("myapp.onSizeChanged.t0 ", "null");
            t = new Text();
            t.setText(getContext().getString(R.string.default_text));
            objectCollection.add(t);
        }

        t.setViewSize(w, h);

        // text size must be in proper size
        float textSize = getResources().getDimensionPixelSize(R.dimen.text_def_size);
        t.setTextSize(textSize);

        // Resets the default size to the size just applied, so any text size set earlier through
        // initText is replaced here.
        t.setDefSize(t.getTextSize());

        Log.e("TextSize= ", Float.toString(t.getTextSize()));

        t.setBox(0xff00ff00, 2);
        t.setCenterCrossColor(0xffffffff);

        // Uses the width and height from onMeasure, which for a square view match w and h; for
        // example, 1080 gives a centre of 540, 540.
        t.setCenterXY(width / 2, height / 2);

        objectCollection.update(t);

        // create backicon after size was determent
        createBackIcon();
    }

    // for first initiating selected object with specific properties
    public void initText(String txt, Typeface typeface, float textsize, int color){
        // Configures object 0 either way. If this runs before onSizeChanged, the text size given
        // here is later replaced by the dimension resource value when layout sizes the view.
        Text t = (Text)objectCollection.get(0);

        if(t == null) {
            Log.e("myapp.initText.t0= ", "null");
            t = new Text();
            t.setTextSize(textsize);
            t.setText(txt);
            t.setTypeface(typeface);
            t.setColor(color);
            objectCollection.add(t);
        } else {
            t.setTextSize(textsize);
            t.setText(txt);
            t.setTypeface(typeface);
            t.setColor(color);
            objectCollection.update(t);
        }
    }

    /**
     * Returns an empty string when nothing is selected; a selection that is not a Text fails the
     * cast.
     */
    public String getText(){
        Text t = (Text)objectCollection.getCurrentSelected();
        if(t == null) return "";
        return t.getText();
    }

    // Align text
    public void setAlignment(Layout.Alignment alignment){
        // Only a selected Text can be aligned; the cast fails for other kinds.
        Text t = (Text)objectCollection.getCurrentSelected();
        if(t == null) return;
        t.setAlignment(alignment);
        objectCollection.update(t);
    }

    // set shadow
    public void setShadow(boolean isSet){
        DynamicObject object = objectCollection.getCurrentSelected();
        if(object == null) return;
        object.setShadow(isSet);
        objectCollection.update(object);
    }

    public void setShadowSize(int size){
        DynamicObject object = objectCollection.getCurrentSelected();
        if(object == null) return;
        object.setShadowSize(size);
        objectCollection.update(object);
    }

    public void setShadowDistance(int distance){
        DynamicObject object = objectCollection.getCurrentSelected();
        if(object == null) return;
        object.setShadowDistance(distance);
        objectCollection.update(object);
    }

    /**
     * Sets size and distance together, so the object is updated once instead of twice.
     */
    public void setShadowParams(int size, int distance){
        DynamicObject object = objectCollection.getCurrentSelected();
        if(object == null) return;
        object.setShadowParams(size, distance);
        objectCollection.update(object);
    }

    // set Shape Width
    public void setShapeWidth(int width){
        // The parameter hides the width field; the value goes to the selected Square, which must
        // be a Square for the cast.
        Square o = (Square)objectCollection.getCurrentSelected();
        if(o == null) return;
        o.setWidth(width);
        objectCollection.update(o);
    }

    public void setRays(int rays){
        // The selected object must be a Star for this cast and for setInRadius below.
        Star o = (Star)objectCollection.getCurrentSelected();
        if(o == null) return;
        o.setRays(rays);
        objectCollection.update(o);
    }

    public void setInRadius(int radius){
        Star o = (Star) objectCollection.getCurrentSelected();
        if(o == null) return;
        o.setInRadius(radius);
        objectCollection.update(o);
    }

    public int getShapeWidth(){
        // Returns 0 when nothing is selected, just as getShapeHeight does.
        Square o = (Square)objectCollection.getCurrentSelected();
        if(o != null) return o.getWidth();
        else return 0;
    }

    // set Shape Height
    public void setShapeHeight(int height){
        Square o = (Square)objectCollection.getCurrentSelected();
        if(o == null) return;
        o.setHeight(height);
        objectCollection.update(o);
    }

    public int getShapeHeight(){
        Square o = (Square)objectCollection.getCurrentSelected();
        if(o != null) return o.getHeight();
        else return 0;
    }

    // set Border / strokeWidth & StrokeColor
    public void setBorder(int color, int borderWidth){
        // Sets border color and width in a single update; setBorderWidth and setBorderColor below
        // change one at a time.
        DynamicObject object = objectCollection.getCurrentSelected();
        if(object == null) return;
        object.setBorder(color, borderWidth);
        objectCollection.update(object);
    }

    public void setBorderWidth(int width){
        DynamicObject object = objectCollection.getCurrentSelected();
        if(object == null) return;
        object.setBorderWidth(width);
        objectCollection.update(object);
    }

    public int getBorderWidth(){
        DynamicObject object = objectCollection.getCurrentSelected();
        // 0 stands for no selection here and in getBorderColor, which is also fully transparent
        // black as a color.
        if(object == null) return 0;
        return object.getBorderWidth();
    }

    public int getBorderColor(){
        DynamicObject object = objectCollection.getCurrentSelected();
        if(object == null) return 0;
        return object.getBorderColor();
    }

    public void setBorderColor(int color){
        DynamicObject object = objectCollection.getCurrentSelected();
        if(object == null) return;
        object.setBorderColor(color);
        objectCollection.update(object);
    }

    public void setFrameColor(int color){
        // Has no effect while no frame exists, and does not redraw by itself.
        if(frame != null) frame.setColor(color);
    }

    public int getFrameColor(){
        // Reports opaque white when no frame is set.
        if(frame == null) return 0xffffffff;
        return frame.getColor();
    }

    public void setFrame(){
        // A frame is built from the first entry of the frames list only when none exists; an
        // existing frame keeps its image and is only resized.
        if(frame == null) frame = new Frame(ContextCompat.getDrawable(mContext, Constants.frames[0]));

        frame.setSize(width, height);

        invalidate();
    }

    public void setFrame(int id, int color){
        // id is a drawable resource id. A new frame takes color and size in its constructor; an
        // existing one gets a new image, is resized and is recolored.
        if(frame == null) frame = new Frame(ContextCompat.getDrawable(mContext, id), color, width, height);
        else {
            frame.setImg(ContextCompat.getDrawable(mContext, id));
            frame.setSize(width, height);
            frame.setColor(color);
        }
        invalidate();
    }

    public void deleteFrame(){
        // After Destroy the reference is dropped, so onDraw's null check skips the frame from now
        // on.
        if(frame != null) frame.Destroy();
        frame = null;
        invalidate();
    }

    public void setOpacity(int o){
        DynamicObject object = objectCollection.getCurrentSelected();
        if(object == null) return;
        object.setOpacity(o);
        objectCollection.update(object);
    }

    public void setFillOpacity(int o){
        // Only a Square has a fill opacity; the cast fails for other kinds.
        Square object = (Square)objectCollection.getCurrentSelected();
        if(object == null) return;
        object.setFillOpacity(o);
        objectCollection.update(object);
    }

    // if near vertical center line of screen
    private void toCenterX(){
        DynamicObject o = objectCollection.getCurrentSelected();
        if(o == null) return;
        // Compared against the integer centre; update runs even when no snap happened.
        if(Math.abs(o.getCenterX() - width/2) < NEAR_CENTER){
            o.setCenterXY(width/2, o.getCenterY());
        }
        objectCollection.update(o);
    }

    // if near horizontal center line of screen
    private void toCenterY(){
        DynamicObject o = objectCollection.getCurrentSelected();
        if(o == null) return;
        // Same rule as toCenterX, but for the horizontal centre line.
        if(Math.abs(o.getCenterY() - height/2) < NEAR_CENTER){
            o.setCenterXY(o.getCenterX(), height/2);
        }
        objectCollection.update(o);
    }

    // if rotation is near zero degree
    private void toZeroAngle(){
        DynamicObject o = objectCollection.getCurrentSelected();
        if(o == null) return;
        // Only the angle is snapped here, and position is left as it is.
        if(Math.abs(o.getAngle()) < NEAR_ZERO){
            o.setAngle(0);
        }
        objectCollection.update(o);
    }

    public void setRound(int ang){
        // The selected object must be an Image; getRound below returns 0 when nothing is selected.
        Image image = (Image) objectCollection.getCurrentSelected();
        if(image == null) return;
        image.setRound(ang);
        objectCollection.update(image);
    }

    public int getRound(){
        Image image = (Image) objectCollection.getCurrentSelected();
        if(image == null) return 0;
        return image.getRound();
    }

    public void setFont(Typeface fontFont){
        // Only a selected Text gets the typeface; with no selection nothing changes.
        Text t1 = (Text)objectCollection.getCurrentSelected();
        if(t1 != null) {
            t1.setTypeface(fontFont);
            objectCollection.update(t1);
        }
    }

    public void setTxtColor(int color){
        Text t1 = (Text)objectCollection.getCurrentSelected();
        if(t1 != null) {
            t1.setColor(color);
            objectCollection.update(t1);
        }
    }

    public void setSize(float size){
        // Works on any kind of selected object; getSize returns 0 when nothing is selected.
        DynamicObject o = objectCollection.getCurrentSelected();
        if(o != null){
            o.setSize(size);
            objectCollection.update(o);
        }
    }

    public int getSize(){
        if(objectCollection.getCurrentSelected() != null) return objectCollection.getCurrentSelected().getSize();
        return 0;
    }

    public float getScaleFactor(){
        // Returns 0 when nothing is selected, not the neutral factor 1.
        if(objectCollection.getCurrentSelected() != null) return objectCollection.getCurrentSelected().getScaleFactor();
        return 0F;
    }

    public float getDefSize(){
        if(objectCollection.getCurrentSelected() != null) return objectCollection.getCurrentSelected().getDefSize();
        return 0F;
    }

    public boolean isObjectSelected(){
        DynamicObject o = objectCollection.getCurrentSelected();
        return o != null;
    }

    public int getSelectedObjectCategory(){
        // -1 means no selection; otherwise it is one of the DynamicObject category constants, as
        // compared in onDoubleTap.
        DynamicObject o = objectCollection.getCurrentSelected();
        if(o != null) return o.getCategory();
        else return -1;
    }

    public int getShape(){
        // The selection must be a Shape; with nothing selected it returns -1.
        Shape shape = (Shape)objectCollection.getCurrentSelected();
        if(shape != null) return shape.getShape();
        else return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The view background has already been drawn by the time this runs, so what follows stacks
        // in paint order: bitmap, objects, frame, guide lines, then watermark on top.
        super.onDraw(canvas);

        if(backImg != null){
            // if img vertical the height cause the view kind of its height higher so we
            // have to scale it manually by top and left
            if(backImg.getWidth() > backImg.getHeight()){
                // vertical is under height
                int top = height/2 - backImg.getHeight()/2;

                canvas.drawBitmap(backImg, 0, top, null);
            }else{
                // horizontal is under width
                int left = width/2 - backImg.getWidth()/2;

                canvas.drawBitmap(backImg, left, 0, null);
            }
        }

        // During createBackIcon only the background and the bitmap are drawn.
        if(isCreateBackIcon) return;

        // Objects
        objectCollection.draw(canvas);
        // Frame
        if(frame != null) frame.draw(canvas);

        // center lines
        if(objectCollection.getCurrentSelected() != null && !isSave){
            // Guide lines through the centre appear only while an object is selected and the view
            // is not being saved.
            canvas.drawLine(0, height/2, width, height/2, centerLinesPaint);
            canvas.drawLine(width/2, 0, width/2, height, centerLinesPaint);
        }

        // Draw watermark
        drawWaterMark(canvas);
    }

    // watermark is drawn only while the view is being saved into a bitmap
    private void drawWaterMark(Canvas canvas){
        // Three guards: the watermark shows only while saving, when it has not been removed, and
        // when a bitmap has been supplied.
        if(!isSave) return;
        if(waterMarkRemoved) return;
        if(waterMark == null) return;

        int waterMarkPadding = getResources().getDimensionPixelSize(R.dimen.water_mark_padding);
        // Bottom right corner inset by the padding. For example, a 1080 view with a 200 x 60
        // watermark and 16 padding gives left 864 and top 1004.
        int left = width - waterMark.getWidth() - waterMarkPadding;
        int top = height - waterMark.getHeight() - waterMarkPadding;

        canvas.drawBitmap(waterMark, left, top, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // gesture & scale
        gestureDetector.onTouchEvent(event);
        // Every event goes to all three detectors before the drag switch, and their return values
        // are ignored. The redraw after them runs on every event, even when nothing changed.
        scaleGestureDetector.onTouchEvent(event);
        mRotationDetector.onTouchEvent(event);

        invalidate();

        int pointerIndex;

        final int finalAction = event.getAction();
        switch (finalAction) {
            case MotionEvent.ACTION_DOWN: {
                pointerIndex = MotionEventCompat.getActionIndex(event);
                final float x = MotionEventCompat.getX(event, pointerIndex);
                final float y = MotionEventCompat.getY(event, pointerIndex);

                // Hit test at whole pixel coordinates; -1 means nothing was under the finger.
                selectedObjectId = objectCollection.getSelectedId((int)x, (int)y);

                // Remember where we started (for dragging)
                mLastTouchX = x;
                mLastTouchY = y;
                // Save the ID of this pointer (in case of dragging)
                mActivePointerId = MotionEventCompat.getPointerId(event, 0);
                break;
            }

            case MotionEvent.ACTION_UP: {
                // With no active pointer, any later ACTION_MOVE finds no index and exits at the
                // check below.
                mActivePointerId = -1;
                // Snap to the centre lines or to zero angle once the finger lifts, so slow drags
                // and turns can still leave them.
                toCenterX();
                toCenterY();
                toZeroAngle();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Find the index of the active pointer and fetch its position
                pointerIndex = MotionEventCompat.findPointerIndex(event, mActivePointerId);
                Log.e("pointerIndex= ", Integer.toString(pointerIndex));
                // A negative index means the tracked pointer is not part of this event, so the
                // move is skipped.
                if(pointerIndex < 0) break;

                final float x = MotionEventCompat.getX(event, pointerIndex);
                final float y = MotionEventCompat.getY(event, pointerIndex);

                // Only move if an object was hit on touch down
                if (selectedObjectId != -1) {
                    // calculate the distance moved
                    final float dx = x - mLastTouchX;
                    final float dy = y - mLastTouchY;

                    // The object moves by whole pixels; the fraction left over stays in the last
                    // position below, so slow drags add up and the object keeps up with the finger.
                    objectCollection.getCurrentSelected().move((int)dx, (int)dy);

                    // For example, last X 100 and finger at 102.7 give dx 2.7: the object moves 2
                    // and last X becomes 102. The next event at 103.4 gives dx 1.4, a move of 1,
                    // and last X 103.
                    mLastTouchX += (int)dx;
                    mLastTouchY += (int)dy;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                mActivePointerId = -1;
                break;
            }

            // When the tracked finger lifts while another stays down, tracking moves to the other
            // finger and the last position jumps to it, so the next move does not jump the object.
            // Only indexes 0 and 1 are considered.
            case MotionEvent.ACTION_POINTER_UP: {
                pointerIndex = MotionEventCompat.getActionIndex(event);
                final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);

                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    mLastTouchX = MotionEventCompat.getX(event, newPointerIndex);
                    mLastTouchY = MotionEventCompat.getY(event, newPointerIndex);
                    mActivePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
                }
                break;
            }
        }

        // The detectors and the drag code have already acted; the return value is what View's
        // default handling decides.
        return super.onTouchEvent(event);
    }

    public void updateScaleFactor(float factor){
        // Passes the per-event factor on to the selected object, which combines it with its own
        // scale.
        if(objectCollection.getCurrentSelected() != null) objectCollection.getCurrentSelected().updateScaleFactor(factor);
    }

    public void addAngle(float ang){
        DynamicObject o = objectCollection.getCurrentSelected();
        // With nothing selected the angle is dropped; setAngle below replaces the angle instead of
        // passing a change.
        if(o != null) o.addAngle(ang);
    }

    public void setAngle(float ang){
        DynamicObject o = objectCollection.getCurrentSelected();
        if(o != null) o.setAngle(ang);
    }

    @Override
    public boolean OnRotation(RotationGestureDetector rotationDetector) {
        angle = rotationDetector.getAngle();
        addAngle(angle);
        return true;
    }

    /**
     * Gets the Activity context.
     *
     * @return Context of activity.
     */
    private Activity getActivity() {
        Context context = getContext();
        // Walks down the chain of wrapped base contexts until it meets an Activity. It returns
        // null when the chain ends without one, for example when the view was built with an
        // application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
