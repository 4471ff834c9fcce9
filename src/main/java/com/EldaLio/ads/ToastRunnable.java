/*
 * Runs on the UI thread to show a platform toast, with its length chosen by the optional flag
 * array from showToast.
 */
package com.EldaLio.ads;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    /**
     * The varargs array from showToast. When no flag is passed, it is empty rather than null.
     */
    final boolean[] longDuration;
    final Activity activity;
    final String message;

    ToastRunnable(boolean[] longDuration, Activity activity, String message) {
        this.longDuration = longDuration;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // the first flag, when given and true, selects a long toast
        if (longDuration.length > 0) {
            if (longDuration[0]) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // An empty array, as from showToast called without flags, gives LENGTH_SHORT.
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
