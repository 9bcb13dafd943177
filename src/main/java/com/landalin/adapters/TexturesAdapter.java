/*
 * Binds each drawable id in textures to a thumbnail cell and mirrors the sticker grid, keyed to
 * the textures product. The bitmap is set before the lock badge is decided. Both the badge and the
 * tap handler ask the editor activity whether the textures or pro product is owned. A tap hands
 * the position to rewardUser when the item is free or owned, and opens Dialogs.BuyDialog
 * otherwise.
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

/**
 * Grid of texture thumbnails, one per entry of textures; items past index 100 need a purchased
 * product before use.
 */
public class TexturesAdapter extends RecyclerView.Adapter<TexturesAdapter.MyViewHolder> {

        EditorActivity editorActivity;
        int[] textures;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView bcView, lock;


            public MyViewHolder(View view) {
                super(view);
                bcView = view.findViewById(R.id.textureView);
                lock = view.findViewById(R.id.lock);
            }
        }

        public TexturesAdapter(EditorActivity editorActivity, int[] textures ) {
            this.editorActivity = editorActivity;
            this.textures = textures;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.texture_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // The selector size dimension, in pixels, is passed to Graphics.getBmp with the
            // texture's drawable id and is read again on every bind.
            int size= editorActivity.getResources().getDimensionPixelSize(R.dimen.right_side_selector_size);
            holder.bcView.setImageBitmap(Graphics.getBmp(editorActivity.getResources(), textures[position], size));

            // Textures past index 100 are locked unless the textures or pro product is owned
            if(editorActivity.hasProduct("com.landalin.textlab.textures.unlock") || editorActivity.hasProduct("com.landalin.textlab.pro.unlock")){
                holder.lock.setVisibility(View.INVISIBLE);
            }else{
                // The comparison is strict, so position 100 stays free and 101 is the first locked
                // cell. Both outcomes set the visibility, since a recycled holder keeps whatever
                // the last bound item left.
                if(position>100){
                    holder.lock.setVisibility(View.VISIBLE);
                }else{
                    holder.lock.setVisibility(View.INVISIBLE);
                }
            }

            holder.bcView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ownership is checked again on tap, so a change since binding counts even
                    // before the lock badge is refreshed; the textures product id is passed in
                    // every branch along with the captured position.
                    if(editorActivity.hasProduct("com.landalin.textlab.textures.unlock") || editorActivity.hasProduct("com.landalin.textlab.pro.unlock")){
                        editorActivity.rewardUser("com.landalin.textlab.textures.unlock", position);
                    }else{
                        if(position>100){
                            Dialogs.BuyDialog(editorActivity, "com.landalin.textlab.textures.unlock", position);
                        }else{
                            editorActivity.rewardUser("com.landalin.textlab.textures.unlock", position);
                        }
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            // Item count follows textures, so the array must not be null.
            return textures.length;
        }
    }
