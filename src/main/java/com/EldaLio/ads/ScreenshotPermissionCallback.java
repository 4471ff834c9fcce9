/*
 * Listener for the storage permission requested by saveScreenshot. A grant captures the activity's
 * decor view through its drawing cache and saves it, so the image shows the screen as it is at
 * grant time. A denial starts the rationale flow, and ScreenshotRetryCallback captures the screen
 * on a later grant.
 */
package com.EldaLio.ads;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

final class ScreenshotPermissionCallback implements PermissionHelper.PermissionCallback {
    final Activity activity;

    ScreenshotPermissionCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
        Bitmap bitmap = activity.getWindow().getDecorView().getDrawingCache();
        ScreenshotPatchHelper.saveBitmapToAlbum(activity, bitmap);
    }

    @Override
    public void onDenied() {
        String msg = "拒绝权限，您将不能保存注册截图，无法看到注册的账号密码";
        PermissionHelper.requestWithRationale(activity, msg,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, new ScreenshotRetryCallback(this));
    }
}
