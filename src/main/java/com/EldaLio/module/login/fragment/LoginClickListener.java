/*
 * Click handler for the login button; it runs login on the LoginFirstFragment it was built with.
 */
package com.EldaLio.module.login.fragment;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginFirstFragment owner;

    LoginClickListener(LoginFirstFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.login();
    }
}
