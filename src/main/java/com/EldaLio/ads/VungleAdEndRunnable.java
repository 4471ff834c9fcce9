/*
 * Forwards the end of a Vungle ad to the manager's OnVungleAdListener on the UI thread, along with
 * whether the view succeeded and whether the call-to-action was clicked.
 */
package com.EldaLio.ads;

class VungleAdEndRunnable implements Runnable {

    final VungleEventListener listener;
    final String placementId;
    final boolean wasSuccessfulView, wasCallToActionClicked;

    VungleAdEndRunnable(VungleEventListener listener, String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        this.listener = listener;
        this.placementId = placementId;
        this.wasSuccessfulView = wasSuccessfulView;
        this.wasCallToActionClicked = wasCallToActionClicked;
    }

    @Override
    public void run() {
        // Has no null check of its own, because VungleEventListener posts it only after finding a
        // non-null listener and activity.
        listener.manager.listener.onAdEnd(placementId, wasSuccessfulView, wasCallToActionClicked);
    }
}
