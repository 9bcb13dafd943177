/*
 * Lets the user set a shape's width and height in the shared EditorView through two sliders of 0
 * to 2000. Each slider has an anonymous listener that passes the raw value and redraws. init must
 * run once after inflation; it sets each bar's max before its progress and attaches the listener
 * last, so setup leaves the editor untouched. setWidth and setHeight sync the bars from outside
 * and, through those listeners, also write the values back to the editor.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class SizePanel extends ToolPanel {

	EditorView editorView;
	public SeekBar widthSizeSeekBar;
    public SeekBar heightSeekBar;
    public SizePanel(Context context) {
        super(context);
    }

    public SizePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public void init(EditorView editorView, int placeVisibility){
    	this.editorView = editorView;
    	this.setVisibility(placeVisibility);
    	
    	widthSizeSeekBar = findViewById(R.id.widthSeekBar);
        widthSizeSeekBar.setMax(2000);
        widthSizeSeekBar.setProgress(0);
        widthSizeSeekBar.setOnSeekBarChangeListener(widthOnClickListner);

        heightSeekBar = findViewById(R.id.heightSeekBar);
        heightSeekBar.setMax(2000);
        heightSeekBar.setProgress(0);
        heightSeekBar.setOnSeekBarChangeListener(heightOnClickListner);
    }

    SeekBar.OnSeekBarChangeListener widthOnClickListner = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
        
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {

            // The progress is passed without scaling, so a bar at 350 requests a width of 350.
            editorView.setShapeWidth(progress);

            editorView.invalidate();
        }
    };

    SeekBar.OnSeekBarChangeListener heightOnClickListner = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            editorView.setShapeHeight(progress);

            editorView.invalidate();
        }
    };

    public void setWidth(int width){
        widthSizeSeekBar.setProgress(width);
    }

    /**
     * A request of 2500 sets the bar to 2000, and the listener sends 2000 unless the bar was
     * already there.
     */
    public void setHeight(int height){
        heightSeekBar.setProgress(height);
    }

}
