/*
 * Shows a row of color swatches from an int array and, on tap, applies the chosen color to the
 * target that colorSelect names. Other adapters set colorSelect before revealing the color
 * selector. One shared instance therefore serves text, background, gradient, border, frame and
 * shape colors. Every tap ends by invalidating the editor view so the change is redrawn.
 */
package com.landalin.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class ColorsAdapter extends   RecyclerView.Adapter<ColorsAdapter.MyViewHolder> {

    EditorView editorView;
    int[] colors;
    /**
     * Set by callers before the selector is shown. With the default 0 or any unlisted value, a tap
     * changes nothing and only invalidates the editor.
     */
    public int colorSelect;

    public static final int TEXT_COLOR_SELECT=1;
    public static final int BACK_COLOR_SELECT=2;
    public static final int GRADIENT_IN_COLOR_SELECT =3;
    public static final int GRADIENT_OUT_COLOR_SELECT =4;
    public static final int BORDER_COLOR_SELECT =5;
    public static final int FRAME_COLOR_SELECT=6;
    public static final int SHAPE_STROKE_COLOR_SELECT=7;
    public static final int SHAPE_FILL_COLOR_SELECT=8;

    /**
     * Highest position animated so far. It starts at -1, so position 0 is the first to slide in.
     */
    private int lastPosition = -1;

    public ColorsAdapter(EditorView editorView, int[] colors) {
        this.editorView = editorView;
        this.colors=colors;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView bcView;
        public MyViewHolder(View view) {
            super(view);
            bcView = view.findViewById(R.id.colorView);

        }
    }


    @Override
    public ColorsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.color_item, parent, false);

        return new ColorsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ColorsAdapter.MyViewHolder holder, final int position) {
      // Each entry is a packed ARGB color int, drawn directly as the swatch background.
      holder.bcView.setBackgroundColor(colors[position]);

      holder.bcView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // Only one branch runs per tap. BACK_COLOR_SELECT passes background type 0 with the
              // color, whereas GradientAdapter passes type 1 with a gradient index.
              if (colorSelect == TEXT_COLOR_SELECT) editorView.setTxtColor(colors[position]);
              else if (colorSelect == BACK_COLOR_SELECT) editorView.setBack(0, colors[position]);
              else if (colorSelect == GRADIENT_IN_COLOR_SELECT) editorView.setGradientInColor(colors[position]);
              else if (colorSelect == GRADIENT_OUT_COLOR_SELECT) editorView.setGradientOutColor(colors[position]);
              else if (colorSelect == BORDER_COLOR_SELECT) editorView.setBorderColor(colors[position]);
              else if (colorSelect == FRAME_COLOR_SELECT) editorView.setFrameColor(colors[position]);
              else if (colorSelect == SHAPE_FILL_COLOR_SELECT)
              {
                  Log.e("color= ", Integer.toString(colors[position]));
                  editorView.setColor(colors[position]);
              }
              else if (colorSelect == SHAPE_STROKE_COLOR_SELECT) {
                  Log.e("color= ", Integer.toString(colors[position]));
                  editorView.setBorderColor(colors[position]);
              }

              editorView.invalidate();
          }
      });


    }
    /**
     * Slides a view in from the left only when its position is beyond every position animated
     * before. For example, after positions 0 to 5 have animated, scrolling back to 3 does not
     * replay the animation.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(editorView.getContext(), android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
