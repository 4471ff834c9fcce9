/*
 * Second-chance listener after a rationale dialog. A grant writes the bitmap held by the first
 * callback; a further denial ends the flow silently.
 */
package com.EldaLio.ads;

class SaveBitmapRetryCallback implements PermissionHelper.PermissionCallback {
    final SaveBitmapPermissionCallback outer;

    SaveBitmapRetryCallback(SaveBitmapPermissionCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onGranted() {
        ScreenshotPatchHelper.writeBitmap(outer.activity, outer.bitmap, outer.toastText);
    }

    @Override
    public void onDenied() {

    }
}
