/*
 * Handles the login reply. On failure the page stays open with a toast, and on success the parsed
 * LoginResponse is posted with MSG_LOGIN_SUCCESS, the code that MessageHandler routes to
 * OkGameSdk.handleLoginResult, before the page closes.
 */
package com.EldaLio.module.login.fragment;

import com.EldaLio.ads.ToastHelper;
import com.EldaLio.c.c.subscriber.ResponseCallback;
import com.EldaLio.core.OkGameSdk;
import com.EldaLio.net.model.LoginResponse;
import com.google.gson.Gson;

/**
 * 登录成功交给 OkGameSdk 并关闭页面; 失败提示服务器的消息, 页面保留
 */
class LoginPageCallback implements ResponseCallback<String> {
    final LoginFirstFragment owner;

    LoginPageCallback(LoginFirstFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(String message) {
        ToastHelper.showToast(owner.getActivity(), message);
    }

    @Override
    public void onSuccess(String body) {
        LoginResponse response = new Gson().fromJson(body, LoginResponse.class);
        // The result is posted before finish, so it is already queued when the activity closes.
        OkGameSdk.getInstance().sendMessage(OkGameSdk.MSG_LOGIN_SUCCESS, response);
        owner.getActivity().finish();
    }
}
