/*
 * OkHttp interceptor that adds an appId header to every request going through its client.
 */
package com.EldaLio.c.c.api;

import com.EldaLio.config.AppConstants;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求头带上 appId, 服务器据此找到解密的密钥
 */
class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any appId header already there; the value is read on each request, so
        // it follows later changes to AppConstants.appId.
        Request request = chain.request().newBuilder()
                .header("appId", AppConstants.appId)
                .build();
        return chain.proceed(request);
    }
}
