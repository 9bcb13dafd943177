/*
 * A RecyclerView used as a strip of tool items, laid out in one line by a LinearLayoutManager and
 * slid in or out with the Animations helpers. init must be called first: it sets the adapter and
 * the starting visibility, and stores the direction that every show and hide method uses to pick
 * the edge of the slide. The three show/hide groups differ only in how they map directions to
 * edges. The plain pair sends VERTICAL_LEFT to the left edge, while the Right and Left pairs send
 * anything but VERTICAL to the bottom.
 */
package com.landalin.tools;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.landalin.animation.Animations;

public class ToolBar extends RecyclerView{

    public static final int duration = 300;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    int direction;
    static final public int VERTICAL_LEFT = 2;

    public ToolBar(Context context) {
        super(context);
    }

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(RecyclerView.Adapter toolbarAdapter, int direction, int placeVisibility){
        this.direction = direction;
        int orientation = direction;
        // VERTICAL_LEFT is not a valid LinearLayoutManager orientation, so it is laid out as
        // VERTICAL and only affects the slide edge. HORIZONTAL and VERTICAL pass straight through,
        // since they match that class's constants.
        if (this.direction == VERTICAL_LEFT) {
            orientation = VERTICAL;
        }
        this.setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        setAdapter(toolbarAdapter);
        this.setVisibility(placeVisibility);
    }

    public void placeTo(int position, int place){
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // position is a RelativeLayout rule verb and place is the anchor view id. The fresh params
        // replace any earlier ones, so only this one rule applies.
        params.addRule(position, place);
        setLayoutParams(params);
    }

    public void onBackPressed(){
        hide();
    }

    //Toolbar

    public void show(){
        // isShown is false when this view or any ancestor is not visible, so a toolbar inside a
        // hidden parent still runs the slide-in.
        if (!isShown()){
            if (direction == VERTICAL) Animations.slideFromRight(this);
            else if (direction == VERTICAL_LEFT) Animations.slideFromLeft(this);
            else Animations.slideFromBottom(this);
        }
    }
    public void hide(){
        if (isShown()){
            if (direction == VERTICAL) Animations.slideToRight(this);
            else if (direction == VERTICAL_LEFT) Animations.slideToLeft(this);
            else Animations.slideToBottom(this);
        }
    }
    public void switching(){
        if (isShown()) hide(); else show();
    }

    //ToolBarRight

    public void showFromRight(){
        if (!isShown()){
            if (direction == VERTICAL) Animations.slideFromRight(this);
            else Animations.slideFromBottom(this);
        }
    }
    public void hideToRight(){
        if (isShown()){
            if (direction == VERTICAL) Animations.slideToRight(this);
            else Animations.slideToBottom(this);
        }
    }
    public void switchingToRight(){
        // This uses the same hide and show as switching, so the edge follows the plain direction
        // mapping, not hideToRight or showFromRight.
        if (isShown()) hide(); else show();
    }

    //ToolBarLeft

    public void showFromLeft(){
        if (!isShown()){
            if (direction == VERTICAL) Animations.slideFromLeft(this);
            else Animations.slideFromBottom(this);
        }
    }
    public void hideToLeft(){
        if (isShown()){
            if (direction == VERTICAL) Animations.slideToLeft(this);
            else Animations.slideToBottom(this);
        }
    }
    public void switchingLeft(){
        if (isShown()) hideToLeft(); else showFromLeft();
    }


}
