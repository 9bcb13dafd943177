/*
 * Base for the slide-up tool panels: it positions itself in a RelativeLayout parent at full width
 * and slides in from, and out to, the bottom through Animations. Subclasses add their own init
 * overloads that take an EditorView; this init only sets the starting visibility.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.landalin.animation.Animations;

public class ToolPanel extends LinearLayout {

    public static final int duration = 300;
    int direction;

    public ToolPanel(Context context) {
        super(context);
    }

    public ToolPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(int placeVisibility){
        this.setVisibility(placeVisibility);
    }

    //Placing


    public void placeTo(int position, int place){
        // The width is full and the height wraps its content. The new params replace any earlier
        // ones, so only the single rule given here applies.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(position, place);
        setLayoutParams(params);
    }

    //Base

    public void show(){
        // show and hide check isShown first, so repeated calls do not restart an animation while
        // the panel is already in the target state.
        if (!isShown()) Animations.slideFromBottom(this);
    }

    public void hide(){
        if (isShown()) Animations.slideToBottom(this);

    }
    public void switching(){
        if (isShown()) hide(); else show();
    }


}
