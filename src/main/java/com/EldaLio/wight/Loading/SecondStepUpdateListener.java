/*
 * Frame listener for the animation started by SecondStepCallback: offsetY2 takes the animated
 * value and the other offsets follow at fixed ratios; for example, 40 gives offsetY1 16 and
 * offsetY3 32.
 */
package com.EldaLio.wight.Loading;

import android.animation.ValueAnimator;

class SecondStepUpdateListener implements OkGameLoadingView.AnimationUpdateCallback {
    final SecondStepCallback parent;

    SecondStepUpdateListener(SecondStepCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onUpdate(ValueAnimator animator) {
        this.parent.parent.view.offsetY2 = (int) animator.getAnimatedValue();
        this.parent.parent.view.offsetY1 = (int) (this.parent.parent.view.offsetY2 / 2.5D);
        this.parent.parent.view.offsetY3 = (int) (this.parent.parent.view.offsetY2 * 0.8D);
        this.parent.parent.view.invalidate();
    }
}
