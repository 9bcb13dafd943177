/*
 * Provides the fill controls for a shape: a horizontal color strip and an opacity slider whose
 * value goes straight to the shared EditorView, followed by a redraw. init must be called once
 * after inflation and before any slider use or setProgress, which depend on the views and editor
 * it stores. setProgress syncs the slider from outside, and because the listener ignores fromUser,
 * that value is also written back to the editor.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.landalin.adapters.ColorsAdapter;
import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;
import com.landalin.utils.Constants;

public class FillPanel extends ToolPanel implements SeekBar.OnSeekBarChangeListener {

    EditorView editorView;
    ToolBar fillColor;
    public SeekBar opacitySeekBar;
    public ColorsAdapter colorsAdapter;

    public FillPanel(Context context) {
        super(context);
    }

    public FillPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(EditorView editorView, int placeVisibility){
        this.editorView = editorView;
        setVisibility(placeVisibility);

        colorsAdapter = new ColorsAdapter(this.editorView, Constants.material_colors);
        colorsAdapter.colorSelect = ColorsAdapter.SHAPE_FILL_COLOR_SELECT;
        fillColor = findViewById(R.id.fillColor);
        fillColor.init(colorsAdapter, ToolBar.HORIZONTAL, View.VISIBLE);

        opacitySeekBar = findViewById(R.id.fillOpacitySizeSeekBar);
        // Max must come before progress, because with the default max of 100, setProgress(255)
        // would clamp to 100. The listener is attached afterwards, so the start value of 255 is
        // not sent to the editor.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(255);
        opacitySeekBar.setOnSeekBarChangeListener(this);
    }


    public void setProgress(int progress){
        opacitySeekBar.setProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e("progress= ", Integer.toString(progress));

        editorView.setFillOpacity(progress);

        editorView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
