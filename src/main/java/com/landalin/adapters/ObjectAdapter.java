/*
 * Backs a reorderable list of object thumbnails and mirrors each drag, swipe and tap onto the
 * editor view's object collection. Adapter position 0 is a fixed entry that can't be moved or
 * dismissed, and tapping it clears the selection; any other position p stands for collection index
 * p - 1. Each change first updates the bitmap list and notifies the RecyclerView. It then calls
 * moveItem, deleteItem or selectItem to apply the same change to the collection and redraw the
 * editor view, so both must keep the same order apart from that leading entry.
 */
package com.landalin.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.landalin.helper.ItemTouchHelperAdapter;
import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObjectAdapter extends RecyclerView.Adapter<ObjectAdapter.MyViewHolder> implements ItemTouchHelperAdapter {

    EditorActivity editorActivity;
    List<Bitmap> iconsList = new ArrayList<>();
    /**
     * Highest position already slid in by setAnimation; starting at -1 lets position 0 animate
     * first.
     */
    private int lastPosition = -1;

    public ObjectAdapter(EditorActivity editorActivity, List<Bitmap> iconsList) {
        this.editorActivity = editorActivity;
        this.iconsList = iconsList;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // A move that touches the fixed entry at 0 is consumed without changing the list or the
        // collection.
        if (fromPosition == 0 || toPosition == 0) return true;

        // Moves by adjacent swaps so every item in between shifts by one: moving 1 to 3 swaps
        // (1,2) then (2,3), leaving old item 1 at 3 and old items 2 and 3 at 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(iconsList, i, i + 1);
            }
        } else {
            // Only backward moves check for a position equal to the list size, and such a move is
            // consumed unchanged.
            if (fromPosition == iconsList.size() || toPosition == iconsList.size()) return true;
            for (int j = fromPosition; j > toPosition; j--) {
                Collections.swap(iconsList, j, j - 1);
            }
        }

        // The list is already reordered when the view is notified; moveItem then applies the same
        // move to the collection.
        notifyItemMoved(fromPosition, toPosition);
        moveItem(fromPosition, toPosition);

        return true;
    }

    @Override
    public void onItemDismiss(int position) {

        if (position == 0) return;

        // The bitmap goes first, then deleteItem removes collection index position - 1, so swiping
        // position 3 deletes object 2.
        iconsList.remove(position);
        notifyItemRemoved(position);
        deleteItem(position);
    }


    /**
     * Palette cursor shared by all binds and advanced once per bind, so a row's colour depends on
     * bind order, not its position. From 3, binds use indices 4, 5 and up to the palette length
     * minus one, then wrap back to 3.
     */
    int index = 3;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.object_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        index++;
        if(index >= Constants.material_colors.length)index = 3;

        holder.bcView.setImageBitmap(iconsList.get(position));

        // Assumes the item layout gives the image view a GradientDrawable background, otherwise
        // the cast throws; setColor changes that drawable in place.
        GradientDrawable shape = (GradientDrawable) holder.bcView.getBackground();
        shape.setColor(Constants.material_colors[index]);
        holder.bcView.setBackground(shape);

        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position, since a move or delete leaves the bind-time one
                // out of date until the item is rebound.
                selectItem(holder.getAdapterPosition());
                editorActivity.switchToolbars();

                editorActivity.editorView.invalidate();
            }
        });

        holder.bcView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return iconsList.size();
    }

    public void selectItem(int i) {
        // Choosing position 0 clears the selection. If nothing is selected (id -1) it returns
        // early; otherwise it deselects the selected object, wherever a move has put it.
        if (i == 0) {
            if (editorActivity.editorView.objectCollection.getCurrentSelectedId() == -1) return;
            editorActivity.editorView.objectCollection.deselect(editorActivity.editorView.objectCollection.getCurrentSelectedId());
        } else editorActivity.editorView.objectCollection.select(i - 1);
    }

    /**
     * Both positions are shifted down by one to skip the fixed first entry; position 0 never
     * arrives here because onItemMove returns first.
     */
    public void moveItem(int fromPosition, int toPosition) {
        editorActivity.editorView.objectCollection.move(fromPosition - 1, toPosition - 1);
        editorActivity.editorView.invalidate();
    }

    public void deleteItem(int i) {
        if (i == 0) return;
        // The activity's object button is refreshed after the deletion and before the redraw.
        editorActivity.editorView.objectCollection.deleteById(i - 1);
        editorActivity.updateObjButton();
        editorActivity.editorView.invalidate();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView bcView;

        public MyViewHolder(View view) {
            super(view);
            bcView = view.findViewById(R.id.objectView);
        }
    }

    private ShapeDrawable getDrawable() {
        return new ShapeDrawable(new OvalShape());
    }

    private void setFadeAnimation(View view) {
        // Fades the view from fully transparent to opaque over 1000 ms.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(editorActivity, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
