/*
 * Drives the shape editing toolbar: each item shows an icon and a label, and a tap opens, closes
 * or acts on one of the editor activity's panels for the currently selected shape. The tapped
 * position goes through getTool with the selected shape's type, so one position can mean different
 * tools for a line, a star or a square. Each tool case hides the other panels, toggles its own
 * with switching(), and mostly loads the shape's current values only when the panel ended up
 * shown. icons and labels are parallel arrays; the item count comes from icons, so labels needs at
 * least as many entries.
 */
package com.landalin.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalin.shapes.Shape;
import com.landalin.shapes.Star;
import com.landalin.textlib.EditorActivity;
import com.landalin.textlib.R;

public class ShapeToolsAdapter extends RecyclerView.Adapter<ShapeToolsAdapter.MyViewHolder> {

    EditorActivity editorActivity;
    int[] icons;
    String[] labels;
    /**
     * Tool ids returned by getTool. A square's positions 0 to 7 map to them one to one, while 10
     * to 12 are reached only from line and star layouts.
     */
    final int COLOR = 10;
    final int WIDTH = 11;
    final int RAYS = 12;
    final int SIZE_ROTATE = 0;
    final int FILL = 1;
    final int BORDER = 2;
    final int SIZE = 3;
    final int ROUND = 4;
    final int SHADOW = 5;
    final int OPACITY = 6;
    final int DELETE = 7;

    int align_index = 0;
    boolean shadow = false;

    public ShapeToolsAdapter(EditorActivity editorActivity, int[] icons, String[] labels) {
        this.editorActivity = editorActivity;
        this.icons = icons;
        this.labels = labels;
    }

    // Maps the toolbar position for the given shape type to a tool id
    private int getTool(int type, int index){
        // Square positions pass straight through. For a line, positions 1 to 4 become COLOR,
        // WIDTH, OPACITY and DELETE, and anything else SIZE_ROTATE. Circle, triangle and heart
        // shift positions 4 and up by one, skipping ROUND, so position 4 opens SHADOW. A star
        // turns position 3 into RAYS and shifts 4 and up by one, so it has no SIZE or ROUND tool.
        // Any other type yields SIZE_ROTATE.
        int i = index;
        if(type == Shape.SQUARE)i = index;
        else if(type == Shape.LINE)i = index == 1 ? COLOR : index == 2 ? WIDTH : index == 3 ? OPACITY : index == 4?DELETE:0;
        else if(type == Shape.CIRCLE || type == Shape.TRIANGLE || type == Shape.HEART)i = index>= 4?index+1:index;
        else if(type == Shape.STAR)i = index>= 3 ? (index == 3 ? RAYS : index+1):index;
        else i = 0;
        // Logs each resolved tool id at error level.
        Log.e("tool= ",Integer.toString(i));
        return i;
    }
    


