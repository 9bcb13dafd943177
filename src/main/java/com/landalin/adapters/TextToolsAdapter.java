/*
 * Binds the toolbar shown while a text object is selected, pairing each icon with a label and
 * mapping each tap to an editing action on the editor activity. With nothing selected, a tap only
 * closes the selectors and panels through hideAll. Otherwise the position picks one action: text
 * editing in a dialog, size and rotation, font, color, border, alignment, shadow or delete. Every
 * action first hides some of the other selectors and panels. The adapter keeps align_index across
 * taps, so the alignment icon cycles through Text.alignment and back to the start.
 */
package com.landalin.adapters;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalin.objects.Text;
import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.tools.ToolBar;
import com.landalin.ui.Dialogs;
import com.landalin.utils.Constants;
import com.landalin.utils.IO;

public class TextToolsAdapter extends RecyclerView.Adapter<TextToolsAdapter.MyViewHolder> {

    EditorActivity editorActivity;
    int[] icons;
    String[] labels;

    /**
     * Index into Text.alignment for the alignment tool; it starts at 0 and lives in the adapter,
     * not the editor view, so a newly created adapter starts again from the first alignment.
     */
    int align_index = 0;
    boolean shadow = false;

    public class MyViewHolder extends RecyclerView.ViewHolder {

       public ImageView textToolView;
       public TextView labelView;


        public MyViewHolder(View view) {
            super(view);
             textToolView = view.findViewById(R.id.textToolbarItemView);
             labelView = view.findViewById(R.id.textItemLabel);
        }
    }

    public TextToolsAdapter(EditorActivity editorActivity, int[] icons, String[] labels) {
        this.editorActivity = editorActivity;
        this.icons = icons;
        this.labels = labels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.text_toolbar_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.labelView.setText(labels[position]);
        Drawable icon = IO.getVectorDrawable(editorActivity.getBaseContext(), icons[position]);
        holder.textToolView.setBackground(icon);

        holder.textToolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("textToolView", "click");
                Log.i("position", Integer.toString(position));

                // With no selection every tap, whatever its position, just closes the selectors
                // and panels listed in hideAll.
                if (!editorActivity.editorView.isObjectSelected()) {
                    hideAll();

                } else {

                    switch (position) {
                        case 0:
                            hideAll();
                            // The edit dialog is opened with a title from resources and the editor
                            // view's current text, after all panels and selectors are closed.
                            Dialogs.EditTextDialog(editorActivity, editorActivity.getResources().getString(R.string.edit_text_dialog_title), editorActivity.editorView.getText());
                            break;

                        case 1:
                            // Selectors are passed to hide as a ToolBar array and panels as
                            // separate arguments. Both are hidden before placeTo and switching, so
                            // the size panel is toggled above the text toolbar with those
                            // selectors and panels closed.
                            editorActivity.hide(new ToolBar[]{editorActivity.colorSelector, editorActivity.fontSelector});
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.shadowPanel);
                            editorActivity.sizeRotatePanel.placeTo(RelativeLayout.ABOVE, R.id.text_toolbar);
                            editorActivity.sizeRotatePanel.switching();
                            if(editorActivity.sizeRotatePanel.isShown()){
                                editorActivity.sizeRotatePanel.setSize();
                                editorActivity.sizeRotatePanel.setRotate();
                            }

                            break;

                        case 2:
                            editorActivity.hide(new ToolBar[]{editorActivity.colorSelector});
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.shadowPanel, editorActivity.sizeRotatePanel);
                            editorActivity.fontSelector.switching();
                            break;

                        case 3:
                            // colorSelect is reassigned on each tap, before the selector toggles,
                            // so the colors adapter is in TEXT_COLOR_SELECT mode whenever this
                            // tool opens it.
                            editorActivity.colorsAdapter.colorSelect = ColorsAdapter.TEXT_COLOR_SELECT;
                            editorActivity.hide(new ToolBar[]{editorActivity.fontSelector});
                            editorActivity.hide(editorActivity.borderPanel, editorActivity.shadowPanel, editorActivity.sizeRotatePanel);
                            editorActivity.colorSelector.switching();
                            break;

                        case 4:
                            editorActivity.hide(new ToolBar[]{editorActivity.fontSelector, editorActivity.colorSelector});
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.shadowPanel, editorActivity.sizeRotatePanel);
                            editorActivity.borderPanel.placeTo(RelativeLayout.ABOVE, R.id.text_toolbar);
                            editorActivity.borderPanel.switching();
                            if(editorActivity.borderPanel.isShown()){
                                // The border width comes from the editor view rather than from the
                                // selected object, and it is loaded only when the toggle left the
                                // panel shown.
                                editorActivity.borderPanel.setProgress(editorActivity.editorView.getBorderWidth());
                            }
                            break;


                        case 5:
                            // Cycle through the text alignments
                            hideAll();
                            align_index++;
                            // With a three-entry alignment array, align_index 2 steps to 3, which
                            // equals the length, so it wraps to 0. Constants.align_tool_icons_id
                            // is indexed by the same value and needs at least as many entries as
                            // Text.alignment.
                            if (align_index >= Text.alignment.length) {
                                align_index = 0;
                            }
                            holder.textToolView.setBackgroundResource(Constants.align_tool_icons_id[align_index]);
                            editorActivity.editorView.setAlignment(Text.alignment[align_index]);
                            editorActivity.editorView.invalidate();
                            break;

                        case 6:
                            editorActivity.hide(new ToolBar[]{editorActivity.colorSelector, editorActivity.fontSelector});
                            editorActivity.hide(editorActivity.opacityPanel, editorActivity.borderPanel, editorActivity.sizeRotatePanel);
                            editorActivity.shadowPanel.placeTo(RelativeLayout.ABOVE, R.id.text_toolbar);
                            editorActivity.shadowPanel.switching();
                            if(editorActivity.shadowPanel.isShown()){
                                editorActivity.shadowPanel.setSize(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowSize());
                            }
                            editorActivity.shadowPanel.setDistance(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowDistance());
                            break;

                        case 7:
                            // The toolbars are swapped before deleteObject, and invalidate follows
                            // it so the canvas is redrawn without the removed object.
                            hideAll();
                            editorActivity.textToolbar.hide();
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
        // The count comes from icons; labels and the eight switch cases are indexed by the same
        // position.
        return icons.length;
    }

    /**
     * Closes the color and font selectors and the border, shadow and size panels; the opacity
     * panel is not in this list, so it stays as it was.
     */
    private void hideAll() {
        editorActivity.hide(new ToolBar[]{editorActivity.colorSelector, editorActivity.fontSelector});
        editorActivity.hide(editorActivity.borderPanel, editorActivity.shadowPanel, editorActivity.sizeRotatePanel);
    }
}
