/*
 * Acts only when the animation is cancelled, not when it ends normally: it clears started,
 * dotsSplit, progress and dotOffset, then switches to K_DISAPPEAR_LOADING.
 */
package com.EldaLio.wight.Loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TickEndListener extends AnimatorListenerAdapter {
    final OkGameLoadingView view;

    TickEndListener(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.view.started = false;
        this.view.dotsSplit = false;
        this.view.progress = 0.0F;
        this.view.dotOffset = 0.0F;
        this.view.setCurrentShape(OkGameLoadingView.LoadingShape.K_DISAPPEAR_LOADING);
    }
}
