package com.EldaLio.wight.Loading;

import android.animation.ValueAnimator;

class BounceStartListener implements OkGameLoadingView.AnimationUpdateCallback {
    final OkGameLoadingView view;

    BounceStartListener(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onUpdate(ValueAnimator animator) {
        this.view.offsetY1 = (int) animator.getAnimatedValue();
        this.view.invalidate();
    }
}
