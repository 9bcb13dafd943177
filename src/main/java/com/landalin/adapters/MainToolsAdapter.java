/*
 * Drives the editor's main toolbar: each item position, named by the TEXT to FRAME constants,
 * either adds text or toggles one of the activity's tool panels. A tap hides the gradient toolbar
 * first, then hides the panels that belong to other items, and finally toggles the chosen panel
 * with switching(). Some panels are shared with other adapters; for example, ImageToolsAdapter
 * also opens the image source toolbar. The layout and flags set here therefore replace the ones
 * those adapters set.
 */
package com.landalin.adapters;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.utils.IO;

public class MainToolsAdapter extends RecyclerView.Adapter<MainToolsAdapter.MyViewHolder> {
    /**
     * Item positions; the icon and label arrays must list text, background, image, sticker, shape
     * and frame in this order for each tap to reach the matching case.
     */
    public static final int TEXT = 0;
    public static final int BACKGROUND = 1;
    public static final int IMAGE = 2;
    public static final int STICKER = 3;
    public static final int SHAPE = 4;
    public static final int FRAME = 5;
    EditorActivity editorActivity;
    int[] icons;
    String[] labels;

    public MainToolsAdapter(EditorActivity editorActivity, int[] icons, String[] labels) {
        this.editorActivity = editorActivity;
        this.icons = icons;
        this.labels = labels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_tool_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.labelView.setText(labels[position]);
        Drawable dbc = IO.getVectorDrawable(editorActivity.getBaseContext(), icons[position]);
        holder.bcView.setBackground(dbc);
        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden on every tap, before the switch, so no item leaves the gradient toolbar
                // open.
                editorActivity.gradientToolbar.hide();

                switch (position) {

                    case TEXT:
                        // Text is added at once from the activity's currentEditText, and this item
                        // toggles no panel.
                        editorActivity.editorView.addText(editorActivity.currentEditText);
                        // This list leaves the color selector and the image source toolbar as they
                        // are.
                        editorActivity.hide(editorActivity.textureSelector,editorActivity.internalSelector,editorActivity.gradientSelector,editorActivity.gradientToolbar,editorActivity.backToolbar,editorActivity.stickerSelector,editorActivity.frameToolbar,editorActivity.shapeSelector);
                        break;
                    case BACKGROUND:
                        editorActivity.hide(editorActivity.textureSelector,editorActivity.internalSelector,editorActivity.colorSelector,editorActivity.imageSourceToolbar,editorActivity.stickerSelector,editorActivity.frameToolbar,editorActivity.shapeSelector,editorActivity.gradientSelector);
                        editorActivity.backToolbar.switching();
                        break;
                    case IMAGE:


                        editorActivity.hide(editorActivity.textureSelector,editorActivity.internalSelector,editorActivity.colorSelector,editorActivity.backToolbar,editorActivity.stickerSelector,editorActivity.frameToolbar,editorActivity.shapeSelector,editorActivity.gradientSelector);
                        // Replaces the toolbar's layout params with wrap-content ones anchored
                        // above the main toolbar, which undoes the anchor above the image toolbar
                        // set when the toolbar is opened from ImageToolsAdapter.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.ABOVE,R.id.main_toolbar);
                        editorActivity.imageSourceToolbar.setLayoutParams(lp);
                        editorActivity.imageSourceToolbar.switching();
                        // Set to false here, while the image toolbar's Source item sets it to
                        // true, so the flag tells the two entry points apart.
                        editorActivity.editorView.isImageEdit =false;
                        break;
                    case STICKER:
                        editorActivity.hide(editorActivity.textureSelector,editorActivity.internalSelector,editorActivity.colorSelector,editorActivity.imageSourceToolbar,editorActivity.backToolbar,editorActivity.frameToolbar,editorActivity.shapeSelector,editorActivity.gradientSelector);
                        editorActivity.stickerSelector.switching();
                        // A pick from the sticker selector adds a new sticker.
                        editorActivity.editorView.isStickerEdit = false;
                        break;
                    case SHAPE:
                        editorActivity.hide(editorActivity.textureSelector,editorActivity.internalSelector,editorActivity.colorSelector,editorActivity.imageSourceToolbar,editorActivity.backToolbar,editorActivity.stickerSelector,editorActivity.frameToolbar,editorActivity.gradientSelector);
                        editorActivity.shapeSelector.switching();
                        break;
                    case FRAME:
                        editorActivity.hide(editorActivity.textureSelector,editorActivity.internalSelector,editorActivity.colorSelector,editorActivity.imageSourceToolbar,editorActivity.backToolbar,editorActivity.stickerSelector,editorActivity.shapeSelector,editorActivity.gradientSelector);
                        editorActivity.frameToolbar.switching();
                        // setFrame runs after the frame toolbar is toggled, whether the toggle
                        // showed the toolbar or hid it.
                        editorActivity.editorView.setFrame();
                        break;


                }


            }
        });


    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView bcView;
        public TextView labelView;

        public MyViewHolder(View view) {
            super(view);
            bcView = view.findViewById(R.id.mainToolbarItemView);
            labelView = view.findViewById(R.id.mainItemLabel);

        }


    }
}
