/*
 * Rx step that unwraps the server envelope: code 0 emits data, and any other code becomes an error
 * carrying msg.
 */
package com.EldaLio.net.http;

import com.EldaLio.net.http.model.ApiRequest;

import rx.Observable;
import rx.functions.Func1;

/**
 * code 为 0 时取出 data, 否则以服务器的消息作为错误
 */
public class ResponseTransformer implements Func1<ApiRequest<String>, Observable<String>> {

    /**
     * Its Func1-to-Observable shape fits flatMap, and each call returns a new instance.
     */
    public static ResponseTransformer transform() {
        return new ResponseTransformer();
    }

    @Override
    public Observable<String> call(ApiRequest<String> response) {
        if (response.getCode() == 0) {
            return Observable.just(response.getData());
        }
        return Observable.error(new Throwable(response.getMsg()));
    }
}
