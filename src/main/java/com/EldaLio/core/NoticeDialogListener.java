/*
 * Click handler for the notice dialog: any button, whatever its which value, only dismisses the
 * dialog.
 */
package com.EldaLio.core;

import android.content.DialogInterface;

class NoticeDialogListener implements DialogInterface.OnClickListener {
    final OkGameSdk owner;

    NoticeDialogListener(OkGameSdk owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
