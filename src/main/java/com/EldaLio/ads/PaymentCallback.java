/*
 * Parses the server's reply to one payment status query and acts on its status. "0" clears the
 * shared paying flag and orderId, then hands the result to the UI thread. "1" schedules another
 * query after delayMs on the main looper. Any other status does nothing, and failures only show a
 * toast.
 */
package com.EldaLio.ads;

import android.os.Handler;

import com.EldaLio.config.AppConstants;
import com.EldaLio.net.model.PayResponse;
import com.EldaLio.c.c.subscriber.ResponseCallback;
import com.google.gson.Gson;

/**
 * 支付回调
 * 处理支付结果
 */
class PaymentCallback implements ResponseCallback<String> {
    final PaymentStatusPoller payment;
    final long delayMs;

    PaymentCallback(PaymentStatusPoller payment, long delayMs) {
        this.payment = payment;
        this.delayMs = delayMs;
    }

    @Override
    public void onFailure(String error) {
        ToastHelper.showToast(payment.activity, error);
    }

    @Override
    public void onSuccess(String response) {
        PayResponse payResponse=new Gson().fromJson(response,PayResponse.class);
        switch (payResponse.getStatus()) {
            case "0":
                AppConstants.paying = false;
                AppConstants.orderId = "";
                payment.activity.runOnUiThread(new PaymentSuccessNotifier(this, payResponse));
                break;
            case "1":
                // Zero turns retry off. With 5000 the retry polls once more using 30000; that
                // poll's own retry then clears the order.
                if (delayMs > 0 && delayMs <= 30000) {
                    Handler handler = new Handler(payment.activity.getMainLooper());
                    handler.postDelayed(new PaymentRetryTask(this), delayMs);
                }
                break;
        }
    }
}
