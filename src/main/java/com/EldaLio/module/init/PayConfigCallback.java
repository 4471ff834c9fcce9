/*
 * Listener given to ProductOrderTask when the result code is non-empty and not "0". It forwards
 * the kept ConfigResponse and the task's message to InitManager.applyConfig.
 */
package com.EldaLio.module.init;

import com.EldaLio.net.bean.ConfigResponse;

class PayConfigCallback implements ProductOrderTask.ProductOrderListener {

    final InitConfigCallback owner;
    final ConfigResponse result;

    PayConfigCallback(InitConfigCallback owner, ConfigResponse result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onResult(String msg) {
        owner.owner.applyConfig(result, msg);
    }

}
