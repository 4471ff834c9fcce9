/*
 * Ends the step chain by following the parent links back to the view, clearing started and moveX,
 * and switching to POINT_MOVE_TO_RIGHT.
 */
package com.EldaLio.wight.Loading;

class FinalStepCallback implements OkGameLoadingView.CompletionCallback {
    final ThirdStepCallback parent;

    FinalStepCallback(ThirdStepCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        this.parent.parent.parent.view.started = false;
        this.parent.parent.parent.view.moveX = 0;
        this.parent.parent.parent.view.setCurrentShape(OkGameLoadingView.LoadingShape.POINT_MOVE_TO_RIGHT);
    }
}
