/*
 * Places an order by building parameters from PaymentInfo, signing them and sending a type-12
 * request along with the logged-in user's uid; PaymentOrderCallback then opens the returned pay
 * page.
 */
package com.EldaLio.module.pay;

import android.app.Activity;

import com.EldaLio.c.c.api.ApiClient;
import com.EldaLio.c.c.api.UrlSigner;
import com.EldaLio.c.c.subscriber.LoadingSubscriber;
import com.EldaLio.common.PaymentInfo;
import com.EldaLio.config.AppConstants;
import com.EldaLio.net.params.ApiParams;
import com.EldaLio.user.UserManager;

/**
 * 向服务器下单, 成功后打开订单的支付页面
 */
public class PaymentFlow {
    final Activity activity;

    public PaymentFlow(Activity activity) {
        this.activity = activity;
    }

    public void pay(Activity activity, PaymentInfo info) {
        // Needs a logged-in user, since the uid is read before any request is built.
        String uid = UserManager.getInstance().getUser().getUid();
        // Signed with appKey followed by appSecret, a different key from the signPrefix plus
        // appKey used by the login, role and online requests.
        String params = UrlSigner.signParams(ApiParams.orderParams(activity, info),
                AppConstants.appKey + AppConstants.appSecret);
        ApiClient.getInstance().requestTypeWithArg12(params, uid,
                new LoadingSubscriber<String>(true, activity, new PaymentOrderCallback(activity)));
    }
}
