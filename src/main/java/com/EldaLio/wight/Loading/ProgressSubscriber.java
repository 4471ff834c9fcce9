/*
 * Subscriber for the progress stream: each item triggers a redraw, and completion clears started,
 * sleeps durationLong on the calling thread, then switches to O_TO_POINT; errors have no effect.
 */
package com.EldaLio.wight.Loading;

import rx.Subscriber;

class ProgressSubscriber extends Subscriber<Object> {
    final OkGameLoadingView view;

    ProgressSubscriber(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onCompleted() {
        this.view.started = false;

        try {
            Thread.sleep(view.durationLong);
        } catch (Exception e) {
        }

        this.view.setCurrentShape(OkGameLoadingView.LoadingShape.O_TO_POINT);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        this.view.invalidate();
    }
}
