/*
 * Polls again with a 30000 ms delay. Once the calling callback had already used 30000 ms, it
 * clears the pending order so the next retry sends nothing.
 */
package com.EldaLio.ads;

import com.EldaLio.config.AppConstants;

class PaymentRetryTask implements Runnable {
    private final PaymentCallback callback;

    PaymentRetryTask(PaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.payment.pollPayment(false, 30000);
        if (callback.delayMs >= 30000) {
            AppConstants.paying = false;
            AppConstants.orderId = "";
        }
    }
}
