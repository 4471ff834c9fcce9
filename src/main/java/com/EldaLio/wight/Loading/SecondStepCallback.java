package com.EldaLio.wight.Loading;

class SecondStepCallback implements OkGameLoadingView.CompletionCallback {
    final PointLoadingEndListener parent;

    SecondStepCallback(PointLoadingEndListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        // Animates the middle dot from 0 to bounceHeight over durationShort, then runs
        // ThirdStepCallback.
        this.parent.view.runIntAnimation(0, this.parent.view.bounceHeight, this.parent.view.durationShort, new SecondStepUpdateListener(this), new ThirdStepCallback(this));
    }
}
