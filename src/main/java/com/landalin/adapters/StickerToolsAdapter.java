/*
 * Binds the row of labelled tool icons shown for a selected sticker and turns each tap into a
 * change of the editor activity's panels. Icons and labels are parallel arrays read at the same
 * position, and the item count comes from icons alone. With no object selected, a tap only hides
 * the color and font selectors. Otherwise the tapped position picks one action: sticker picker,
 * size and rotation, shadow, opacity or delete. Each action first hides the other panels it lists,
 * then toggles its own panel.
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

public class StickerToolsAdapter extends RecyclerView.Adapter<StickerToolsAdapter.MyViewHolder> {

    EditorActivity editorActivity;
    /**
     * Vector drawable resource ids, loaded through IO.getVectorDrawable with the activity's base
     * context; labels must be at least as long as icons, or binding a position past its end
     * throws.
     */
    int[] icons;
    String[] labels;

    int align_index = 0;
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

    public StickerToolsAdapter(EditorActivity editorActivity, int[] icons, String[] labels) {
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
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.labelView.setText(labels[position]);
        Drawable icon = IO.getVectorDrawable(editorActivity.getBaseContext(), icons[position]);
        holder.imageToolView.setBackground(icon);
        holder.imageToolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch reads and changes the selected object, so it runs only when one is
                // selected; otherwise the tap just closes the color and font selectors.
                if (!editorActivity.editorView.isObjectSelected()) {
                    editorActivity.colorSelector.hide();
                    editorActivity.fontSelector.hide();

                } else {

                    // Positions follow the icon order: 0 sticker picker, 1 size and rotation, 2
                    // shadow, 3 opacity, 4 delete; a position with no case does nothing.
                    switch (position) {
                        case 0:

                            // isStickerEdit is set on the editor view before the sticker selector
                            // is toggled, with the competing panels hidden first.
                            editorActivity.editorView.isStickerEdit = true;
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.shadowPanel, editorActivity.sizeRotatePanel);
                            editorActivity.stickerSelector.switching();
                            break;

                        case 1:
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.shadowPanel, editorActivity.stickerSelector);
                            // placeTo anchors the panel above the sticker toolbar before switching
                            // toggles it; size and rotation are loaded only when the toggle left
                            // the panel shown, so closing it reads nothing.
                            editorActivity.sizeRotatePanel.placeTo(RelativeLayout.ABOVE, R.id.sticker_toolbar);
                            editorActivity.sizeRotatePanel.switching();
                            if(editorActivity.sizeRotatePanel.isShown()){
                                editorActivity.sizeRotatePanel.setSize();
                                editorActivity.sizeRotatePanel.setRotate();
                            }

                            break;

                        case 2:
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel,editorActivity.imageSourceToolbar, editorActivity.sizeRotatePanel, editorActivity.stickerSelector);
                            // Same anchor-then-toggle order as the size panel, with the selected
                            // object's shadow size and distance handed to the panel afterwards.
                            editorActivity.shadowPanel.placeTo(RelativeLayout.ABOVE, R.id.sticker_toolbar);
                            editorActivity.shadowPanel.switching();
                            if(editorActivity.shadowPanel.isShown()){
                                editorActivity.shadowPanel.setSize(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowSize());
                            }
                            editorActivity.shadowPanel.setDistance(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowDistance());
                            break;


                        case 3:
                            editorActivity.hide(editorActivity.borderPanel, editorActivity.imageSourceToolbar, editorActivity.shadowPanel, editorActivity.sizeRotatePanel, editorActivity.stickerSelector);
                            editorActivity.opacityPanel.placeTo(RelativeLayout.ABOVE, R.id.sticker_toolbar);
                            editorActivity.opacityPanel.switching();
                            if(editorActivity.opacityPanel.isShown()){
                                // The selected object's opacity becomes the slider progress only
                                // when the toggle opened the panel.
                                editorActivity.opacityPanel.setProgress(editorActivity.editorView.objectCollection.getCurrentSelected().getOpacity());
                            }
                            break;


                        case 4:
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel,editorActivity.imageSourceToolbar ,editorActivity.shadowPanel, editorActivity.sizeRotatePanel);
                            editorActivity.stickerToolbar.hide();
                            editorActivity.mainToolbar.show();
                            // After the delete the main toolbar replaces the sticker toolbar and the
                            // view redraws.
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
        // The count comes from icons; labels and the switch cases are indexed by the same
        // position.
        return icons.length;
    }
}
