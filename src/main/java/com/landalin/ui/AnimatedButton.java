/*
 * A Button with three animation helpers. shake plays a view animation loaded from resources, show
 * scales the button up from zero with a small overshoot and makes it visible, and hide scales it
 * down to zero and sets it GONE. Every constructor keeps the context it was given, and shake uses
 * that context to load the animation.
 */
package com.landalin.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.landalin.textlib.R;

public class AnimatedButton extends Button {

    /**
     * Context passed to whichever constructor ran; shake needs it to load R.anim.shake.
     */
    Context ctx;

    public AnimatedButton(Context context) {
        super(context);
        ctx = context;
    }

    public AnimatedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
    }

    public AnimatedButton(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        ctx = context;
    }

    //Выполняет анимацию тряски
    public void shake() {
        Animation animShake = AnimationUtils.loadAnimation(ctx, R.anim.shake);
        this.startAnimation(animShake);
    }

    //Анимация по открытию кнопки
    public void show() {
        AnimatorSet AnimSet = new AnimatorSet();
        // Both axes use the same keyframes, so the button grows evenly. 0 to 1.3, then back
        // through 1.2 and 1.1 to 1, gives four equal keyframe steps across the 500 ms.
        AnimSet.playTogether(
                ObjectAnimator.ofFloat(this, "scaleX", 0f, 1.3f, 1.2f, 1.1f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 0f, 1.3f, 1.2f, 1.1f, 1f)
        );
        AnimSet.setDuration(500);
        AnimSet.start();
        setVisibility(View.VISIBLE);
    }

    //Анимация по закрытию кнопки
    public void hide() {
        AnimatorSet AnimSet = new AnimatorSet();
        // Mirror of show with three keyframe steps: a short swell to 1.1, then a shrink through
        // 0.9 to 0.
        AnimSet.playTogether(
                ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.1f, 0.9f, 0f),
                ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.1f, 0.9f, 0f)
        );
        AnimSet.setDuration(500);
        AnimSet.start();
        setVisibility(View.GONE);
    }
}
