/*
 * First-round result of the storage permission request made in
 * InitManager.checkCrashLogPermission. A grant uploads the crash log at once. A denial asks again
 * with a rationale and hands the outcome to PermissionDeniedCallback.
 */
package com.EldaLio.module.init;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.EldaLio.ads.PermissionHelper;

class PermissionGrantCallback implements PermissionHelper.PermissionCallback {

    final Context context;
    final InitManager owner;

    PermissionGrantCallback(InitManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onGranted() {
        owner.uploadCrashLog();
    }

    //拒绝该权限时的提示
    @Override
    public void onDenied() {
        // The cast holds because checkCrashLogPermission only creates this callback for Activity
        // contexts.
        PermissionHelper.requestWithRationale((Activity) context,
                "拒绝该权限，下次登录将无法使用自动登录功能",
                Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionDeniedCallback(this)
        );
    }

}
