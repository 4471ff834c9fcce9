/*
 * Follows one pending order through the shared AppConstants fields and asks the server for its
 * status. init must run first to supply the activity and the success callback. startPolling then
 * waits 3000 ms before the first query, and each reply's PaymentCallback may schedule the next
 * one. A query only goes out while orderId is non-empty, so clear, a success or the final retry
 * ends the chain.
 */
package com.EldaLio.ads;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.EldaLio.config.AppConstants;
import com.EldaLio.net.params.ApiParams;
import com.EldaLio.c.c.api.ApiClient;
import com.EldaLio.c.c.api.UrlSigner;
import com.EldaLio.c.c.subscriber.LoadingSubscriber;
import com.EldaLio.common.IPaymentCallback;
import com.EldaLio.user.UserManager;

/**
 * 支付状态轮询器
 * 用于轮询支付结果并处理支付成功回调
 */
public class PaymentStatusPoller {
    /** 支付状态回调接口 */
    IPaymentCallback paymentCallback;
    /** 宿主Activity，用于UI操作和网络请求 */
    Activity activity;

    /**
     * 初始化支付状态轮询器
     * @param activity 宿主Activity
     * @param paymentCallback 支付回调
     */
    public void init(Activity activity, IPaymentCallback paymentCallback) {
        this.paymentCallback = paymentCallback;
        this.activity = activity;
    }

    /**
     * 轮询支付状态
     * @param showLoading 是否显示加载对话框
     * @param delayMs 重试延迟时间，0表示不重试
     */
    void pollPayment(boolean showLoading, long delayMs) {
        // Does nothing while no order is pending or before init. This is how a cleared order stops
        // the retry chain.
        if (!TextUtils.isEmpty(AppConstants.orderId) && activity != null) {
            String uid=UserManager.getInstance().getUser().getUid();
            String signature = UrlSigner.signParams(ApiParams.paymentParams(uid,AppConstants.orderId), AppConstants.appKey + AppConstants.appSecret);
            // Each request gets its own PaymentCallback carrying this delayMs, which decides
            // whether and when the next query runs.
            ApiClient.getInstance().requestTypeWithArg6(signature,uid,new LoadingSubscriber<String>(showLoading, activity, new PaymentCallback(this, delayMs)));
        }
    }

    /**
     * 放弃当前订单
     */
    public void clear() {
        AppConstants.orderId = "";
        AppConstants.paying = false;
    }

    /**
     * 开始轮询支付状态
     * 第一次轮询延迟3秒
     */
    public void startPolling() {
        if (activity != null && paymentCallback != null) {
            Handler handler = new Handler(activity.getMainLooper());
            handler.postDelayed(new PaymentInitialPollTask(this), 3000);
        }
    }
}
