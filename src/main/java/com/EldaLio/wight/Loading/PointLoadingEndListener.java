/*
 * Completion callback that starts step 1 through animateStep and chains SecondStepCallback to run
 * when that step finishes.
 */
package com.EldaLio.wight.Loading;

class PointLoadingEndListener implements OkGameLoadingView.CompletionCallback {
    final OkGameLoadingView view;

    PointLoadingEndListener(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onComplete() {
        this.view.animateStep(1, new SecondStepCallback(this));
    }
}
