/*
 * Rx source that, on subscription, blocks the subscribing thread for 120 ms and then signals
 * completion without emitting items; an interrupt ends the wait early, and completion still
 * follows.
 */
package com.EldaLio.wight.Loading;

import rx.Observable;
import rx.Subscriber;

class LoadingObservableSource implements Observable.OnSubscribe {
    final OkGameLoadingView view;

    LoadingObservableSource(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void call(Object o) {
        this.subscribeDelayed((Subscriber) o);
    }

    public void subscribeDelayed(Subscriber<? super Object> subscriber) {
        try {
            Thread.sleep(120L);
        } catch (InterruptedException e) {
        }

        subscriber.onCompleted();
    }
}
