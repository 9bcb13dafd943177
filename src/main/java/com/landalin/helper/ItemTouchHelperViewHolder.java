/*
 * Callbacks telling a row view holder it was picked up or released.
 */
package com.landalin.helper;

public interface ItemTouchHelperViewHolder {
    public void onItemSelected();
    public void onItemClear();
}
