/*
 * Ad start and end for a placement id; the end reports whether the view completed and whether the
 * call to action was clicked.
 */
package com.EldaLio.common;

public interface OnVungleAdListener {
    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked);
}
