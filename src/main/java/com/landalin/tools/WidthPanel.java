/*
 * Shows a labelled border-width slider of 0 to 100 that sends each value to
 * EditorView.setBorderWidth and then redraws. init must run once after inflation and before
 * setProgress or any slider event.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class WidthPanel extends ToolPanel implements SeekBar.OnSeekBarChangeListener {

    EditorView editorView;
    public TextView title;
    public SeekBar widthSeekBar;

    public WidthPanel(Context context) {
        super(context);
    }

    public WidthPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void init(EditorView editorView, int placeVisibility){
        this.editorView = editorView;
        setVisibility(placeVisibility);

        title = findViewById(R.id.widthTitle);
        title.setText(this.getResources().getString(R.string.border_width));
        widthSeekBar = findViewById(R.id.widthSeekBar);
        widthSeekBar.setMax(100);
        // The bar starts at 10 with no listener yet attached, so this default positions the thumb
        // without changing the editor's border width.
        widthSeekBar.setProgress(10);
        widthSeekBar.setOnSeekBarChangeListener(this);
    }


    public void setProgress(int progress){
        // A changed value fires onProgressChanged, so the editor's border follows the bar. Values
        // outside 0 to 100 are clamped by the bar.
        widthSeekBar.setProgress(progress);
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
