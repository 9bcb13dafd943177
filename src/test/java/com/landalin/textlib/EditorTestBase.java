package com.landalin.textlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.landalin.objects.DynamicObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the editor the way StartApp does and drives it as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class EditorTestBase {

    ActivityController<EditorActivity> controller;
    EditorActivity activity;
    EditorView editor;

    @Before
    public void startEditor() throws Exception {
        // FileProvider keeps its roots in a static cache, and each test has its own data folders.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // visible attaches the window so views get laid out; getWidth, render and centerX need
        // real sizes.
        controller = Robolectric.buildActivity(EditorActivity.class).create().start().resume().visible();
        activity = controller.get();
        editor = activity.editorView;
        idle();
    }

    static void idle() {
        // Robolectric runs main-thread tasks only when told to; this runs those due now, not
        // delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item at this position of a tool strip or selector. */
    static void tap(RecyclerView strip, int position) {
        idle();
        RecyclerView.ViewHolder holder = strip.findViewHolderForAdapterPosition(position);
        // A row off screen has no holder until it is scrolled into view.
        if (holder == null) {
            strip.scrollToPosition(position);
            idle();
            holder = strip.findViewHolderForAdapterPosition(position);
        }
        View item = holder.itemView;
        // Some items carry the click listener on their first child rather than on the row.
        if (!item.hasOnClickListeners()) item = ((ViewGroup) item).getChildAt(0);
        item.performClick();
        idle();
    }

    private long downTime;

    /** Sends one touch event to the canvas; ACTION_DOWN starts a new gesture. */
    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Every event of one gesture shares the down time of its ACTION_DOWN.
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
        editor.dispatchTouchEvent(event);
        event.recycle();
    }

    void tapCanvas(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        idle();
    }

    void doubleTapCanvas(float x, float y) {
        tapCanvas(x, y);
        // 100 ms between taps stays within the double-tap timeout, so the canvas sees a double
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        tapCanvas(x, y);
    }

    /** Draws the canvas as the screen shows it. */
    Bitmap render() {
        Bitmap picture = Bitmap.createBitmap(editor.getWidth(), editor.getHeight(), Bitmap.Config.ARGB_8888);
        editor.draw(new Canvas(picture));
        return picture;
    }

    DynamicObject selected() {
        return editor.objectCollection.getCurrentSelected();
    }

    float centerX() {
        return editor.getWidth() / 2f;
    }
}
