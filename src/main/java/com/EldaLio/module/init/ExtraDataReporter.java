/*
 * Sends the player's role data, including scene, server, role, level, VIP, currency, balance and
 * power, as a signed type-5 request and hands the reply to InitSceneCallback.
 */
package com.EldaLio.module.init;

import android.app.Activity;

import com.EldaLio.c.c.api.ApiClient;
import com.EldaLio.c.c.api.UrlSigner;
import com.EldaLio.c.c.subscriber.LoadingSubscriber;
import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.config.AppConstants;
import com.EldaLio.net.params.ApiParams;

/**
 * 上报玩家角色数据
 */
public class ExtraDataReporter {

    public void report(Activity activity, ExtraDataInfo info) {
        // Signed with signPrefix followed by appKey, the same key as the login and online reports;
        // the subscriber is built with false where login and payment pass true.
        String params = UrlSigner.signParams(ApiParams.roleParams(activity, info),
                AppConstants.signPrefix + AppConstants.appKey);
        ApiClient.getInstance().requestType5(params,
                new LoadingSubscriber<String>(false, activity, new InitSceneCallback(this, info)));
    }
}
