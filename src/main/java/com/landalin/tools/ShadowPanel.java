/*
 * Controls a shadow in the shared EditorView through two sliders, size and distance, each ranging
 * from 0 to 60. Each is wired to its own anonymous listener that applies the raw value and
 * redraws. The listener fields are created during construction, so init, which must run once after
 * inflation, can register them. setSize and setDistance move the bars from outside, which also
 * pushes the values to the editor.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class ShadowPanel extends ToolPanel {

	EditorView editorView;
	public SeekBar shadowSizeSeekBar;
    public SeekBar shadowDistSeekBar;
    public ShadowPanel(Context context) {
        super(context);
    }

    public ShadowPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public void init(EditorView editorView, int placeVisibility){
    	this.editorView = editorView;
    	this.setVisibility(placeVisibility);
    	
	    shadowSizeSeekBar = findViewById(R.id.shadowSizeSeekBar);
        shadowSizeSeekBar.setMax(60);
        // Both bars start at zero before their listeners are attached, so setting up the panel
        // does not change the editor's shadow.
        shadowSizeSeekBar.setProgress(0);
        shadowSizeSeekBar.setOnSeekBarChangeListener(sizeOnClickListner);

        shadowDistSeekBar = findViewById(R.id.shadowDistSeekBar);
        shadowDistSeekBar.setMax(60);
        shadowDistSeekBar.setProgress(0);
        shadowDistSeekBar.setOnSeekBarChangeListener(distOnClickListner);
    }

    SeekBar.OnSeekBarChangeListener sizeOnClickListner = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
        
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {

            editorView.setShadowSize(progress);

            editorView.invalidate();
        }
    };

    SeekBar.OnSeekBarChangeListener distOnClickListner = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            editorView.setShadowDistance(progress);

            editorView.invalidate();
        }
    };

    public void setSize(int size){
        // If the value differs from the current progress, the size listener fires and calls
        // setShadowSize with it. Values above 60 are clamped to 60.
        shadowSizeSeekBar.setProgress(size);
    }

    public void setDistance(int distance){
        shadowDistSeekBar.setProgress(distance);
    }

}
