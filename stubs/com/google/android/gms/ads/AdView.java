/*
 * Stand-in for the ad service's banner: a plain view in the banner's place that fetches nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is empty, so no ad loads, unlike the library.
     */
    public void loadAd(AdRequest request) {
    }
}
