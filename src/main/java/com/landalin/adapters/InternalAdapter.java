/*
 * Shows a grid of bundled images as thumbnails and hands the position of a tapped image to the
 * activity, gating some images by purchase state. Unless the user owns the internal-unlock or the
 * pro-unlock product, items at positions above 100 show a lock icon, and tapping one opens a
 * purchase dialog instead.
 */
package com.landalin.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.ui.Dialogs;
import com.landalin.utils.Graphics;

public class InternalAdapter extends RecyclerView.Adapter<InternalAdapter.MyViewHolder> {

    EditorActivity editorActivity;
    int[] images;
    public final static int BACK_SELECT=0;
    public final static int IMAGE_SELECT=1;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView bcView;
        public ImageView lock;


        public MyViewHolder(View view) {
            super(view);
            bcView = view.findViewById(R.id.internalView);
            lock = view.findViewById(R.id.lock);


        }


    }


    public InternalAdapter(EditorActivity editorActivity, int[] images) {
        this.editorActivity = editorActivity;
        this.images = images;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.internal_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each thumbnail is requested from Graphics.getBmp at the right-side selector dimension,
        // converted to pixels.
        int size = editorActivity.getResources().getDimensionPixelSize(R.dimen.right_side_selector_size);
        holder.bcView.setImageBitmap(Graphics.getBmp(editorActivity.getResources(), images[position], size));
                        if (!editorActivity.hasProduct("com.landalin.textlab.internal.unlock") && !editorActivity.hasProduct("com.landalin.textlab.pro.unlock")) {
                            // The cutoff is strict: position 100 is free and shown unlocked, while
                            // position 101 gets the lock.
                            if (position > 100)
                                holder.lock.setVisibility(View.VISIBLE);
                            else
                                holder.lock.setVisibility(View.INVISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the lock's space in the layout, so
                            // locked and unlocked items measure the same.
                            holder.lock.setVisibility(View.INVISIBLE);
                        }
        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ownership test from binding is repeated at tap time, so a purchase made
                // after the item was bound takes effect on the next tap.
                if (!editorActivity.hasProduct("com.landalin.textlab.internal.unlock") && !editorActivity.hasProduct("com.landalin.textlab.pro.unlock")) {
                    if(position > 100)
                        Dialogs.BuyDialog(editorActivity,"com.landalin.textlab.internal.unlock",position);
                    else
                        editorActivity.rewardUser("com.landalin.textlab.internal.unlock",position);

                } else {

                    // Owners of either product get rewardUser for every position, and the
                    // internal-unlock id is passed in both branches, even when only the pro
                    // product is owned.
                    editorActivity.rewardUser("com.landalin.textlab.internal.unlock",position);

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return images.length;
    }
}
