/*
 * On completion, clears the view's started flag and switches it to O_TO_POINT; emitted items and
 * errors are ignored, so an error never advances the shape.
 */
package com.EldaLio.wight.Loading;

import rx.Subscriber;

/**
 * 等待结束后进入第一阶段
 */
class LoadingSubscriber extends Subscriber<Object> {
    final OkGameLoadingView view;

    LoadingSubscriber(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onCompleted() {
        this.view.started = false;
        this.view.setCurrentShape(OkGameLoadingView.LoadingShape.O_TO_POINT);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
    }
}
