/*
 * Shows nine gradient previews built from the editor view's current inner and outer gradient
 * colors. On tap, it sets the editor background to the gradient at that position.
 */
package com.landalin.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.utils.MyGradientDrawable;

public class GradientAdapter   extends   RecyclerView.Adapter<GradientAdapter.MyViewHolder>{

    EditorActivity editorActivity;
    /**
     * Fixed at 9 by the constructor. Positions 0 to 8 are passed both to
     * MyGradientDrawable.getGradient and to setBack as the gradient index.
     */
    int gradientCount;


    public GradientAdapter(EditorActivity editorActivity) {
        this.editorActivity = editorActivity;
        this.gradientCount=9;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView bcView;
        public MyViewHolder(View view) {
            super(view);
            bcView = view.findViewById(R.id.gradientView);

        }
    }


    @Override
    public GradientAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gradient_item, parent, false);

        return new GradientAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GradientAdapter.MyViewHolder holder, final int position) {

        // Pixel size used for both the width and the height of each preview.
        int size=editorActivity.getResources().getDimensionPixelSize(R.dimen.right_side_selector_size);

        // The colors are read when the item is bound, so a later change to gradientInColor or
        // gradientOutColor only appears on previews bound after that change.
        holder.bcView.setBackground( MyGradientDrawable.getGradient(position,size, size, editorActivity.editorView.gradientInColor, editorActivity.editorView.gradientOutColor));

        holder.bcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 selects the gradient background type
                editorActivity.editorView.setBack(1,position);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Always 9, whatever gradients the editor supports.
        return gradientCount;
    }
}
