/*
 * Shows a labelled corner-rounding slider whose value, from 0 to 200, goes straight to
 * EditorView.setRound, followed by a redraw. init must be called once after inflation and before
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

public class RoundPanel extends ToolPanel implements SeekBar.OnSeekBarChangeListener {

    EditorView editorView;
    public TextView title;
    public SeekBar roundSeekBar;

    public RoundPanel(Context context) {
        super(context);
    }

    public RoundPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void init(EditorView editorView, int placeVisibility){
        this.editorView = editorView;
        setVisibility(placeVisibility);

        title = findViewById(R.id.roundTitle);
        title.setText(this.getResources().getString(R.string.rounded_label));
        roundSeekBar = findViewById(R.id.roundSeekBar);
        // The range and the initial zero are set before the listener is attached, so setup only
        // positions the thumb and does not reset the editor's rounding.
        roundSeekBar.setMax(200);
        roundSeekBar.setProgress(0);
        roundSeekBar.setOnSeekBarChangeListener(this);
    }


    public void setProgress(int progress){
        // A changed value triggers onProgressChanged, so the editor's rounding follows the bar.
        // Out-of-range values are clamped to 0 to 200.
        roundSeekBar.setProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.e("progress= ", Integer.toString(progress));

        editorView.setRound(progress);

        editorView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
