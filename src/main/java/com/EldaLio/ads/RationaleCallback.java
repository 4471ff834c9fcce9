/*
 * Connects the rationale dialog to a permission request. Confirming calls requestPermission with
 * the stored activity, permission and listener. Cancelling does nothing, so the listener then
 * receives no result.
 */
package com.EldaLio.ads;

import android.app.Activity;

final class RationaleCallback implements DialogUtils.DialogCallback {
    final Activity activity;
    final String permission;
    final PermissionHelper.PermissionCallback callback;

    RationaleCallback(Activity activity, String permission, PermissionHelper.PermissionCallback callback) {
        this.activity = activity;
        this.permission = permission;
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        PermissionHelper.requestPermission(activity, permission, callback);
    }

    @Override
    public void onCancel() {

    }
}
