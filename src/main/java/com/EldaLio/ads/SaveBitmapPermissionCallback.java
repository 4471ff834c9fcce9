/*
 * Handles the storage permission result for saveBitmapWithPermission. A grant writes the bitmap
 * with its toast text. A denial asks again through requestWithRationale with an explanatory
 * message. On a later grant, SaveBitmapRetryCallback reads this object's fields and writes the
 * same bitmap.
 */
package com.EldaLio.ads;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;

final class SaveBitmapPermissionCallback implements PermissionHelper.PermissionCallback {
    final Activity activity;
    final Bitmap bitmap;
    final String toastText;

    SaveBitmapPermissionCallback(Activity activity, Bitmap bitmap, String toastText) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.toastText = toastText;
    }

    @Override
    public void onGranted() {
        ScreenshotPatchHelper.writeBitmap(activity, bitmap, toastText);
    }

    @Override
    public void onDenied() {
        String msg = "拒绝权限，您将不能保存注册截图，无法看到注册的账号密码";
        PermissionHelper.requestWithRationale(activity, msg,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, new SaveBitmapRetryCallback(this));
    }
}
