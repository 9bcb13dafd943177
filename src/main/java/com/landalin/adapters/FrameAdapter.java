/*
 * Shows frame thumbnails and marks some as locked depending on purchases. Without either the
 * frames or the pro product, positions above 100 show a lock icon and a tap opens the buy dialog.
 * All other taps go to editorActivity.rewardUser with the frames product id and the tapped
 * position.
 */
package com.landalin.adapters;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.ui.Dialogs;
import com.landalin.utils.Graphics;

/**
 * Frame picker; frames holds the resource ids passed to Graphics.getBmp, one thumbnail per frame.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.MyViewHolder> {

    EditorActivity editorActivity;
    int[] frames;

    public FrameAdapter(EditorActivity editorActivity, int[] frames) {
        this.editorActivity = editorActivity;
        this.frames = frames;

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView bcView;
        public ImageView lock;
        public MyViewHolder(View view) {
            super(view);
            bcView = view.findViewById(R.id.frameView);
            lock=view.findViewById(R.id.lock);
        }
    }


    @Override
    public FrameAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frame_item, parent, false);

        return new FrameAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FrameAdapter.MyViewHolder holder, final int position) {
        // Pixel size of each thumbnail, read from a dimension resource so it matches the
        // right-side selector.
        final int size = editorActivity.getResources().getDimensionPixelSize(R.dimen.right_side_selector_size);
        Resources resources = editorActivity.getResources();
        holder .bcView.setImageBitmap(Graphics.getBmp(resources, frames[position], size));

        // frames past index 100 are locked unless frames or pro are purchased
        if(editorActivity.hasProduct("com.landalin.textlab.frames.unlock") || editorActivity.hasProduct("com.landalin.textlab.pro.unlock")) {
            holder.lock.setVisibility(View.INVISIBLE);
        }else{
            // The boundary is strict: position 100 stays unlocked and position 101 shows the lock.
            if(position>100) holder.lock.setVisibility(View.VISIBLE);
            else holder.lock.setVisibility(View.INVISIBLE);
        }


        holder.bcView .setImageBitmap(Graphics.getBmp(editorActivity.getResources(), frames[position],  size));


        // Purchases are checked again at tap time rather than read from the lock icon, so a
        // purchase made after this row was bound applies on the next tap.
        holder.bcView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                if(!editorActivity.hasProduct("com.landalin.textlab.frames.unlock") && !editorActivity.hasProduct("com.landalin.textlab.pro.unlock")) {
                    // For example, with no purchase, tapping 150 opens the buy dialog for the
                    // frames product, while tapping 50 goes straight to rewardUser.
                    if(position>100) Dialogs.BuyDialog(editorActivity, "com.landalin.textlab.frames.unlock",position);
                    else editorActivity.rewardUser("com.landalin.textlab.frames.unlock",position);
                }else editorActivity.rewardUser("com.landalin.textlab.frames.unlock",position);

           }
        });

    }

    @Override
    public int getItemCount() {
        // One item per resource id in frames.
        return frames.length;
    }
}
