/*
 * Second-round callback after the rationale prompt. A grant uploads the crash log; a second denial
 * leaves the log file unsent.
 */
package com.EldaLio.module.init;

import com.EldaLio.ads.PermissionHelper;

class PermissionDeniedCallback implements PermissionHelper.PermissionCallback {

    final PermissionGrantCallback owner;

    PermissionDeniedCallback(PermissionGrantCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        owner.owner.uploadCrashLog();
    }

    @Override
    public void onDenied() {
    }

}
