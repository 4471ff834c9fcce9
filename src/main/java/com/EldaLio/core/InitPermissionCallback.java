package com.EldaLio.core;

import com.EldaLio.ads.PermissionHelper;
import com.EldaLio.module.init.InitManager;

/**
 * 读取手机状态权限: 无论授予与否都继续初始化
 */
class InitPermissionCallback implements PermissionHelper.PermissionCallback {
    final OkGameSdk owner;
    final InitManager manager;

    InitPermissionCallback(OkGameSdk owner, InitManager manager) {
        this.owner = owner;
        this.manager = manager;
    }

    @Override
    public void onGranted() {
        manager.init();
    }

    @Override
    public void onDenied() {
        manager.init();
    }
}
