/*
 * Forwards an ad-start event for a placement to the manager's listener on the UI thread. It is
 * skipped when no listener has been set.
 */
package com.EldaLio.ads;

class UnityAdsStartRunnable implements Runnable {

    final UnityAdsListenerAdapter adapter;
    final String placementId;

    UnityAdsStartRunnable(UnityAdsListenerAdapter adapter, String placementId) {
        this.adapter = adapter;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        if (adapter.manager.listener != null) {
            adapter.manager.listener.onUnityAdsStart(placementId);
        }
    }
}
