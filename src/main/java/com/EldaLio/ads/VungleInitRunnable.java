/*
 * Runs on the UI thread after the SDK initializes successfully. It marks Vungle as enabled in
 * AppConstants, makes the manager's eventListener the only SDK event listener, and requests a load
 * for each configured placement that is not yet playable.
 */
package com.EldaLio.ads;

import com.EldaLio.config.AppConstants;

class VungleInitRunnable implements Runnable {

    final VungleInitCallback initCallback;

    VungleInitRunnable(VungleInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public void run() {
        AppConstants.vungleEnabled = true;
        initCallback.manager.vunglePub.clearAndSetEventListeners(initCallback.manager.eventListener);
        for (int i = 0; i < initCallback.placements.length; i++) {
            // Placements that are already playable are left alone. For example, with two
            // placements where only the first is ready, loadAd is called once, for the second.
            boolean playable = initCallback.manager.vunglePub.isAdPlayable(initCallback.placements[i]);
            Logger.log(initCallback.placements[i] + " , " + playable);
            if (!playable) {
                initCallback.manager.vunglePub.loadAd(initCallback.placements[i]);
            }
        }
    }
}
