/*
 * Maps each animator frame onto the view's three dot offsets, with offsetY2 taking the value and
 * the others derived from it, then redraws; for example, 50 gives offsetY3 40 and offsetY1 20.
 */
package com.EldaLio.wight.Loading;

import android.animation.ValueAnimator;

class DisappearListener implements OkGameLoadingView.AnimationUpdateCallback {
    final OkGameLoadingView view;

    DisappearListener(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onUpdate(ValueAnimator animator) {
        this.view.offsetY2 = (int) animator.getAnimatedValue();
        this.view.offsetY3 = (int) (this.view.offsetY2 * 0.8D);
        this.view.offsetY1 = (int) (this.view.offsetY2 / 2.5D);
        this.view.invalidate();
    }
}
