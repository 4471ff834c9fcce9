package com.EldaLio.wight.Loading;

import android.animation.ValueAnimator;

class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final OkGameLoadingView view;

    RotateUpdateListener(OkGameLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Until the arc nearly closes, the sweep drives both dots; for example sweepAngle 195
        // gives dotY2 26 and dotY1 30.
        if (!this.view.arcClosed) {
            this.view.sweepAngle = (Float) animator.getAnimatedValue();
            this.view.dotY2 = this.view.sweepAngle / 7.5F;
            this.view.dotY1 = this.view.sweepAngle / 6.5F;
            // Reaching 350 latches arcClosed, so later frames keep the arc fixed at a full circle.
            if (this.view.sweepAngle >= 350.0F) {
                this.view.arcClosed = true;
            }
        } else {
            // the arc stays closed while the dots keep moving
            this.view.sweepAngle = 360.0F;
            float value = (Float) animator.getAnimatedValue();
            this.view.dotY2 = value / 7.5F;
            this.view.dotY1 = value / 6.5F;
        }

        this.view.invalidate();
    }
}
