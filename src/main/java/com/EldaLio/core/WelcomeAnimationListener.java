/*
 * Removes the welcome overlay from its parent once the overlay's animation finishes; start and
 * repeat events do nothing.
 */
package com.EldaLio.core;

import android.view.ViewGroup;
import android.view.animation.Animation;

class WelcomeAnimationListener implements Animation.AnimationListener {
    final OkGameSdk owner;
    final ViewGroup welcomeView;
    final ViewGroup rootView;

    WelcomeAnimationListener(OkGameSdk owner, ViewGroup welcomeView, ViewGroup rootView) {
        this.owner = owner;
        this.welcomeView = welcomeView;
        this.rootView = rootView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removal waits for the end so the overlay stays shown for the whole animation; rootView
        // must be the parent that holds welcomeView.
        rootView.removeView(welcomeView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
