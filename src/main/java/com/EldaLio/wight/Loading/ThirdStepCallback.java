/*
 * After the animation run by SecondStepCallback ends, starts step 2 through animateStep and chains
 * FinalStepCallback to run when that step finishes.
 */
package com.EldaLio.wight.Loading;

class ThirdStepCallback implements OkGameLoadingView.CompletionCallback {
    final SecondStepCallback parent;

    ThirdStepCallback(SecondStepCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        this.parent.parent.view.animateStep(2, new FinalStepCallback(this));
    }
}
