/*
 * Exercises the editor activity's shape, frame and object-list tools and its touch gestures,
 * driving toolbar taps and synthetic MotionEvents against the editor view and checking object
 * state and rendered pixels. The helpers here pick the background to reach the main strip, add a
 * shape by type, read canvas pixels after a render, drag the object at the centre off the canvas,
 * drag rows in the object list through its ItemTouchHelper callback, and send two-finger events.
 * The editor starts with one text object at index 0, which several of the counts below include.
 */
package com.landalin.textlib;

import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;

import com.landalin.objects.DynamicObject;
import com.landalin.objects.Sticker;
import com.landalin.objects.Text;
import com.landalin.shapes.Line;
import com.landalin.shapes.Shape;
import com.landalin.shapes.Square;
import com.landalin.shapes.Star;
import com.landalin.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ShapeFrameObjectJobsTest extends EditorTestBase {

    /** Picks the background in the object list, which leaves the main strip shown. */
    void pickBackground() {
        activity.objButton.performClick();
        idle();
        tap(activity.objectSelector, 0);
    }

    Shape addShape(int type) {
        pickBackground();
        // Main strip item 4 opens the shape selector; the tapped type is added and left selected,
        // which the cast relies on.
        tap(activity.mainToolbar, 4);
        tap(activity.shapeSelector, type);
        return (Shape) selected();
    }

    @Test
    public void eachShapeGetsItsOwnStripAndTools() {
        // Tool strip length per shape type, for indices 0 to 5: the line gets 5 tools, the square
        // 8 and the other four 7.
        int[] tools = {5, 8, 7, 7, 7, 7};
        for (int type = 0; type < 6; type++) {
            assertEquals(type, addShape(type).getShape());
            assertTrue(activity.shapeToolbar.isShown());
            assertEquals(tools[type], activity.shapeToolbar.getAdapter().getItemCount());
        }
        // Seven objects: the starting text plus the six shapes.
        assertEquals(7, editor.objectCollection.size());

        Line line = (Line) addShape(0);
        // A new line starts white; tool 1 and then colour 3 set its border colour to red, and tool
        // 2 opens the width panel.
        assertEquals(0xFFFFFFFF, line.getColor());
        tap(activity.shapeToolbar, 1);
        tap(activity.colorSelector, 3);
        assertEquals(Constants.RED, line.getBorderColor());
        tap(activity.shapeToolbar, 2);
        assertTrue(activity.widthPanel.isShown());
        activity.widthPanel.setProgress(20);
        assertEquals(20, line.getBorderWidth());
        // Picking the background must also hide the width panel.
        pickBackground();
        assertFalse(activity.widthPanel.isShown());

        Square square = (Square) addShape(1);
        assertEquals(0xFFFFFF00, canvasPixel(3, 3)); // the selection box's corner handle
        tap(activity.shapeToolbar, 1);
        assertTrue(activity.fillPanel.isShown());
        // Fill colour 4 is pink, checked both on the square and on the canvas 30 px down and to
        // the right of the centre.
        tap((RecyclerView) activity.fillPanel.findViewById(R.id.fillColor), 4);
        assertEquals(Constants.PINK, canvasPixel((int) centerX() + 30, (int) centerX() + 30));
        assertEquals(Constants.PINK, square.getColor());
        // Each panel writes straight into the square: fill opacity 100, border 12, size 100 x 60,
        // round 20, shadow 6 and opacity 90.
        activity.fillPanel.setProgress(100);
        assertEquals(100, square.getFillOpacity());
        tap(activity.shapeToolbar, 2);
        activity.borderPanel.setProgress(12);
        assertEquals(12, square.getBorderWidth());
        tap(activity.shapeToolbar, 3);
        activity.sizePanel.setWidth(100);
        activity.sizePanel.setHeight(60);
        assertEquals(100, square.getWidth());
        assertEquals(60, square.getHeight());
        activity.onBackPressed();
        idle();
        assertFalse(activity.sizePanel.isShown()); // Back closes the Width panel, with no exit dialog
        assertNull(ShadowDialog.getLatestDialog());
        tap(activity.shapeToolbar, 4);
        activity.roundPanel.setProgress(20);
        assertEquals(20, square.getRound());
        tap(activity.shapeToolbar, 5);
        activity.shadowPanel.shadowSizeSeekBar.setProgress(6);
        assertEquals(6, square.getShadowSize());
        tap(activity.shapeToolbar, 6);
        activity.opacityPanel.setProgress(90);
        assertEquals(90, square.getOpacity());
        // Tool 7 removes the square: nine objects (the seven from before plus the line and the
        // square) drop to eight, and the strip closes.
        tap(activity.shapeToolbar, 7);
        assertEquals(8, editor.objectCollection.size());
        assertFalse(activity.shapeToolbar.isShown());

        Star star = (Star) addShape(4);
        tap(activity.shapeToolbar, 3);
        assertTrue(activity.raysPanel.isShown());
        // A seek position of 3 gives 8 rays.
        activity.raysPanel.raysSizeSeekBar.setProgress(3);
        assertEquals(8, star.getRays());
    }

    int canvasPixel(int x, int y) {
        // Renders the editor first, so the pixel reflects the latest change.
        return render().getPixel(x, y);
    }

    int canvasEdgePixel() {
        // A pixel 2 px in from the left edge at mid height, where the frame test expects the frame
        // to show.
        return canvasPixel(2, editor.getHeight() / 2);
    }

    /**
     * Shows the main strip, then drags the object at the centre off the canvas, which is no click:
     * the strip stays and the dragged object stays selected. Gives that object.
     */
    DynamicObject dragOffCanvas() {
        pickBackground();
        render(); // hit boxes follow the last draw
        // A 200 px drag straight down from the centre, sent as down, move and up events.
        touch(MotionEvent.ACTION_DOWN, centerX(), centerX());
        touch(MotionEvent.ACTION_MOVE, centerX(), centerX() + 200);
        touch(MotionEvent.ACTION_UP, centerX(), centerX() + 200);
        idle();
        assertTrue(activity.mainToolbar.isShown());
        return selected();
    }

    @Test
    public void eachKindIsAddedWhileAnotherKindIsStillSelected() {
        DynamicObject dragged = dragOffCanvas();
        // The object under the centre is the starting text at index 0.
        assertSame(editor.objectCollection.get(0), dragged);
        // Main item 2, image source 0 and internal pick 0 add an object of category 2; each new
        // kind added in this test must deselect the dragged object.
        tap(activity.mainToolbar, 2);
        tap(activity.imageSourceToolbar, 0);
        tap(activity.internalSelector, 0);
        assertEquals(2, selected().getCategory());
        assertFalse(dragged.isSelected());

        dragged = dragOffCanvas();
        tap(activity.mainToolbar, 4);
        tap(activity.shapeSelector, 1);
        assertTrue(selected() instanceof Square);
        assertFalse(dragged.isSelected());

        dragged = dragOffCanvas();
        tap(activity.mainToolbar, 3);
        tap(activity.stickerSelector, 0);
        assertTrue(selected() instanceof Sticker);
        assertFalse(dragged.isSelected());

        dragged = dragOffCanvas();
        tap(activity.mainToolbar, 0);
        assertTrue(selected() instanceof Text);
        assertFalse(dragged.isSelected());
        // Five objects: the starting text plus one added through each of the four paths.
        assertEquals(5, editor.objectCollection.size());
    }

    @Test
    public void frameIsPickedColouredAndDeleted() {
        // Main item 5 attaches a frame at once and shows the frame strip.
        tap(activity.mainToolbar, 5);
        assertTrue(activity.frameToolbar.isShown());
        assertNotNull(editor.frame);

        tap(activity.frameToolbar, 1);
        tap(activity.frameSelector, 2);
        // The canvas edge pixel must equal the pixel at (2, 32) of the resource for frame 2.
        int framePixel = BitmapFactory.decodeResource(activity.getResources(), Constants.frames[2]).getPixel(2, 32);
        assertEquals(framePixel, canvasEdgePixel());

        tap(activity.frameToolbar, 0);
        // Frame tool 0 and then colour 2 turn the frame black, and the canvas edge shows the same
        // colour.
        tap(activity.colorSelector, 2);
        assertEquals(0xFF000000, editor.getFrameColor());
        assertEquals(0xFF000000, canvasEdgePixel());

        // Frame tool 2 removes the frame and closes its strip.
        tap(activity.frameToolbar, 2);
        assertNull(editor.frame);
        assertFalse(activity.frameToolbar.isShown());
    }

    @Test
    public void objectListSelectsReordersAndDeletes() throws Exception {
        tap(activity.mainToolbar, 0);
        DynamicObject first = editor.objectCollection.get(0), added = editor.objectCollection.get(1);
        // Adding a text makes two objects; the button and the list both count three, because the
        // list adds the background row at row 0.
        assertEquals("3", activity.objButton.getText().toString());

        activity.objButton.performClick();
        idle();
        RecyclerView list = activity.objectSelector;
        assertTrue(list.isShown());
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 1 selects the starting text and opens the text strip.
        tap(list, 1);
        assertSame(first, selected());
        assertTrue(activity.textToolbar.isShown());

        activity.objButton.performClick();
        idle();
        list = activity.objectSelector;
        // Row 0, the background, clears the selection and returns to the main strip.
        tap(list, 0);
        assertNull(selected());
        assertTrue(activity.mainToolbar.isShown());

        ItemTouchHelper.Callback callback = dragFirstRowDown();
        // After the row drag the starting text is still at index 0; swiping row 2 to the start
        // deletes the other text, leaving one object and a button that shows 2.
        assertSame(first, editor.objectCollection.get(0));
        list = activity.objectSelector;
        callback.onSwiped(list.findViewHolderForAdapterPosition(2), ItemTouchHelper.START);
        assertEquals(1, editor.objectCollection.size());
        assertSame(first, editor.objectCollection.get(0));
        assertEquals("2", activity.objButton.getText().toString());

        // a row dragged below the selected object's row, then tapped, selects just its object
        tap(activity.mainToolbar, 0);
        dragFirstRowDown();
        tap(activity.objectSelector, 2);
        assertSame(first, selected());
        // The starting text ends up at collection index 1 after this drag and tap.
        assertSame(first, editor.objectCollection.get(1));

        // the background row clears the selection wherever a drag has put the selected object
        dragFirstRowDown();
        // This drag puts the starting text back at index 0 before the background row is tapped.
        assertSame(first, editor.objectCollection.get(0));
        tap(activity.objectSelector, 0);
        assertNull(selected());
    }

    /** Opens the object list and drags its first object row below the second; gives the list's drag handler. */
    ItemTouchHelper.Callback dragFirstRowDown() throws Exception {
        activity.objButton.performClick();
        idle();
        RecyclerView list = activity.objectSelector;
        // ItemTouchHelper keeps its callback in a private field and is attached to the list as its
        // first item decoration, so reflection reads the callback from there.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(0));
        // Calling onMove with the holders at rows 1 and 2 moves row 1 below row 2 without a touch
        // sequence.
        callback.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(2));
        idle();
        return callback;
    }

    void touch2(int action, float x0, float y0, float x1, float y1) {
        // Builds one MotionEvent carrying two pointers with ids 0 and 1 and sends it to the
        // editor; the event is recycled afterwards because obtain takes it from a shared pool.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] xy = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i][0];
            coords[i].y = xy[i][1];
        }
        long now = SystemClock.uptimeMillis();
        // After the coords come meta state, button state, x and y precision of 1, then device id,
        // edge flags, source and flags, all 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        editor.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Two fingers 280 px apart about the centre, their line turned the given degrees from level. */
    void turnFingersTo(double degrees) {
        // At 0 degrees the fingers sit at (c - 140, c) and (c + 140, c); a positive angle raises
        // the right finger and lowers the left one, since screen y grows downward.
        float c = centerX(), dx = 140 * (float) Math.cos(Math.toRadians(degrees)), dy = 140 * (float) Math.sin(Math.toRadians(degrees));
        touch2(MotionEvent.ACTION_MOVE, c - dx, c + dy, c + dx, c - dy);
    }

    @Test
    public void dragMovesAndSnapsPinchScalesAndTwoFingersTurn() {
        float c = centerX();
        Text text = (Text) editor.objectCollection.get(0);
        touch(MotionEvent.ACTION_DOWN, c, c);
        for (int i = 1; i <= 30; i++) touch(MotionEvent.ACTION_MOVE, c + 3 * i, c + 2 * i); // slow drag off the centre
        // Thirty steps of 3 and 2 px move the text exactly 90 and 60 px from the centre.
        assertEquals((int) c + 90, text.getCenterX());
        assertEquals((int) c + 60, text.getCenterY());
        // Twenty steps of 0.7 px add 14 px, so x ends near c + 104, within 1 px for rounding.
        for (int i = 1; i <= 20; i++) touch(MotionEvent.ACTION_MOVE, c + 90 + 0.7f * i, c + 60);
        assertEquals(c + 104, text.getCenterX(), 1);
        touch(MotionEvent.ACTION_MOVE, c + 10, c + 8);
        assertEquals((int) c + 10, text.getCenterX()); // no snap while the finger is down
        touch(MotionEvent.ACTION_UP, c + 10, c + 8);
        assertEquals((int) c, text.getCenterX()); // let go near the centre lines: snapped onto them
        assertEquals((int) c, text.getCenterY());
        idle();

        float size = text.getTextSize();
        touch(MotionEvent.ACTION_DOWN, 60, c);
        // A second finger goes down at x = 260, 200 px from the first; four moves of 10 px outward
        // per finger spread them to 280 px apart, the same distance turnFingersTo keeps, and the
        // text must grow.
        touch2(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, c, 260, c);
        for (int i = 1; i <= 4; i++) touch2(MotionEvent.ACTION_MOVE, 60 - 10 * i, c, 260 + 10 * i, c);
        assertTrue(text.getTextSize() > size);

        for (int i = 1; i <= 20; i++) turnFingersTo(0.5 * i); // 10 degrees in 0.5 degree steps
        assertEquals(10f, text.getAngle(), 0.1f);
        // Turning straight back to 0.5 degrees is followed at once, with no snapping while the
        // fingers are still down.
        turnFingersTo(0.5);
        assertEquals(0.5f, text.getAngle(), 0.1f);
        touch(MotionEvent.ACTION_UP, c, c);
        assertEquals(0f, text.getAngle(), 0f); // let go near level: turned exactly level
    }
}
