/*
 * Frame listener for a numbered step: the offset chosen by step 1, 2 or 3 takes the animated
 * value, and the other two follow at two thirds of it, truncated to int, before the view redraws.
 */
package com.EldaLio.wight.Loading;

import android.animation.ValueAnimator;

class StepUpdateListener implements OkGameLoadingView.AnimationUpdateCallback {
    final OkGameLoadingView view;
    final int step;

    StepUpdateListener(OkGameLoadingView view, int step) {
        this.view = view;
        this.step = step;
    }

    @Override
    public void onUpdate(ValueAnimator animator) {
        // For example, step 2 with value 30 sets offsetY2 to 30 and offsetY1 and offsetY3 to 20; a
        // step outside 1 to 3 changes no offset but still redraws.
        switch (this.step) {
            case 1:
                this.view.offsetY1 = (int) animator.getAnimatedValue();
                this.view.offsetY2 = (int) (this.view.offsetY1 / 1.5D);
                this.view.offsetY3 = (int) (this.view.offsetY1 / 1.5D);
                break;
            case 2:
                this.view.offsetY2 = (int) animator.getAnimatedValue();
                this.view.offsetY1 = (int) (this.view.offsetY2 / 1.5D);
                this.view.offsetY3 = (int) (this.view.offsetY2 / 1.5D);
                break;
            case 3:
                this.view.offsetY3 = (int) animator.getAnimatedValue();
                this.view.offsetY1 = (int) (this.view.offsetY3 / 1.5D);
                this.view.offsetY2 = (int) (this.view.offsetY3 / 1.5D);
        }

        this.view.invalidate();
    }
}
