/*
 * Drives offsetY1 from the animator and scales the other two offsets down from it, then redraws;
 * for example, 35 gives offsetY2 14 and offsetY3 10.
 */
package com.EldaLio.wight.Loading;

import android.animation.ValueAnimator;

class PointLoadingListener implements OkGameLoadingView.AnimationUpdateCallback {
    final OkGameLoadingView view;

    PointLoadingListener(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onUpdate(ValueAnimator animator) {
        this.view.offsetY1 = (int) animator.getAnimatedValue();
        this.view.offsetY2 = (int) (this.view.offsetY1 / 2.5D);
        this.view.offsetY3 = (int) (this.view.offsetY1 / 3.5D);
        this.view.invalidate();
    }
}
