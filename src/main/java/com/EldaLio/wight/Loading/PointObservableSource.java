/*
 * Rx source whose subscription calls the view's runProgress directly with the subscriber, so that
 * method decides which items and completion the subscriber receives.
 */
package com.EldaLio.wight.Loading;

import rx.Observable;
import rx.Subscriber;

class PointObservableSource implements Observable.OnSubscribe {
    final OkGameLoadingView view;

    PointObservableSource(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void call(Object o) {
        this.subscribe((Subscriber) o);
    }

    public void subscribe(Subscriber<? super Object> subscriber) {
        this.view.runProgress(subscriber);
    }
}
