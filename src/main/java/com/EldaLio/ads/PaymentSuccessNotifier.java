/*
 * Delivers a successful payment's data to the registered IPaymentCallback. PaymentCallback posts
 * it to the UI thread, and it is skipped if init supplied no callback.
 */
package com.EldaLio.ads;

import com.EldaLio.net.model.PayResponse;

class PaymentSuccessNotifier implements Runnable {
    private final PaymentCallback callback;
    private final PayResponse response;

    PaymentSuccessNotifier(PaymentCallback callback, PayResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (callback.payment.paymentCallback != null) {
            callback.payment.paymentCallback.paySuccess(response.getData());
        }
    }
}
