/*
 * Forwards each animator frame to the view's AnimationUpdateCallback, so per-step listeners can
 * compute offsets from the animated value; a null listener lets frames pass without effect.
 */
package com.EldaLio.wight.Loading;

import android.animation.ValueAnimator;

class IntUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final OkGameLoadingView view;
    final OkGameLoadingView.AnimationUpdateCallback listener;

    IntUpdateListener(OkGameLoadingView view, OkGameLoadingView.AnimationUpdateCallback listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (this.listener != null) {
            this.listener.onUpdate(animator);
        }

    }
}
