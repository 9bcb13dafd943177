/*
 * Shows a border-width slider and a horizontal color strip for the shape being edited, and writes
 * each slider change straight into the shared EditorView, followed by a redraw. The caller must
 * run init once after the layout is inflated and before any slider event or setProgress call,
 * because both rely on the views and editor stored there. setProgress moves the slider from
 * outside, and since onProgressChanged ignores fromUser, that value is also sent back to the
 * editor.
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

public class BorderPanel extends ToolPanel implements SeekBar.OnSeekBarChangeListener {

    EditorView editorView;
    ToolBar borderColor;
    public SeekBar borderSizeSeekBar;
    public ColorsAdapter colorsAdapter;

    public BorderPanel(Context context) {
        super(context);
    }

    public BorderPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(EditorView editorView, int placeVisibility){
        this.editorView = editorView;
        setVisibility(placeVisibility);

        // The adapter is marked with the border-color target before it is handed to the strip.
        colorsAdapter = new ColorsAdapter(this.editorView, Constants.material_colors);
        colorsAdapter.colorSelect = ColorsAdapter.BORDER_COLOR_SELECT;
        borderColor = findViewById(R.id.borderColor);
        borderColor.init(colorsAdapter, ToolBar.HORIZONTAL, View.VISIBLE);

        borderSizeSeekBar = findViewById(R.id.borderSizeSeekBar);
        // Max is set before progress so the start value is not clamped. The listener is attached
        // last, so these defaults do not reach the editor. Width runs from 0 to 160 and is passed
        // on unscaled.
        borderSizeSeekBar.setMax(160);
        borderSizeSeekBar.setProgress(0);
        borderSizeSeekBar.setOnSeekBarChangeListener(this);
    }


    public void setProgress(int progress){
        borderSizeSeekBar.setProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e("progress= ", Integer.toString(progress));

        editorView.setBorderWidth(progress);

        editorView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
