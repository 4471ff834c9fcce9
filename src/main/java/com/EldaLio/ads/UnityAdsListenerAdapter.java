/*
 * Receives ads SDK callbacks and re-posts start, finish and error events to the manager's activity
 * UI thread as runnables. Ready events are only logged.
 */
package com.EldaLio.ads;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

class UnityAdsListenerAdapter implements IUnityAdsListener {

    final UnityAdsManager manager;

    UnityAdsListenerAdapter(UnityAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        //unity ads 广告准备好的时候
        Logger.log("onUnityAdsReady  placementId ---> " + placementId);
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        // Events are dropped while no activity has been set through initialize. The manager's
        // activity is read at callback time.
        if (manager.activity != null) manager.activity.runOnUiThread(new UnityAdsStartRunnable(this, placementId));
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        if (manager.activity != null) manager.activity.runOnUiThread(new UnityAdsFinishRunnable(this, result, placementId));
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        if (manager.activity != null) manager.activity.runOnUiThread(new UnityAdsErrorRunnable(this, error, message));
    }

}
