/*
 * Stand-in for the ad service's start-up: there is no ad service here, so it does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * This does nothing, unlike the library's start-up.
     */
    public static void initialize(Context context, String appId) {
    }
}
