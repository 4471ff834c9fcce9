/*
 * Turns a dialog button press into a DialogCallback call: the positive button calls onConfirm, any
 * other button calls onCancel, and a null callback means nothing happens.
 */
package com.EldaLio.ads;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final DialogUtils.DialogCallback callback;

    ConfirmClickListener(DialogUtils.DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (callback == null) {
            return;
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            callback.onConfirm();
        } else {
            callback.onCancel();
        }
    }
}
