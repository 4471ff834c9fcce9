/*
 * When the rotate-back animation ends, clears the started flag and the bounce offset, then sets
 * the view to O_POINT_MOVE_TO_CENTER, so the centering stage starts with no leftover bounce.
 */
package com.EldaLio.wight.Loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RotateBackEndListener extends AnimatorListenerAdapter {
    final OkGameLoadingView view;

    RotateBackEndListener(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.view.started = false;
        this.view.bounceOffset = 0;
        this.view.setCurrentShape(OkGameLoadingView.LoadingShape.O_POINT_MOVE_TO_CENTER);
    }
}
