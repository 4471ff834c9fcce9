/*
 * Adapts the end of an Android animation to the view's CompletionCallback, so chained steps run
 * one after another; with a null callback the end passes without effect.
 */
package com.EldaLio.wight.Loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class IntEndListener extends AnimatorListenerAdapter {
    final OkGameLoadingView view;
    final OkGameLoadingView.CompletionCallback callback;

    IntEndListener(OkGameLoadingView view, OkGameLoadingView.CompletionCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.callback != null) {
            this.callback.onComplete();
        }

    }
}
