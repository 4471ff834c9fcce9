/*
 * When the rightward move animation ends, resets the view's move state and hands over to the
 * POINT_TO_O shape.
 */
package com.EldaLio.wight.Loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MoveEndListener extends AnimatorListenerAdapter {
    final OkGameLoadingView view;

    MoveEndListener(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Clearing moveXHeld lets the next rightward move track the animator again.
        this.view.moveXHeld = false;
        this.view.started = false;
        // The next shape starts with the arc at a full circle.
        this.view.sweepAngle = 360.0F;
        this.view.moveX = 0;
        this.view.setCurrentShape(OkGameLoadingView.LoadingShape.POINT_TO_O);
    }
}
