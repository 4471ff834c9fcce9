/*
 * Builds the form body sent with an API call, with api_key, data, ext and arg fields, where a null
 * data or arg is sent as empty text.
 */
package com.EldaLio.net.service;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * 请求表单: data 为已加密并 URL 编码的参数
 */
public class RequestBodyFactory {

    public static RequestBody create(String apiKey, String data, String ext) {
        return create(apiKey, data, ext, "");
    }

    public static RequestBody create(String apiKey, String data, String ext, String arg) {
        // data goes through addEncoded because it is already URL encoded; add would encode it a
        // second time, while api_key, ext and arg are encoded by add.
        return new FormBody.Builder()
                .add("api_key", apiKey)
                .addEncoded("data", data == null ? "" : data)
                .add("ext", ext)
                .add("arg", arg == null ? "" : arg)
                .build();
    }
}
