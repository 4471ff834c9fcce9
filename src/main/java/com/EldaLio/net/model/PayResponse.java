/*
 * Order status reply; status is a String, so compare it with "0" or "1" as text.
 */
package com.EldaLio.net.model;

/**
 * 订单状态: 0 已支付, 1 未支付
 */
public class PayResponse {
    private String status;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
