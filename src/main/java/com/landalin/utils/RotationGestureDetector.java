/*
 * Tracks rotation only while at least two fingers are down. A second finger arriving records the
 * starting angle. Each move computes the change since the previous move, normalises it and calls
 * the listener. Any finger lifting ends tracking until a count of exactly two is reached again.
 */
package com.landalin.utils;

import android.view.MotionEvent;

/**
 * Follows the line between the first two fingers and reports how far it turned since the last
 * callback, in degrees; a clockwise turn on screen is negative.
 */
public class RotationGestureDetector {

    public interface OnRotationGestureListener {
        boolean OnRotation(RotationGestureDetector rotationDetector);
    }

    private final OnRotationGestureListener mListener;
    private float mLastAngle;
    private float mAngle;
    private boolean mTracking;

    public RotationGestureDetector(OnRotationGestureListener listener) {
        mListener = listener;
    }

    public float getAngle() {
        return mAngle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mLastAngle = lineAngle(event);
                    mTracking = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTracking && event.getPointerCount() >= 2) {
                    float angle = lineAngle(event);
                    mAngle = angle - mLastAngle;
                    // Wrapping keeps a small turn across the ±180 line small: going from 170 to
                    // -170 degrees gives -340, which becomes 20.
                    if (mAngle > 180) mAngle -= 360;
                    else if (mAngle < -180) mAngle += 360;
                    mLastAngle = angle;
                    mListener.OnRotation(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                break;
        }
        return true;
    }

    private static float lineAngle(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        // dy is finger 0 minus finger 1 because screen y grows downward, so atan2 sees angles that
        // are positive upward.
        double dy = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
