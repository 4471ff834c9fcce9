/*
 * Runs the first payment status query without a loading dialog, allowing a 5000 ms retry delay.
 */
package com.EldaLio.ads;

class PaymentInitialPollTask implements Runnable {
    private final PaymentStatusPoller payment;

    PaymentInitialPollTask(PaymentStatusPoller payment) {
        this.payment = payment;
    }

    @Override
    public void run() {
        payment.pollPayment(false, 5000);
    }
}
