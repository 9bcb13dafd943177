/*
 * Lists the shapes that can be added to the editor: each row shows one icon resource from shapes
 * over a palette colour. Tapping a row asks the editor view to add a shape, passing that row's
 * position.
 */
package com.landalin.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.utils.Constants;

public class ShapesAdapter extends RecyclerView.Adapter<ShapesAdapter.MyViewHolder> {

    EditorActivity editorActivity;
    /**
     * Drawable resource ids, one per row; only their order links an icon to the position sent to
     * addShape.
     */
    int[] shapes;
    public ShapesAdapter(EditorActivity editorActivity, int[] shapes){
        this.editorActivity = editorActivity;
        this.shapes = shapes;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shape_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.bcView.setImageResource(shapes[position]);
        // Background colours start at palette entry 3, so the palette needs at least shapes.length
        // + 3 entries or binding throws.
        holder.bcView.setBackgroundColor(Constants.material_colors[position+3]);

        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind-time position, not an id from shapes, is what addShape receives, so
                // reordering the icon array changes which position each icon sends.
                editorActivity.editorView.addShape(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shapes.length;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView bcView;

        public MyViewHolder(View view) {
            super(view);
            bcView = view.findViewById(R.id.shapeView);
        }
    }
}
