/*
 * On each bounce animation frame, copies the animator's integer value into the view's first
 * vertical offset and redraws the view.
 */
package com.EldaLio.wight.Loading;

import android.animation.ValueAnimator;

class BounceUpdateListener implements OkGameLoadingView.AnimationUpdateCallback {
    final OkGameLoadingView view;

    BounceUpdateListener(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onUpdate(ValueAnimator animator) {
        this.view.offsetY1 = (int) animator.getAnimatedValue();
        this.view.invalidate();
    }
}
