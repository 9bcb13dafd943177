/*
 * Builds the background tool row for the editor. Each item shows a tinted vector icon and a label,
 * both taken from parallel arrays by position. A tap is dispatched on the bound position. The
 * first four positions hide competing toolbars and then call switching() on the selector for that
 * source. The gallery and camera positions instead launch ResizeActivity for a result, passing the
 * source, DEST_BACK and the editor view's current size. The position constants must therefore
 * match the order of the icons and labels the caller supplies.
 */
package com.landalin.adapters;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.textlib.ResizeActivity;
import com.landalin.tools.ToolBar;
import com.landalin.utils.IO;

public class BackToolsAdapter extends  RecyclerView.Adapter<BackToolsAdapter.MyViewHolder>{

    public boolean imageTools=false;

    /**
     * Item positions in display order. onClick switches on the bound position, so icons[i] and
     * labels[i] must describe the tool whose constant is i.
     */
    public static final int COLOR = 0;
    public static final int GRADIENT = 1;
    public static final int TEXTURE = 2;
    public static final int INTERNAL = 3;
    public static final int GALLERY = 4;
    public static final int CAMERA = 5;
    /**
     * RESIZE is also the request code given to startActivityForResult for gallery and camera
     * picks. As a position, it does nothing when tapped.
     */
    public static final int RESIZE = 6;
    /**
     * Sent as the "dest" extra to ResizeActivity when the chosen image is meant for the
     * background.
     */
    public static final int DEST_BACK = 1001;

    public static final int DEST_IMG = 1002;

    /**
     * Records the source last tapped. It is overwritten before each branch runs and forwarded as
     * the "source" extra, with value 4 for gallery and 5 for camera.
     */
    int backSource;
    EditorActivity editorActivity;
    /**
     * Vector drawable resource ids for IO.getVectorDrawable. Their count sets the item count, so
     * labels must have at least as many entries.
     */
    int[] icons;
    /**
     * Tint used twice per item: as a MULTIPLY filter on the background drawable and as the
     * ImageView's own color filter.
     */
    int newColor;
    String[] labels;


    public BackToolsAdapter(EditorActivity editorActivity, int[] icons, int newColor, String[] labels){

        this.editorActivity = editorActivity;
        this.newColor=newColor;
        this.icons=icons;
        this.labels=labels;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView bcView;
        public TextView labelView;
        public MyViewHolder(View view) {
            super(view);
            bcView = view.findViewById(R.id.backToolbarItemView);
            labelView=view.findViewById(R.id.backItemLabel);

        }
    }


    @Override
    public BackToolsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.back_tool_item, parent, false);

        return new BackToolsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BackToolsAdapter.MyViewHolder holder, final int position) {
        editorActivity.getResources().getDimensionPixelSize(R.dimen.back_selector_size);
        holder.labelView.setText(labels[position]);
        // mutate() gives this drawable its own state, so tinting it does not recolor other users
        // of the same icon resource.
        Drawable d=IO.getVectorDrawable( editorActivity.getBaseContext(),  icons[position]);
        d.mutate().setColorFilter(newColor, PorterDuff.Mode.MULTIPLY);
        holder.bcView.setBackground(d);
        holder.bcView.setColorFilter(newColor);

        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (position) {
                    case COLOR:
                        backSource = COLOR;
                        editorActivity.hide(new ToolBar[]{editorActivity.textureSelector,
                                editorActivity.internalSelector,
                                editorActivity.gradientSelector,
                                editorActivity.gradientToolbar});
                        // Retargets the shared ColorsAdapter so that later swatch taps call
                        // editorView.setBack(0, color) instead of changing text or gradient
                        // colors.
                        editorActivity.colorsAdapter.colorSelect =  ColorsAdapter.BACK_COLOR_SELECT;
                        editorActivity.colorSelector.switching();
                        break;
                    case GRADIENT:
                        backSource = GRADIENT;
                        // Unlike the other branches, the gradient branch also hides the background
                        // toolbar itself before the gradient toolbar is switched in.
                        editorActivity.hide(new ToolBar[]{
                                editorActivity.backToolbar,
                                editorActivity.textureSelector,
                                editorActivity.internalSelector,
                                editorActivity.colorSelector});
                        editorActivity.gradientToolbar.switching();
                        break;
                    case TEXTURE:
                        backSource = TEXTURE;
                        editorActivity.hide(new ToolBar[]{
                                editorActivity.gradientSelector,
                                editorActivity.internalSelector,
                                editorActivity.colorSelector,
                                editorActivity.gradientToolbar});
                        editorActivity.textureSelector.switching();
                        break;
                    case INTERNAL:
                        backSource = INTERNAL;
                        // Resets the activity's internal selection to 0 before the internal
                        // selector is switched in.
                        editorActivity.internalSelect = 0;
                        editorActivity.hide(new ToolBar[]{
                                editorActivity.gradientSelector,
                                editorActivity.textureSelector,
                                editorActivity.colorSelector,
                                editorActivity.gradientToolbar
                        });
                        editorActivity.internalSelector.switching();

                        break;
                    case GALLERY:
                        backSource = GALLERY;
                        editorActivity.hide(new ToolBar[]{
                                editorActivity.gradientSelector,
                                editorActivity.textureSelector,
                                editorActivity.colorSelector,
                                editorActivity.internalSelector,
                                editorActivity.gradientToolbar
                        });
                        // The picked image comes back to the activity's onActivityResult under
                        // request code RESIZE (6), with "dest" telling it the image is for the
                        // background.
                        Intent intent = new Intent(editorActivity, ResizeActivity.class);
                        intent.putExtra("source", backSource);
                        intent.putExtra("dest", DEST_BACK);

                        // Editor view size in pixels at the moment of the tap. It is 0 if the view
                        // has not been laid out yet.
                        intent.putExtra("width", editorActivity.editorView.getWidth());
                        intent.putExtra("height", editorActivity.editorView.getHeight());
                        editorActivity.startActivityForResult(intent,RESIZE);

                        break;
                    case CAMERA:
                        backSource = CAMERA;
                        editorActivity.hide(new ToolBar[]{
                                editorActivity.gradientSelector,
                                editorActivity.textureSelector,
                                editorActivity.colorSelector,
                                editorActivity.internalSelector,
                                editorActivity.gradientToolbar
                        });
                        // Same as the gallery branch, except the "source" extra is CAMERA (5).
                        Intent intent2 = new Intent(editorActivity, ResizeActivity.class);
                        intent2.putExtra("source", backSource);
                        intent2.putExtra("dest", DEST_BACK);


                            intent2.putExtra("width", editorActivity.editorView.getWidth());
                            intent2.putExtra("height", editorActivity.editorView.getHeight());

                        editorActivity.startActivityForResult(intent2,RESIZE);

                        break;
                    case RESIZE:
                        break;
                }
            }
        });

    }
    @Override
    public int getItemCount() {
        // The icon array alone sets the item count. A labels array shorter than icons throws when
        // the extra rows are bound.
        return icons.length;
    }

}
