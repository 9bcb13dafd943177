/*
 * Fills a row of background-source choices, each a tinted icon with a label, and turns a tap into
 * one of three actions keyed by the item's position: toggling the internal image selector, opening
 * the system image picker, or starting ResizeActivity for the camera. The order of the icons and
 * labels arrays must match the INTERNAL, GALLERY and CAMERA constants, because the click switch
 * compares the bound position against them. Results from the picker and the resize screen go back
 * to EditorActivity through startActivityForResult, not to this adapter.
 */
package com.landalin.adapters;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.textlib.ResizeActivity;
import com.landalin.utils.IO;

public class ImageSourceToolsAdapter extends RecyclerView.Adapter<ImageSourceToolsAdapter.MyViewHolder> {

    EditorActivity editorActivity;
    int[] icons;
    String[] labels;
    public boolean imageTools = false;
    /**
     * Tint color for every item icon, applied both as a multiply filter on the background drawable
     * and as the image view's own color filter.
     */
    int newColor;
    public final static int INTERNAL = 0;
    public final static int GALLERY = 1;
    public final static int CAMERA = 2;
    /**
     * Last source chosen by a tap; each click writes it, and the camera path sends it to
     * ResizeActivity as the "source" extra, so that screen receives 2.
     */
    int backSource;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView bcView;
        public TextView labelView;

        public MyViewHolder(View view) {
            super(view);
            bcView = view.findViewById(R.id.backToolbarItemView);
            labelView = view.findViewById(R.id.backItemLabel);
        }
    }

    public ImageSourceToolsAdapter(EditorActivity editorActivity, int[] icons,int newColor,String[] labels) {
        this.editorActivity = editorActivity;
        this.newColor = newColor;
        this.icons = icons;
        this.labels = labels;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.back_tool_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.labelView.setText(labels[position]);
        // mutate() gives this drawable its own state, so the multiply filter on the next line does
        // not tint other drawables loaded from the same resource.
        Drawable dbc = IO.getVectorDrawable(editorActivity.getBaseContext(),icons[position]);
        dbc.mutate().setColorFilter(newColor, PorterDuff.Mode.MULTIPLY);
        holder.bcView.setBackground(dbc);
        holder.bcView.setColorFilter(newColor);
        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is captured when the row is bound; positions past 2 match no case,
                // so the tap does nothing.
                switch (position) {

                    case INTERNAL:
                        backSource = INTERNAL;
                        // Sets the activity's internalSelect flag to 1 before toggling the
                        // internal selector.
                        editorActivity.internalSelect = 1;
                        editorActivity.hide(editorActivity.gradientToolbar,editorActivity.textureSelector,editorActivity.colorSelector);
                        editorActivity.internalSelector.switching();
                        break;
                    case GALLERY:
                        backSource = GALLERY;
                        editorActivity.hide(editorActivity.gradientToolbar,editorActivity.textureSelector,editorActivity.colorSelector,editorActivity.internalSelector);
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Request code 1 is what the activity's result handling receives for a
                        // gallery pick.
                        editorActivity.startActivityForResult(intent, 1);
                        break;
                    case CAMERA:
                        backSource = CAMERA;
                        editorActivity.hide(editorActivity.gradientSelector,editorActivity.textureSelector,editorActivity.colorSelector,editorActivity.internalSelector,editorActivity.gradientToolbar);
                        Intent intent2 = new Intent(editorActivity, ResizeActivity.class);
                        intent2.putExtra("source", backSource);
                        intent2.putExtra("dest", BackToolsAdapter.DEST_IMG);
                        // The editor view's current pixel width and height go along as extras;
                        // both are 0 if the view has not been laid out yet.
                        intent2.putExtra("width", editorActivity.editorView.getWidth());
                        intent2.putExtra("height", editorActivity.editorView.getHeight());
                        editorActivity.startActivityForResult(intent2, BackToolsAdapter.RESIZE);

                        break;



                }





            }
        });



    }

    @Override
    public int getItemCount() {
        return icons.length;
    }
}
