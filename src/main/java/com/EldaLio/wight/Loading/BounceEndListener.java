/*
 * When the bounce stage completes, clears the view's started flag, offset, split flag, progress
 * and dot offset, then moves the view to the K_TO_POINT shape.
 */
package com.EldaLio.wight.Loading;

class BounceEndListener implements OkGameLoadingView.CompletionCallback {
    final OkGameLoadingView view;

    BounceEndListener(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onComplete() {
        this.view.started = false;
        this.view.offsetY1 = 0;
        this.view.dotsSplit = false;
        this.view.progress = 0.0F;
        this.view.dotOffset = 0.0F;
        this.view.setCurrentShape(OkGameLoadingView.LoadingShape.K_TO_POINT);
    }
}
