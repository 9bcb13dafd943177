/*
 * Callbacks a list adapter gets when a row is moved or dismissed.
 */
package com.landalin.helper;

public interface ItemTouchHelperAdapter {
    public boolean onItemMove(int fromPosition, int toPosition);
    public void onItemDismiss(int position);
}
