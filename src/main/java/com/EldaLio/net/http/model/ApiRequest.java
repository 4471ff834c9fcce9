/*
 * Generic envelope of code, msg and data; ResponseTransformer reads code to choose between success
 * and error.
 */
package com.EldaLio.net.http.model;

/**
 * 服务器返回的外层结构: code 为 0 时 data 为结果
 */
public class ApiRequest<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
