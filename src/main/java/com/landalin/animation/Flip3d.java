/*
 * Alternates two views on a timer. run shows the first view, hides the second and schedules flip.
 * flip turns the shown view edge-on, swaps the two at the halfway point and reposts itself every
 * periodMillis. stop removes the pending flip and cancels any turn in progress.
 */
package com.landalin.animation;

import android.os.Handler;
import android.view.View;

/**
 * Flips between two views in turn, a 3D turn about the vertical axis, every few seconds until
 * stop.
 */
public class Flip3d {
    private static final long TURN = 300;

    private final View first;
    private final View second;
    private final long periodMillis;
    private final Handler handler = new Handler();
    private View shown;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            final View from = shown;
            final View to = shown == first ? second : first;
            // Each half lasts TURN ms. The end action hides the outgoing view and resets it to 0
            // degrees, then starts the incoming one at -90 so that it turns back to face the
            // screen.
            from.animate().rotationY(90).setDuration(TURN).withEndAction(new Runnable() {
                @Override
                public void run() {
                    from.setVisibility(View.GONE);
                    from.setRotationY(0);
                    to.setRotationY(-90);
                    to.setVisibility(View.VISIBLE);
                    to.animate().rotationY(0).setDuration(TURN).start();
                }
            }).start();
            shown = to;
            handler.postDelayed(this, periodMillis);
        }
    };

    /**
     * seconds is how long each view stays before the next flip.
     */
    public Flip3d(View first, View second, int seconds) {
        this.first = first;
        this.second = second;
        this.periodMillis = seconds * 1000L;
    }

    public void run() {
        shown = first;
        first.setVisibility(View.VISIBLE);
        second.setVisibility(View.GONE);
        handler.postDelayed(flip, periodMillis);
    }

    public void stop() {
        handler.removeCallbacks(flip);
        first.animate().cancel();
        second.animate().cancel();
    }
}