    /**
     * Replacing either array rebinds every row; binding indexes labels by positions counted from
     * icons, so the two arrays should be set to matching lengths.
     */
    public void setIcons(int[] icons) {
        this.icons = icons;
        notifyDataSetChanged();
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shape_toolbar_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        editorActivity.getResources().getDimensionPixelSize(R.dimen.main_tool_image_size);


        holder.labelView.setText(labels[position]);
        holder.shapeToolView.setImageResource(icons[position]);

        holder.shapeToolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // With nothing selected, the tap only hides the shape selector.
                if (!editorActivity.editorView.isObjectSelected()){
                    editorActivity.hide(editorActivity.shapeSelector);
                    return;
                }
                // Assumes the selected object is a Shape, else the cast throws. The type is read
                // on each tap, so the position-to-tool mapping follows the current selection, not
                // the one at bind time.
                Shape shape = (Shape)editorActivity.editorView.objectCollection.getCurrentSelected();

                switch (getTool(shape.getShape(), position)) {
                    case SIZE_ROTATE:
                        // Hides the other shape panels, anchors the size-and-rotate panel above
                        // the shape toolbar and, if the toggle left it visible, loads the shape's
                        // size and rotation.
                        editorActivity.hide(editorActivity.shapeSelector,editorActivity.shadowPanel,editorActivity.opacityPanel,editorActivity.borderPanel,
                                editorActivity.roundPanel,editorActivity.fillPanel,editorActivity.sizePanel,editorActivity.raysPanel);
                        editorActivity.sizeRotatePanel.placeTo(RelativeLayout.ABOVE, R.id.shape_toolbar);
                        editorActivity.sizeRotatePanel.switching();
                        if(editorActivity.sizeRotatePanel.isShown()) {
                            editorActivity.sizeRotatePanel.setSize();
                            editorActivity.sizeRotatePanel.setRotate();
                        }

                        break;

                    case FILL:
                        editorActivity.hide(editorActivity.shapeSelector,editorActivity.shadowPanel,editorActivity.opacityPanel,editorActivity.borderPanel,
                                editorActivity.roundPanel,editorActivity.sizePanel,editorActivity.raysPanel,editorActivity.sizeRotatePanel);
                        editorActivity.fillPanel.switching();
                        // Fill opacity is loaded whether the toggle showed or hid the panel.
                        editorActivity.fillPanel.setProgress(shape.getFillOpacity());
                        break;


                    case BORDER:
                        editorActivity.hide(editorActivity.shapeSelector, editorActivity.fillPanel,editorActivity.shadowPanel,
                                editorActivity.opacityPanel,editorActivity.roundPanel,editorActivity.sizePanel,editorActivity.raysPanel,editorActivity.sizeRotatePanel);
                        editorActivity.borderPanel.placeTo(RelativeLayout.ABOVE, R.id.shape_toolbar);
                        editorActivity.borderPanel.switching();
                        if(editorActivity.borderPanel.isShown()) {
                            // Border width is read from the selected object through the collection
                            // rather than through the shape cast above.
                            editorActivity.borderPanel.setProgress(editorActivity.editorView.objectCollection.getCurrentSelected().getBorderWidth());
                        }
                        break;

                    case SIZE:
                        editorActivity.hide(editorActivity.shapeSelector, editorActivity.fillPanel, editorActivity.shadowPanel,
                                editorActivity.opacityPanel, editorActivity.roundPanel,editorActivity.borderPanel,editorActivity.sizeRotatePanel);
                        editorActivity.sizePanel.switching();
                        // The size panel receives the shape's width and height only when the
                        // toggle left it visible.
                        if(editorActivity.sizePanel.isShown()) {
                            editorActivity.sizePanel.setWidth(shape.getWidth());
                            editorActivity.sizePanel.setHeight(shape.getHeight());
                        }
                        break;

                    case ROUND:
                        editorActivity.hide(editorActivity.fillPanel,editorActivity.shapeSelector, editorActivity.opacityPanel,
                                editorActivity.borderPanel, editorActivity.shadowPanel,editorActivity.sizePanel,editorActivity.sizeRotatePanel);
                        editorActivity.roundPanel.placeTo(RelativeLayout.ABOVE, R.id.shape_toolbar);
                        editorActivity.roundPanel.switching();
                        if(editorActivity.roundPanel.isShown()) {
                            // The round value comes from the editor view, not from the selected
                            // shape.
                            editorActivity.roundPanel.setProgress(editorActivity.editorView.getRound());
                        }

                        break;

                    case SHADOW:
                        editorActivity.hide(editorActivity.shapeSelector, editorActivity.opacityPanel,
                                editorActivity.borderPanel,editorActivity.roundPanel, editorActivity.fillPanel,editorActivity.sizePanel,editorActivity.raysPanel,editorActivity.sizeRotatePanel);
                        editorActivity.shadowPanel.placeTo(RelativeLayout.ABOVE, R.id.shape_toolbar);
                        editorActivity.shadowPanel.switching();
                        if(editorActivity.shadowPanel.isShown()) {
                            editorActivity.shadowPanel.setSize(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowSize());
                        }
                        // Unlike the size, the shadow distance is pushed to the panel whether the
                        // toggle showed or hid it.
                        editorActivity.shadowPanel.setDistance(editorActivity.editorView.objectCollection.getCurrentSelected().getShadowDistance());
                        break;

                    case OPACITY:
                        editorActivity.hide(editorActivity.shapeSelector, editorActivity.fillPanel,
                                editorActivity.borderPanel,editorActivity.roundPanel, editorActivity.shadowPanel,editorActivity.sizePanel,
                                editorActivity.colorSelector, editorActivity.widthPanel,editorActivity.raysPanel,editorActivity.sizeRotatePanel);
                        editorActivity.opacityPanel.placeTo(RelativeLayout.ABOVE, R.id.shape_toolbar);
                        editorActivity.opacityPanel.switching();
                        if(editorActivity.opacityPanel.isShown()) {
                            editorActivity.opacityPanel.setProgress(editorActivity.editorView.objectCollection.getCurrentSelected().getOpacity());
                        }
                        break;

                    case DELETE:
                        Log.e("DELETE","true");
                        // Hides every panel and the shape toolbar itself and brings back the main
                        // toolbar before the selected object is deleted.
                        editorActivity.hide(editorActivity.shapeSelector, editorActivity.fillPanel,editorActivity.shapeToolbar, editorActivity.opacityPanel,
                                editorActivity.borderPanel, editorActivity.roundPanel,
                                editorActivity.shadowPanel,editorActivity.sizePanel,
                                editorActivity.colorSelector, editorActivity.widthPanel,editorActivity.raysPanel,editorActivity.sizeRotatePanel);
                        editorActivity.mainToolbar.show();
                        editorActivity.editorView.deleteObject();


                        break;

                    case COLOR:
                        editorActivity.hide(editorActivity.shapeSelector,  editorActivity.shadowPanel,editorActivity.opacityPanel,
                                editorActivity.borderPanel, editorActivity.roundPanel,editorActivity.sizePanel,editorActivity.widthPanel,editorActivity.sizeRotatePanel);
                        // The shape's stroke becomes the shared colours adapter's target before
                        // the colour selector is toggled.
                        editorActivity.colorsAdapter.colorSelect = ColorsAdapter.SHAPE_STROKE_COLOR_SELECT;
                        editorActivity.colorSelector.switching();
                        break;

                    case WIDTH:
                        editorActivity.hide(editorActivity.shapeSelector, editorActivity.fillPanel,editorActivity.shadowPanel,
                                editorActivity.opacityPanel,editorActivity.roundPanel,editorActivity.sizePanel,editorActivity.sizeRotatePanel, editorActivity.colorSelector);
                        // WIDTH, reached from a line, shows the same border width value as BORDER
                        // but in its own panel.
                        editorActivity.widthPanel.switching();
                        if(editorActivity.widthPanel.isShown()) {
                            editorActivity.widthPanel.setProgress(editorActivity.editorView.objectCollection.getCurrentSelected().getBorderWidth());
                        }
                        break;

                    case RAYS:
                        editorActivity.hide(editorActivity.shapeSelector, editorActivity.fillPanel,editorActivity.shadowPanel,
                                editorActivity.opacityPanel, editorActivity.roundPanel,editorActivity.borderPanel,editorActivity.sizeRotatePanel);
                        editorActivity.raysPanel.switching();
                        if(editorActivity.raysPanel.isShown()) {
                            // RAYS is reached only from a STAR, and the cast assumes that type is
                            // always a Star.
                            Star current_star = (Star) shape;
                            // The panel's value is offset by MIN_RAYS from the shape's ray count.
                            editorActivity.raysPanel.setRays(current_star.getRays() - Star.MIN_RAYS);
                            editorActivity.raysPanel.setInRadius(current_star.getRadiusInPersent());
                        }
                        break;

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows icons, and labels is indexed by the same positions.
        return icons.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView shapeToolView;
        public TextView labelView;

        public MyViewHolder(View view) {
            super(view);
            shapeToolView = view.findViewById(R.id.shapeToolbarItemView);
            labelView = view.findViewById(R.id.shapeItemLabel);
        }
    }

}
