/*
 * Listener given to RoleUpdateTask when the result code is empty. It forwards the kept
 * ConfigResponse and the task's message to InitManager.applyConfig.
 */
package com.EldaLio.module.init;

import com.EldaLio.net.bean.ConfigResponse;

class RoleConfigCallback implements RoleUpdateTask.RoleUpdateListener {

    final ConfigResponse result;
    final InitConfigCallback owner;

    RoleConfigCallback(InitConfigCallback owner, ConfigResponse result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onResult(String msg) {
        owner.owner.applyConfig(result, msg);
    }

}
