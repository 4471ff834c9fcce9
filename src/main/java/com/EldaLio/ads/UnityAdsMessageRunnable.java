/*
 * Delivers the placement-state message built in UnityAdsManager.show to the listener's
 * onUnityAdsError on the UI thread, and does nothing when no listener is set.
 */
package com.EldaLio.ads;

class UnityAdsMessageRunnable implements Runnable {

    final UnityAdsManager manager;
    final String placementId;
    final StringBuilder sb;

    UnityAdsMessageRunnable(UnityAdsManager manager, String placementId, StringBuilder sb) {
        this.manager = manager;
        this.placementId = placementId;
        this.sb = sb;
    }

    @Override
    public void run() {
        if (manager.listener != null) {
            manager.listener.onUnityAdsError(placementId, sb.toString());
        }
    }
}
