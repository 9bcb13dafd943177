/*
 * Lists font files from the app's assets and renders each row in its own typeface. On tap, it sets
 * that typeface on the editor view and redraws it.
 */
package com.landalin.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class FontsAdapter extends   RecyclerView.Adapter<FontsAdapter.MyViewHolder> {

    EditorView ev;
    Activity activity;
    /**
     * Asset-relative paths for Typeface.createFromAsset. Their count is the item count.
     */
    String[] fonts;

    public FontsAdapter(Activity activity, EditorView ev, String[] fonts) {
        this.activity=activity;
        this.ev = ev;
        this.fonts=fonts;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView fontView;

        public MyViewHolder(View view) {
            super(view);
            fontView = view.findViewById(R.id.fontView);

        }
    }


    @Override
    public FontsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.font_item, parent, false);

        return new FontsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FontsAdapter.MyViewHolder holder, int position) {

        // A new Typeface is loaded from assets on every bind, including when a recycled row is
        // rebound. A path that does not exist in assets throws here. The value is final so the
        // click listener applies the same instance the row displays.
        final Typeface qFace=Typeface.createFromAsset(activity.getAssets(),fonts[position]);
        holder.fontView.setTypeface(qFace);


      holder.fontView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              ev.setFont(qFace);
              ev.invalidate();

          }
      });
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }
}
