package com.landalin.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.landalin.tools.ToolBar;

/**
 * Slides tool strips and panels in from an edge or out to it. The view is shown, or gone, at
 * once, so callers that test isShown right afterwards see the new state.
 */
public class Animations {

    private static void slide(View view, float fromX, float toX, float fromY, float toY, int visibility) {
        // Offsets are fractions of the view's own size, so 1 is one full width or height:
        // slideFromBottom starts a whole view height below where it rests.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // Every slide takes ToolBar.duration; change it there to change them all.
        animation.setDuration(ToolBar.duration);
        view.startAnimation(animation);
        view.setVisibility(visibility);
    }

    public static void slideFromBottom(View view) {
        slide(view, 0, 0, 1, 0, View.VISIBLE);
    }

    public static void slideToBottom(View view) {
        slide(view, 0, 0, 0, 1, View.GONE);
    }

    public static void slideFromLeft(View view) {
        slide(view, -1, 0, 0, 0, View.VISIBLE);
    }

    public static void slideToLeft(View view) {
        slide(view, 0, -1, 0, 0, View.GONE);
    }

    public static void slideFromRight(View view) {
        slide(view, 1, 0, 0, 0, View.VISIBLE);
    }

    public static void slideToRight(View view) {
        slide(view, 0, 1, 0, 0, View.GONE);
    }
}
