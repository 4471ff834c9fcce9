/*
 * Initializes the ads SDK once with a game id and shows placements, reporting results to an
 * OnUnityAdsListener. initialize must run first, because it stores the activity that
 * UnityAdsListenerAdapter uses to post callbacks. show sets the listener those callbacks reach.
 * When a placement is not ready, show reports its state as an error instead of showing it.
 */
package com.EldaLio.ads;

import android.app.Activity;

import com.EldaLio.common.OnUnityAdsListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsManager {

    /**
     * Package-visible so the adapter and runnables can read it. It is replaced on every initialize
     * call, even when the SDK is already initialized.
     */
    Activity activity;
    OnUnityAdsListener listener;

    private IUnityAdsListener adsListener = new UnityAdsListenerAdapter(this);

    public void initialize(Activity activity, String gameId) {

        this.activity = activity;

        // A repeat call skips SDK setup but has already updated activity. The final false is the
        // SDK's test-mode flag.
        if (!UnityAds.isInitialized()) {
            UnityAds.initialize(activity, gameId, adsListener, false);
            UnityAds.setListener(adsListener);
        }

    }

    public void show(Activity activity, String placementId, OnUnityAdsListener listener) {

        // A null listener keeps the previous one, so the last non-null listener receives all later
        // events.
        if (listener != null) {
            this.listener = listener;
        }

        if (UnityAds.isReady(placementId)) {
            UnityAds.show(activity, placementId);
        } else {
            StringBuilder sb = new StringBuilder();
            UnityAds.PlacementState state = UnityAds.getPlacementState(placementId);
            // Each known PlacementState names itself in the message. Any other value gives a
            // generic try-later text.
            switch (state) {
                case READY:
                    sb.append("当前广告位状态：READY");
                    break;
                case NO_FILL:
                    sb.append("当前广告位状态：NO_FILL");
                    break;
                case WAITING:
                    sb.append("当前广告位状态：WAITING");
                    break;
                case DISABLED:
                    sb.append("当前广告位状态：DISABLED");
                    break;
                case NOT_AVAILABLE:
                    sb.append("当前广告位状态：NOT_AVAILABLE");
                    break;
                default:
                    sb.append("广告还未准备好，请稍后再试");
                    break;
            }
            // Delivered on the UI thread of the activity passed to show, not the one from
            // initialize. Nothing is reported when that activity is null.
            if (activity != null) {
                activity.runOnUiThread(new UnityAdsMessageRunnable(this, placementId, sb));
            }
        }
    }

}
