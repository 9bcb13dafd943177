/*
 * Builds the toolbar for a selected image object, with seven items that each open one editing
 * panel or delete the object. Every tap first checks that the editor view has a selected object;
 * without one, it only hides the color and font selectors. With one, the chosen case hides the
 * other image panels so that only one stays open, toggles its own panel with switching(), and,
 * when the panel ends up visible, seeds it with the selected object's current value so the slider
 * starts where the object is. Most panels opened here are anchored above the image toolbar by
 * placeTo.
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

public class ImageToolsAdapter extends RecyclerView.Adapter<ImageToolsAdapter.MyViewHolder> {

    EditorActivity editorActivity;
    int[] icons;
    String[] labels;
    int align_index=0;
    boolean shadow = false;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageToolView;
        public TextView labelView;
        public MyViewHolder(View view) {
            super(view);
            imageToolView = view.findViewById(R.id.imageToolbarItemView);
            labelView = view.findViewById(R.id.imageItemLabel);
        }
    }
    public ImageToolsAdapter(EditorActivity editorActivity, int[] icons, String[] labels) {
        this.editorActivity = editorActivity;
        this.icons = icons;
        this.labels = labels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.image_toolbar_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Labels and icons are indexed by the same position, so labels must have at least as many
        // entries as icons, whose length sets the item count.
        holder.labelView.setText(labels[position]);
        Drawable dbc = IO.getVectorDrawable(editorActivity.getBaseContext(),icons[position]);
        holder.imageToolView.setBackground(dbc);
        holder.imageToolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection, the panels have no object to read from, so the tap only
                // closes the color and font selectors.
                if (!editorActivity.editorView.isObjectSelected()) {
                    editorActivity.colorSelector.hide();
                    editorActivity.fontSelector.hide();
                } else {
                    // Case numbers are item positions, so the icon and label arrays must list
                    // Source, SizeRotate, Round, Border, Shadow, Opacity and Delete in that order.
                    switch (position) {
                        case 0://Source
                            // Set to true here, while the main toolbar's Image item sets this flag
                            // to false before showing the same source toolbar, so the flag tells
                            // the two entry points apart.
                            editorActivity.editorView.isImageEdit = true;
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.roundPanel, editorActivity.borderPanel, editorActivity.shadowPanel, editorActivity.sizeRotatePanel);
                            // MainToolsAdapter also places this source toolbar, above the main
                            // toolbar, so it is re-anchored above the image toolbar every time it
                            // opens from here.
                            editorActivity.imageSourceToolbar.placeTo(RelativeLayout.ABOVE, R.id.image_toolbar);
                            editorActivity.imageSourceToolbar.switching();

                            break;
                        case 1://SizeRotate
                            editorActivity.editorView.isImageEdit = true;
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.roundPanel, editorActivity.borderPanel, editorActivity.shadowPanel, editorActivity.imageSourceToolbar);
                            editorActivity.sizeRotatePanel.placeTo(RelativeLayout.ABOVE, R.id.image_toolbar);
                            editorActivity.sizeRotatePanel.switching();
                            // switching() can hide the panel as well as show it, so size and
                            // rotation are refreshed from the object only when the panel is
                            // visible after the toggle.
                            if (editorActivity.sizeRotatePanel.isShown()) {
                                editorActivity.sizeRotatePanel.setSize();
                                editorActivity.sizeRotatePanel.setRotate();

                            }
                            break;
                        case 2://Round

                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.imageSourceToolbar, editorActivity.sizeRotatePanel, editorActivity.shadowPanel);
                            editorActivity.roundPanel.placeTo(RelativeLayout.ABOVE, R.id.image_toolbar);
                            editorActivity.roundPanel.switching();
                            // The corner radius is read from the editor view rather than from the
                            // selected object directly.
                            if (editorActivity.roundPanel.isShown())
                                editorActivity.roundPanel.setProgress(editorActivity.editorView.getRound());

                            break;
                        case 3://Border
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.roundPanel, editorActivity.imageSourceToolbar, editorActivity.sizeRotatePanel, editorActivity.shadowPanel);
                            editorActivity.borderPanel.placeTo(RelativeLayout.ABOVE, R.id.image_toolbar);
                            editorActivity.borderPanel.switching();
                            if (editorActivity.borderPanel.isShown())
                                editorActivity.borderPanel.setProgress(editorActivity.editorView.getBorderWidth());
                            break;

                        case 4://Shadow

                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.roundPanel, editorActivity.imageSourceToolbar, editorActivity.sizeRotatePanel);
                            // The shadow and opacity panels are toggled without placeTo, so they
                            // keep whatever position their layout already has.
                            editorActivity.shadowPanel.switching();
                            if (editorActivity.shadowPanel.isShown())
                                editorActivity.shadowPanel.setSize(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowSize());
                            editorActivity.shadowPanel.setDistance(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowDistance());
                            break;
                        case 5://Opacity
                            editorActivity.hide(editorActivity.roundPanel, editorActivity.borderPanel, editorActivity.imageSourceToolbar, editorActivity.sizeRotatePanel, editorActivity.shadowPanel);
                            editorActivity.opacityPanel.switching();
                            // Opacity is read straight from the currently selected object in the
                            // editor's object collection.
                            if (editorActivity.opacityPanel.isShown())
                                editorActivity.opacityPanel.setProgress(editorActivity.editorView.objectCollection.getCurrentSelected().getOpacity());
                            break;
                        // Delete closes every image panel and the image toolbar and restores the
                        // main toolbar before removing the object, then forces a redraw.
                        case 6://Delete
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.roundPanel, editorActivity.borderPanel, editorActivity.imageSourceToolbar, editorActivity.sizeRotatePanel, editorActivity.shadowPanel);
                            editorActivity.imageToolbar.hide();
                            editorActivity.mainToolbar.show();
                            editorActivity.editorView.deleteObject();
                            editorActivity.editorView.invalidate();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

}
