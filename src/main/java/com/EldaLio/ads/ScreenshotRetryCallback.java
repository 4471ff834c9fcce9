/*
 * Final listener after the screenshot rationale dialog. On a grant it captures the first
 * callback's activity screen and saves it to the album; a second denial ends without feedback.
 */
package com.EldaLio.ads;

import android.graphics.Bitmap;

class ScreenshotRetryCallback implements PermissionHelper.PermissionCallback {
    final ScreenshotPermissionCallback outer;

    ScreenshotRetryCallback(ScreenshotPermissionCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onGranted() {
        outer.activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
        Bitmap bitmap = outer.activity.getWindow().getDecorView().getDrawingCache();
        ScreenshotPatchHelper.saveBitmapToAlbum(outer.activity, bitmap);
    }

    @Override
    public void onDenied() {

    }
}
