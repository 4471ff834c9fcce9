/*
 * Only success is reported, with a data string; there is no failure method.
 */
package com.EldaLio.common;

public interface IPaymentCallback {
    void paySuccess(String data);
}
