/*
 * Receives Vungle playback events for VungleAdManager, reloads a placement after its ad ends, and
 * posts start and end events to the UI thread of the manager's activity. Unable-to-play and
 * availability updates are ignored.
 */
package com.EldaLio.ads;

import android.support.annotation.NonNull;

import com.vungle.publisher.VungleAdEventListener;

class VungleEventListener implements VungleAdEventListener {

    final VungleAdManager manager;

    VungleEventListener(VungleAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdEnd(@NonNull String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {

        // The reload happens only when the SDK reports the placement as not playable, so that the
        // next play has an ad ready.
        if (manager.vunglePub != null && !manager.vunglePub.isAdPlayable(placementId)) {
            manager.vunglePub.loadAd(placementId);
        }

        // Without both a listener and an activity, the end event is dropped, though the reload
        // above still happens.
        if (manager.listener != null && manager.activity != null) {
            manager.activity.runOnUiThread(new VungleAdEndRunnable(this, placementId, wasSuccessfulView, wasCallToActionClicked));
        }
    }

    @Override
    public void onUnableToPlayAd(@NonNull String placementRefId, String reason) {

    }

    @Override
    public void onAdStart(@NonNull String placementId) {
        // Same guard as onAdEnd, so a start event is dropped before init has supplied an activity
        // and listener.
        if (manager.listener != null && manager.activity != null)
            manager.activity.runOnUiThread(new VungleAdStartRunnable(this, placementId));

    }

    @Override
    public void onAdAvailabilityUpdate(@NonNull String placementRefId, boolean isAdAvailable) {

    }

}
