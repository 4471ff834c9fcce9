/*
 * Dismiss listener for the exit dialog: it clears OkGameSdk.exitDialog, then restarts online-time
 * reporting if a user is logged in.
 */
package com.EldaLio.core;

import android.content.DialogInterface;

import com.EldaLio.module.point.StatsTracker;

class ExitDialogDismissListener implements DialogInterface.OnDismissListener {
    final OkGameSdk owner;

    ExitDialogDismissListener(OkGameSdk owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.exitDialog = null;
        // StatsTracker.resume reschedules the periodic online report, so while logged out no timer
        // is started again.
        if (OkGameSdk.loggedIn) {
            StatsTracker.getInstance().resume();
        }
    }
}
