package com.EldaLio.wight.Loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RotateEndListener extends AnimatorListenerAdapter {
    final OkGameLoadingView view;

    RotateEndListener(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Resetting arcClosed lets the next rotation grow the arc again from the animator's value.
        this.view.arcClosed = false;
        this.view.started = false;
        // Hands over to POINT_TO_K only when the rotation ends.
        this.view.setCurrentShape(OkGameLoadingView.LoadingShape.POINT_TO_K);
    }
}
