/*
 * On each frame of the count animation, stores the animator's integer value as the view's bounce
 * offset and redraws the view.
 */
package com.EldaLio.wight.Loading;

import android.animation.ValueAnimator;

class CountUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final OkGameLoadingView view;

    CountUpdateListener(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.view.bounceOffset = (int) animator.getAnimatedValue();
        this.view.invalidate();
    }
}
