/*
 * Backs the gradient toolbar with tinted icon buttons. Positions 0 and 1 retarget the shared
 * ColorsAdapter to the inner or outer gradient color. Either of them then hides the gradient
 * selector and shows the color selector if it is hidden. Any other position hides the color
 * selector and calls switching() on the gradient selector.
 */
package com.landalin.adapters;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;
import com.landalin.utils.IO;

public class GradientToolsAdapter   extends  RecyclerView.Adapter<GradientToolsAdapter.MyViewHolder>{
    EditorActivity editorActivity;
    /**
     * Icon resource ids. Their count sets the item count, and unlike the other tool adapters there
     * are no labels.
     */
    int[] icons;
    int newColor;

    public GradientToolsAdapter(EditorActivity editorActivity, int[] icons, int newColor) {

        this.editorActivity = editorActivity;
        this.icons=icons;
        this.newColor=newColor;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView gradientView;

        public MyViewHolder(View view) {
            super(view);
            gradientView = view.findViewById(R.id.gradToolbarItemView);

        }
    }


    @Override
    public GradientToolsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gradient_tool_item, parent, false);

        return new GradientToolsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GradientToolsAdapter.MyViewHolder holder, final int position) {
        editorActivity.getResources().getDimensionPixelSize(R.dimen.back_selector_size);
        Drawable d=IO.getVectorDrawable( editorActivity.getBaseContext(),  icons[position]);
        // mutate() isolates the tint from other drawables sharing this icon resource.
        d.mutate().setColorFilter(newColor, PorterDuff.Mode.MULTIPLY);
        holder.gradientView.setBackground(d);
        holder.gradientView.setColorFilter(newColor);

        holder.gradientView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, tapping item 0 and then a swatch calls
                // editorView.setGradientInColor with that swatch's color.
                if(position==0){
                    editorActivity.colorsAdapter.colorSelect =  ColorsAdapter.GRADIENT_IN_COLOR_SELECT;
                    editorActivity.gradientSelector.hide();
                    // The selector is shown only when hidden, so tapping the same button twice
                    // leaves it open.
                    if(editorActivity.colorSelector.isShown()==false) editorActivity.colorSelector.show();
                }
                else if(position==1){
                    editorActivity.colorsAdapter.colorSelect =  ColorsAdapter.GRADIENT_OUT_COLOR_SELECT;
                    editorActivity.gradientSelector.hide();
                    if(editorActivity.colorSelector.isShown()==false) editorActivity.colorSelector.show();
                }else{
                    editorActivity.colorSelector.hide();
                    editorActivity.gradientSelector.switching();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return icons.length;
    }
}
