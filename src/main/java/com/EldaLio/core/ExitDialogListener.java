/*
 * Links the two exit-dialog buttons to the game's ExitListener: each button first closes the
 * dialog held in OkGameSdk.exitDialog, then passes the choice on if a listener was given.
 */
package com.EldaLio.core;

import android.app.Activity;

import com.EldaLio.common.ExitListener;
import com.EldaLio.wight.ExitDialog;

class ExitDialogListener implements ExitDialog.ExitDialogCallback {
    final OkGameSdk owner;
    final Activity activity;
    final ExitListener listener;

    ExitDialogListener(OkGameSdk owner, Activity activity, ExitListener listener) {
        this.owner = owner;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onExit() {
        // The dismiss comes before the game's callback; with a null listener the button only
        // closes the dialog.
        owner.exitDialog.dismiss();
        if (listener != null) {
            listener.onExit();
        }
    }

    @Override
    public void onCancel() {
        owner.exitDialog.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
