/*
 * Binds each drawable id in the stickers array to a thumbnail cell and sends taps on it to the
 * editor activity. For each bound cell the adapter asks the activity whether the stickers or pro
 * product is owned. From that answer and the position it shows or hides a lock badge. On a tap it
 * either hands the position to rewardUser or opens the buy dialog through Dialogs.BuyDialog.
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
 * Grid of sticker thumbnails, one per entry of stickers; items past index 100 need a purchased
 * product before use.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {

        EditorActivity editorActivity;
        /**
         * Drawable resource ids, indexed by adapter position; the click handler passes on the
         * position, not the id.
         */
        int[] stickers;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView bcView, lock;


            public MyViewHolder(View view) {
                super(view);
                bcView = view.findViewById(R.id.stickerView);
                lock = view.findViewById(R.id.lock);
            }
        }

        public StickerAdapter(EditorActivity editorActivity, int[] stickers) {
            this.editorActivity = editorActivity;
            this.stickers = stickers;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sticker_item, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // The selector size dimension, already converted to pixels, is passed to
            // Graphics.getBmp with the sticker's drawable id and is read again on every bind.
            int size= editorActivity.getResources().getDimensionPixelSize(R.dimen.right_side_selector_size);

            // Stickers past index 100 are locked unless the stickers or pro product is owned
            if(editorActivity.hasProduct("com.landalin.textlab.stickers.unlock") || editorActivity.hasProduct("com.landalin.textlab.pro.unlock")){
                holder.lock.setVisibility(View.INVISIBLE);
            }else{
                // Every branch sets the lock explicitly because holders are recycled, and a holder
                // last bound to a locked item would otherwise keep its badge. The test is strict,
                // so position 100 stays free and 101 is the first locked cell.
                if(position>100){
                    holder.lock.setVisibility(View.VISIBLE);
                }else{
                    holder.lock.setVisibility(View.INVISIBLE);
                }
            }

            holder.bcView.setImageBitmap(Graphics.getBmp(editorActivity.getResources(), stickers[position], size));
            // Ownership is checked again at tap time rather than reused from bind, so a purchase
            // made after this cell was bound already lets the tap through. In every branch the
            // stickers product id is what reaches rewardUser or BuyDialog, together with the
            // captured position.
            holder.bcView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(editorActivity.hasProduct("com.landalin.textlab.stickers.unlock") || editorActivity.hasProduct("com.landalin.textlab.pro.unlock")){
                        editorActivity.rewardUser("com.landalin.textlab.stickers.unlock", position);
                    }else{
                        if(position>100){
                            Dialogs.BuyDialog(editorActivity, "com.landalin.textlab.stickers.unlock", position);
                        }else{
                            editorActivity.rewardUser("com.landalin.textlab.stickers.unlock", position);
                        }
                    }

                }
            });
        }


        @Override
        public int getItemCount() {
            // Item count follows the stickers array, so it must not be null.
            return stickers.length;
        }
    }
