/*
 * On a successful order it stores the order id and a paying flag in AppConstants and opens the
 * payment URL through ACTION_VIEW; on failure it shows the server message as a toast.
 */
package com.EldaLio.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.EldaLio.ads.ToastHelper;
import com.EldaLio.c.c.subscriber.ResponseCallback;
import com.EldaLio.config.AppConstants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 记下订单号并打开支付页面, 回到游戏后由 PaymentStatusPoller 查询结果
 */
class PaymentOrderCallback implements ResponseCallback<String> {
    final Activity activity;

    PaymentOrderCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        ToastHelper.showToast(activity, message);
    }

    @Override
    public void onSuccess(String result) {
        JsonObject order = new Gson().fromJson(result, JsonObject.class);
        // orderId and payUrl must both be in the reply, because get returns null for a missing key
        // and getAsString on that null throws.
        AppConstants.orderId = order.get("orderId").getAsString();
        // Both values are set before the pay page opens, so they are in place when the game comes
        // back.
        AppConstants.paying = true;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(order.get("payUrl").getAsString())));
    }
}
