/*
 * Stand-in for the rewarded-video ad service. initialize makes it ready; show plays nothing and
 * tells the listener that the video started and finished, so the app's own reward path runs.
 */
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        listener.onUnityAdsReady("rewardedVideo");
    }

    /**
     * Ready at once; the SDK waits for loading.
     */
    public static boolean isReady() {
        return listener != null;
    }

    public static void show(Activity activity, String placementId) {
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
