/*
 * Drives scaling and rotation of the selected object in the shared EditorView. The size bar is a
 * percentage of the editor's default size. The rotate bar is an angle offset by 180, so its centre
 * means no rotation. setSize and setRotate read the current selection back into the bars, which
 * runs the listeners and writes the converted values back to the editor. init must run once after
 * inflation, and a selection must exist before either setter is called.
 */
package com.landalin.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import com.landalin.objects.DynamicObject;
import com.landalin.textlib.EditorView;
import com.landalin.textlib.R;

public class SizeRotatePanel extends ToolPanel {

	EditorView editorView;
	public SeekBar sizeObjectSeekBar;
    public SeekBar rotateObjectSeekBar;
    public SizeRotatePanel(Context context) {
        super(context);
    }

    public SizeRotatePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeRotatePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public void init(EditorView editorView, int placeVisibility){
    	this.editorView = editorView;
    	this.setVisibility(placeVisibility);
    	
    	sizeObjectSeekBar = findViewById(R.id.objectSizeSeekBar);
        sizeObjectSeekBar.setMax(300);
        sizeObjectSeekBar.setProgress(0);
        sizeObjectSeekBar.setOnSeekBarChangeListener(sizeOnClickListner);

        rotateObjectSeekBar = findViewById(R.id.objectRotateSeekBar);
        rotateObjectSeekBar.setMax(360);
        rotateObjectSeekBar.setProgress(180);
        rotateObjectSeekBar.setOnSeekBarChangeListener(rotateOnClickListner);
    }

    /**
     * These record the size bar's value when a drag starts and when it ends.
     */
    int startProgress;
    int endProgress;
    SeekBar.OnSeekBarChangeListener sizeOnClickListner = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            endProgress = seekBar.getProgress();
        }
        
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            startProgress = seekBar.getProgress();

        }
        
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {

            // Progress is a percentage of the default size: with a default of 40, progress 150
            // gives 60 and progress 100 gives the default itself.
            float size = editorView.getDefSize() * progress / 100;
            Log.e("size= ", Float.toString(size));

            editorView.setSize(size);

            editorView.invalidate();
        }
    };
    float scaleFactor;

    SeekBar.OnSeekBarChangeListener rotateOnClickListner = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Maps 0 to 360 onto 180 down to -180. For example, 180 gives 0, 90 gives 90 and 270
            // gives -90.
            float angle = -(progress - 180);

            Log.e("angle= ", Float.toString(angle));
            Log.e("progress= ", Float.toString(progress));

            editorView.setAngle(angle);

            editorView.invalidate();
        }
    };

    public void setSize(){
        float size = editorView.getDefSize();
        // Non-text objects use the scale factor as a percentage, so 1.25 becomes 125.
        int progress = Math.round(editorView.getScaleFactor() * 100);
        // texts are sized relative to the default size
        if (editorView.objectCollection.getCurrentSelected().getCategory() == DynamicObject.TEXT)
            progress = Math.round( editorView.getSize() * 100 / size );
        sizeObjectSeekBar.setProgress( progress );
    }

    public void setRotate(){
        // This is the inverse of the rotate listener: an angle of 90 gives progress 90, which the
        // listener turns back into 90. Angles outside -180 to 180 are clamped by the bar.
        int rotate = Math.round (180 - editorView.objectCollection.getCurrentSelected().getAngle() );
        rotateObjectSeekBar.setProgress(rotate);
    }

}
