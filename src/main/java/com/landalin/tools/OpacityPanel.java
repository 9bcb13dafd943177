/*
 * Shows a labelled opacity slider for the shared EditorView, sending each progress value from 0 to
 * 255 to setOpacity and then redrawing. init must run once after inflation, before setProgress or
 * any slider event.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class OpacityPanel extends ToolPanel implements SeekBar.OnSeekBarChangeListener {

    EditorView editorView;
    public TextView title;
    public SeekBar opacitySeekBar;

    public OpacityPanel(Context context) {
        super(context);
    }

    public OpacityPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpacityPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void init(EditorView editorView, int placeVisibility){
        this.editorView = editorView;
        setVisibility(placeVisibility);

        title = findViewById(R.id.opacityTitle);
        title.setText(this.getResources().getString(R.string.opacity_label));
        opacitySeekBar = findViewById(R.id.opacitySeekBar);
        opacitySeekBar.setMax(255);
        // The bar starts at 100 out of 255. The listener is only registered on the next line, so
        // this start value sets the thumb without being sent to the editor.
        opacitySeekBar.setProgress(100);
        opacitySeekBar.setOnSeekBarChangeListener(this);
    }


    public void setProgress(int progress){
        // A new value fires onProgressChanged, so the editor's opacity follows the bar. Values
        // outside 0 to 255 are clamped by the bar.
        opacitySeekBar.setProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e("progress= ", Integer.toString(progress));

        editorView.setOpacity(progress);

        editorView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
