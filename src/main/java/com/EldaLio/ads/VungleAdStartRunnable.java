/*
 * Forwards an ad-start event for a placement to the manager's OnVungleAdListener on the UI thread.
 * The poster has already checked that the listener is non-null.
 */
package com.EldaLio.ads;

class VungleAdStartRunnable implements Runnable {

    final VungleEventListener listener;
    final String placementId;

    VungleAdStartRunnable(VungleEventListener listener, String placementId) {
        this.listener = listener;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        listener.manager.listener.onAdStart(placementId);
    }
}
