/*
 * Completion callback for a numbered step that zeroes all three dot offsets and then runs the next
 * callback, if one was given.
 */
package com.EldaLio.wight.Loading;

class StepEndListener implements OkGameLoadingView.CompletionCallback {
    final OkGameLoadingView view;
    final int step;
    final OkGameLoadingView.CompletionCallback callback;

    StepEndListener(OkGameLoadingView view, int step, OkGameLoadingView.CompletionCallback callback) {
        this.view = view;
        this.step = step;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        // Steps 1 to 3 reset the same three fields, only in a different order; any other step
        // leaves the offsets as they are.
        switch (this.step) {
            case 1:
                this.view.offsetY1 = 0;
                this.view.offsetY2 = 0;
                this.view.offsetY3 = 0;
                break;
            case 2:
                this.view.offsetY2 = 0;
                this.view.offsetY1 = 0;
                this.view.offsetY3 = 0;
                break;
            case 3:
                this.view.offsetY3 = 0;
                this.view.offsetY1 = 0;
                this.view.offsetY2 = 0;
        }

        // The offsets are reset before chaining, so the next step starts from zero.
        if (this.callback != null) {
            this.callback.onComplete();
        }

    }
}
