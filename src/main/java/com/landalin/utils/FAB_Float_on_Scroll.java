/*
 * Hides a FloatingActionButton inside a CoordinatorLayout by sliding it below the bottom edge
 * while content scrolls down, and slides it back when scrolling reverses. onStartNestedScroll
 * accepts only vertical nested scrolls, and only accepted scrolls reach onNestedScroll.
 */
package com.landalin.utils;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class FAB_Float_on_Scroll extends FloatingActionButton.Behavior {
        public FAB_Float_on_Scroll(Context context, AttributeSet attributeSet) {

        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
            // The check uses exact equality, so a scroll that reports both axes is refused.
            return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
        }

        @Override
        public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed,
                                   int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

            // A dyConsumed of 0 matches neither branch, so the button stays where it is.
            if (dyConsumed > 0) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                int bottomMargin = layoutParams.bottomMargin;
                // Moving by the height plus the bottom margin takes the button fully out of view;
                // a 56 px button with a 16 px margin moves 72 px.
                child.animate()
                        .translationY(child.getHeight() + bottomMargin)
                        .setInterpolator(new LinearInterpolator()).start();
            } else if (dyConsumed < 0) {
                child.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
            }
        }
    }
