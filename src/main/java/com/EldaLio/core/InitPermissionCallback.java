package com.EldaLio.core;

import com.EldaLio.module.init.InitManager;

/**
 * init 的读取手机状态权限: 与 initWithAppIds 相同, 无论授予与否都继续初始化
 */
class InitPermissionCallback extends AppIdsPermissionCallback {

    /**
     * Adds no behaviour. Grant and denial both call init, as in the parent.
     */
    InitPermissionCallback(OkGameSdk owner, InitManager manager) {
        super(owner, manager);
    }
}
