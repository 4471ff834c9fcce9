package com.EldaLio.wight.Loading;

import android.animation.ValueAnimator;

class RotateBackUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final OkGameLoadingView view;

    RotateBackUpdateListener(OkGameLoadingView view) {
        this.view = view;
    }

    /**
     * Needs a Float animator such as ValueAnimator.ofFloat. An Integer value throws
     * ClassCastException.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // the O's arc closes to a point and opens again
        this.view.sweepAngle = (Float) animator.getAnimatedValue();
        this.view.invalidate();
    }
}
