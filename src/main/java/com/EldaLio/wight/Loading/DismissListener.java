/*
 * On dismissal, calls the loading view's onDetachedFromWindow and clears the view and builder
 * references, so a later show looks the view up again; with no view held, nothing is cleared.
 */
package com.EldaLio.wight.Loading;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final LoadingDialog dialog;

    DismissListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.dialog.loadingView != null) {
            this.dialog.loadingView.onDetachedFromWindow();
            this.dialog.loadingView = null;
            if (this.dialog.builder != null) {
                this.dialog.builder = null;
            }
        }

    }
}
