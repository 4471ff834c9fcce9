/*
 * Handler that turns SDK-internal messages into calls on the game's static init and login
 * listeners, on the Looper it is built with. The what code picks the route: 0 and 1 for init
 * success and failure, 2 for a finished login result, MSG_LOGIN_SUCCESS to pass a raw
 * LoginResponse to OkGameSdk.handleLoginResult, and MSG_LOGIN_FAILURE for a login error.
 */
package com.EldaLio.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.EldaLio.common.LoginMessageInfo;
import com.EldaLio.net.model.LoginResponse;

/**
 * 把 SDK 内部消息转交给游戏的监听器
 */
class MessageHandler extends Handler {
    final OkGameSdk owner;

    MessageHandler(OkGameSdk owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Unknown what values match no case and do nothing, and a null listener is skipped, so
        // that message has no effect.
        switch (msg.what) {
            case 0:
                if (OkGameSdk.initListener != null) {
                    // String.valueOf turns a null obj into the text "null" rather than throwing.
                    OkGameSdk.initListener.onSuccess(String.valueOf(msg.obj));
                }
                break;
            case 1:
                if (OkGameSdk.initListener != null) {
                    OkGameSdk.initListener.onFailure(String.valueOf(msg.obj));
                }
                break;
            case 2:
                if (OkGameSdk.loginListener != null) {
                    OkGameSdk.loginListener.onSuccess((LoginMessageInfo) msg.obj);
                }
                break;
            case OkGameSdk.MSG_LOGIN_SUCCESS:
                owner.handleLoginResult((LoginResponse) msg.obj);
                break;
            case OkGameSdk.MSG_LOGIN_FAILURE:
                if (OkGameSdk.loginListener != null) {
                    OkGameSdk.loginListener.onFailure(String.valueOf(msg.obj));
                }
                break;
        }
    }
}
