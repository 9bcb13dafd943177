/*
 * Backs the frame toolbar. Each item shows a tinted vector icon and a label from parallel arrays.
 * A tap is dispatched on the item's position to choose a frame color, open the frame selector, or
 * delete the current frame. Before each action it hides the toolbars that would otherwise show
 * alongside. The color action retargets the shared ColorsAdapter to FRAME_COLOR_SELECT, so later
 * swatch taps reach setFrameColor.
 */
package com.landalin.adapters;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.tools.ToolBar;
import com.landalin.utils.IO;

public class FrameToolsAdapter extends RecyclerView.Adapter<FrameToolsAdapter.MyViewHolder>{

    public boolean imageTools=false;
    EditorActivity editorActivity;
    int[] icons;
    int newColor;
    String[] labels;

    /**
     * The switch matches on these values, so the icons and labels arrays must place color at 0,
     * frame at 1 and delete at 2. Any further position does nothing when tapped.
     */
    public static final int COLOR = 0;
    public static final int FRAME = 1;
    public static final int DELETE = 2;


    public FrameToolsAdapter(EditorActivity editorActivity, int[] icons, int newColor, String[] labels){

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
            // Reuses the background tool item layout and its view ids, so both toolbars look the
            // same.
            bcView = view.findViewById(R.id.backToolbarItemView);
            labelView=view.findViewById(R.id.backItemLabel);

        }
    }


    @Override
    public FrameToolsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.back_tool_item, parent, false);

        return new FrameToolsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FrameToolsAdapter.MyViewHolder holder, final int position) {
        editorActivity.getResources().getDimensionPixelSize(R.dimen.back_selector_size);
        holder.labelView.setText(labels[position]);
        Drawable d=IO.getVectorDrawable( editorActivity.getBaseContext(),  icons[position]);
        // mutate() keeps the tint from leaking into other drawables built from the same icon
        // resource.
        d.mutate().setColorFilter(newColor, PorterDuff.Mode.MULTIPLY);
        holder.bcView.setBackground(d);
        holder.bcView.setColorFilter(newColor);

        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (position) {
                    case COLOR:
                        // Only the frame selector is hidden, so color and frame pickers never show
                        // together. The toolbar itself stays open.
                        editorActivity.hide(new ToolBar[]{editorActivity.frameSelector});
                        editorActivity.colorsAdapter.colorSelect =  ColorsAdapter.FRAME_COLOR_SELECT;
                        editorActivity.colorSelector.switching();
                        break;
                    case DELETE:
                        Log.e("DELETE","true");
                        // Deleting closes both pickers and the frame toolbar itself before
                        // deleteFrame is called on the editor view.
                        editorActivity.hide(new ToolBar[]{editorActivity.colorSelector,
                                editorActivity.frameSelector, editorActivity.frameToolbar});
                        editorActivity.editorView.deleteFrame();
                        break;
                    case FRAME:
                        // The frame selector and the color selector replace one another, mirroring
                        // the color branch above.
                        editorActivity.hide(new ToolBar[]{editorActivity.colorSelector});
                        editorActivity.frameSelector.switching();
                        break;

                }
            }
        });

    }
    @Override
    public int getItemCount() {
        // The icon array sets the item count, so the labels array needs at least as many entries.
        return icons.length;
    }

}
