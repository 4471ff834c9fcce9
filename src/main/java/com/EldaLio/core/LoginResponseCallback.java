/*
 * Bridges a network response to the SDK login flow: a failure message appears as a short toast,
 * and a successful body is parsed with Gson into a LoginResponse and handed on to OkGameSdk.
 */
package com.EldaLio.core;

import android.content.Context;
import android.widget.Toast;

import com.EldaLio.net.model.LoginResponse;
import com.EldaLio.c.c.subscriber.ResponseCallback;
import com.google.gson.Gson;

class LoginResponseCallback implements ResponseCallback<String> {
    final SdkFacade outer;
    final Context context;

    LoginResponseCallback(SdkFacade outer, Context context) {
        this.outer = outer;
        this.context = context;
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String body) {
        LoginResponse response = new Gson().fromJson(body, LoginResponse.class);
        // Posting through OkGameSdk's handler runs the MSG_LOGIN_SUCCESS handling on the main
        // looper, whatever thread delivered onSuccess.
        OkGameSdk.getInstance().sendMessage(OkGameSdk.MSG_LOGIN_SUCCESS, response);
    }
}
