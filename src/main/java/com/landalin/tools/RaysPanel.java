/*
 * Holds two sliders for a star-like shape in the shared EditorView, one for the ray count and one
 * for the inner radius. Each has its own anonymous listener that sets the value and redraws. The
 * ray slider is offset by Star.MIN_RAYS, so the bar's zero maps to that minimum. init must run
 * once after inflation, before either setter is called.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.landalin.shapes.Star;
import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class RaysPanel extends ToolPanel {

	EditorView editorView;
	public SeekBar raysSizeSeekBar;
    public SeekBar inRadiusSeekBar;
    int minRays = Star.MIN_RAYS;
    public RaysPanel(Context context) {
        super(context);
    }

    public RaysPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaysPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public void init(EditorView editorView, int placeVisibility){
    	this.editorView = editorView;
    	this.setVisibility(placeVisibility);
    	
    	raysSizeSeekBar = findViewById(R.id.raysSeekBar);
        raysSizeSeekBar.setMax(20);
        raysSizeSeekBar.setProgress(0);
        raysSizeSeekBar.setOnSeekBarChangeListener(raysOnClickListner);

        inRadiusSeekBar = findViewById(R.id.inRadiusSeekBar);
        inRadiusSeekBar.setMax(100);
        inRadiusSeekBar.setProgress(50);
        inRadiusSeekBar.setOnSeekBarChangeListener(inRadiusOnClickListner);
    }

    /**
     * The listener fields are built during construction, so they already exist when init registers
     * them.
     */
    SeekBar.OnSeekBarChangeListener raysOnClickListner = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
        
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {

            // Progress 0 to 20 maps to MIN_RAYS through MIN_RAYS + 20. For example, progress 3
            // sends MIN_RAYS + 3.
            editorView.setRays(progress + minRays);

            editorView.invalidate();
        }
    };

    SeekBar.OnSeekBarChangeListener inRadiusOnClickListner = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            editorView.setInRadius(progress);

            editorView.invalidate();
        }
    };

    /**
     * The value goes into the bar as raw progress, so the listener then sends rays + minRays to
     * the editor. Inputs beyond 0 to 20 are clamped by the bar.
     */
    public void setRays(int rays){
        raysSizeSeekBar.setProgress(rays);
    }

    public void setInRadius(int inRadius){
        inRadiusSeekBar.setProgress(inRadius);
    }

}
