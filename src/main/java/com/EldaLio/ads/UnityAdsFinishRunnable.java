/*
 * Maps the SDK's finish state for a placement to one listener call on the UI thread: ERROR to
 * onUnityAdsError with a fixed message, SKIPPED to onUnityAdsSkipped, and COMPLETED to
 * onUnityAdsCompleted.
 */
package com.EldaLio.ads;

import com.unity3d.ads.UnityAds;

class UnityAdsFinishRunnable implements Runnable {

    final UnityAdsListenerAdapter adapter;
    final UnityAds.FinishState result;
    final String placementId;

    UnityAdsFinishRunnable(UnityAdsListenerAdapter adapter, UnityAds.FinishState result, String placementId) {
        this.adapter = adapter;
        this.result = result;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        // Any other state produces no callback. Each case checks the manager's current listener,
        // which stays null until show supplies one.
        switch (result) {
            case ERROR:
                if (adapter.manager.listener != null) {
                    adapter.manager.listener.onUnityAdsError(placementId, "广告没有成功播放");
                }
                break;
            case SKIPPED:
                if (adapter.manager.listener != null) {
                    adapter.manager.listener.onUnityAdsSkipped(placementId);
                }
                break;
            case COMPLETED:
                if (adapter.manager.listener != null) {
                    adapter.manager.listener.onUnityAdsCompleted(placementId);
                }
                break;
        }
    }
}
