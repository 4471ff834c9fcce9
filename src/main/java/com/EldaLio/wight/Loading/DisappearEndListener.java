/*
 * When the disappear stage completes, clears the started flag and all three vertical offsets, then
 * returns the view to the POINT_LOADING shape.
 */
package com.EldaLio.wight.Loading;

class DisappearEndListener implements OkGameLoadingView.CompletionCallback {
    final OkGameLoadingView view;

    DisappearEndListener(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onComplete() {
        this.view.started = false;
        this.view.offsetY1 = 0;
        this.view.offsetY2 = 0;
        this.view.offsetY3 = 0;
        this.view.setCurrentShape(OkGameLoadingView.LoadingShape.POINT_LOADING);
    }
}
