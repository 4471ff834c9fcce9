/*
 * Button handlers for the init error dialog. Confirm reissues the init request with the manager's
 * context. Cancel reports code 1 with the error text to OkGameSdk, the failure counterpart of
 * applyConfig's code 0.
 */
package com.EldaLio.module.init;

import com.EldaLio.ads.DialogUtils;
import com.EldaLio.core.OkGameSdk;

class RetryDialogCallback implements DialogUtils.DialogCallback {

    final String message;
    final InitManager owner;

    RetryDialogCallback(InitManager owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onConfirm() {
        owner.requestInit(owner.context);
    }

    @Override
    public void onCancel() {
        OkGameSdk.getInstance().sendMessage(1, message);
    }

}
