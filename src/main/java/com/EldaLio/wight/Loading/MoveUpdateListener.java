package com.EldaLio.wight.Loading;

import android.animation.ValueAnimator;

class MoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final OkGameLoadingView view;

    MoveUpdateListener(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.view.moveY = (int) animator.getAnimatedValue();
        // moveX follows moveY until it first reaches 29; after that moveXHeld pins it at 30.
        this.view.moveX = this.view.moveY;
        // once the end is reached, the horizontal offset is held at 30
        if (this.view.moveXHeld) {
            this.view.moveX = 30;
        } else if (this.view.moveX >= 29) {
            this.view.moveXHeld = true;
        }

        this.view.invalidate();
    }
}
