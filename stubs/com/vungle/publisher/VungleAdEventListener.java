// Stand-in for the Vungle publisher SDK (not served at this version).
package com.vungle.publisher;

public interface VungleAdEventListener {
    void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked);

    void onUnableToPlayAd(String placementId, String reason);

    void onAdStart(String placementId);

    void onAdAvailabilityUpdate(String placementId, boolean isAdAvailable);
}
