/*
 * Ad playback events for a placement id: start, completed, skipped, and error with a message.
 */
package com.EldaLio.common;

public interface OnUnityAdsListener {
    void onUnityAdsStart(String placementId);

    void onUnityAdsCompleted(String placementId);

    void onUnityAdsSkipped(String placementId);

    void onUnityAdsError(String placementId, String message);
}
