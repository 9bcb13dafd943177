/*
 * Callback asking a listener to start dragging the given RecyclerView holder.
 */
package com.landalin.helper;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder vh);
}
