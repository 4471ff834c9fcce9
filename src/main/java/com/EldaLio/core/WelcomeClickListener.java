/*
 * Empty click handler; set on the welcome screen, it takes taps there so they never reach the
 * game.
 */
package com.EldaLio.core;

import android.view.View;

/**
 * 欢迎界面拦截点击, 不传给游戏
 */
class WelcomeClickListener implements View.OnClickListener {
    final OkGameSdk owner;

    WelcomeClickListener(OkGameSdk owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
