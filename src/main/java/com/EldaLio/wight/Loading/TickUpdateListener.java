/*
 * Moves progress and dotOffset with the animator until progress reaches 36, which latches
 * dotsSplit; the next frame then cancels the animator instead of drawing.
 */
package com.EldaLio.wight.Loading;

import android.animation.ValueAnimator;

class TickUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final OkGameLoadingView view;

    TickUpdateListener(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (!this.view.dotsSplit) {
            // The int cast needs the animator to supply Integer values; a Float would throw a
            // ClassCastException here.
            this.view.progress = (int) animator.getAnimatedValue();
            this.view.dotOffset = this.view.progress;
            if (this.view.progress >= 36.0F) {
                this.view.dotsSplit = true;
            }

            this.view.invalidate();
        } else {
            // cancelling hands over to the next shape in the cancel listener
            animator.cancel();
        }

    }
}
